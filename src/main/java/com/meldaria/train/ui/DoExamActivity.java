/*
 * Runs one exam paper: it downloads the questions for the guid, type and stored key, shows them
 * one at a time, records the user's A–D choices and sends the answers to the server. MyTask loads
 * the paper, then calls InitExam and initSelect to draw question mCurrent. It also starts a
 * ThreadShow timer whose messages make mHandler count seconds into mAllTime. The navigation
 * methods (prev, next, moveNext, the card grid's openCardItem) all move the shared index mCurrent
 * and then redraw through InitExam followed by initSelect. submentAnswer runs PublishAsyncTask,
 * which sends every answer as one string, either as a final submission (bSubment true, then the
 * analysis screen opens) or as a plain save.
 */
package com.meldaria.train.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.CardAdapter;
import com.meldaria.train.biz.ExamPaperInfoDao;
import com.meldaria.train.biz.SubmentExamDao;
import com.meldaria.train.entity.ExamInfoListEntity;
import com.meldaria.train.entity.ExamInofItem;
import com.meldaria.train.entity.ImageItem;
import com.meldaria.train.entity.SubmentExamResponseEntity;
import com.meldaria.train.utils.CommomDialog;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

//做题
public class DoExamActivity extends BaseActivity implements View.OnClickListener{

	//标题
	private TextView mTitleTextView;
	//上一题
	private TextView mPreView;
	//下一题
	private TextView mNextView;
	
	//选项A
	private TextView mSelectTextViewA;
	//选项B
	private TextView mSelectTextViewB;
	//选项C
	private TextView mSelectTextViewC;
	//选项D
	private TextView mSelectTextViewD;

	//题
	private TextView mTotalTextView;
	
	//背后的容器
	private LinearLayout contentLlayout;
	
	//修改背后的
	private LinearLayout rootLlayout;
	
	//选项A的背景
	private LinearLayout selectalayout;
	//选项B
	private LinearLayout selectblayout;
	//选项C
	private LinearLayout selectclayout;
	//选项D
	private LinearLayout selectdlayout;
	//选项AA的背景
	private LinearLayout selectaalayout;
	//选项BB
	private LinearLayout selectbblayout;
	//选项CC
	private LinearLayout selectcclayout;
	//选项DD
	private LinearLayout selectddlayout;
	//答题卡
	private LinearLayout cardlayout;
	
	//选项图片1
	private ImageView mImageView1;
	//选项图片2
	private ImageView mImageView2;
	//选项图片3
	private ImageView mImageView3;
	//选项图片4
	private ImageView mImageView4;
	
	//ABCD选项文字
	private TextView mitemA;
	private TextView mitemB;
	private TextView mitemC;
	private TextView mitemD;
	
	//打开答题卡的按钮
	private ImageView mOpenCardImage;
	//关闭答题卡的按钮
	private ImageView mImageClose;
	//题目内容
	private ScrollView mScrollView;
	//试题列表
	private List<ExamInofItem> mExamList;
	
	/**
	 * Loader for the paper; onCreate and the refresh button pass it to MyTask as its only
	 * parameter.
	 */
	private ExamPaperInfoDao mExamPaperInfoDao;
	
	private String mTitle;
	/**
	 * Address of the image shown in each of the four thumbnail slots; processImg sets them and
	 * onClick passes them to openImage.
	 */
	String mImageURL1;
	String mImageURL2;
	String mImageURL3;
	String mImageURL4;
	/**
	 * Decoded option texts of the question now on screen, rebuilt by InitExam on every redraw.
	 */
	private String mSelectA;
	private String mSelectB;
	private String mSelectC;
	private String mSelectD;
	//试题guid
	private String mGuid;
	//考试状态
	private String mType;
	
	
	//当前做的是第几题
	private int mCurrent = 0;
	//试题总数
	private String mAllCount;
	//答题卡
	private GridView mGridView;
	
	//提交试卷按钮
	private Button mSubmentButton;
	
   //刷新按钮
   private Button bn_refresh;
   private ImageView returnBack;
    
    //保存用户的请求信息
    private SharedPreferences share;
    
    //保存答案时的进度框
    private ProgressDialog  mpd;
    
    private Button linearSave;
    
    //记录所用时间
    private Handler mHandler;
    
    private TextView titleTextView;
    private LinearLayout loadLayout;
    private LinearLayout loadFaillayout;
    
    //获取所用时间
    int mAllTime = 0;
    private SubmentExamDao mSubmentExamDao;
    
    //设置用户令牌
   	private String mKey = "";
   	//是否交卷
   	private boolean bSubment = false;
   	
   	/**
   	 * True after the server accepted a save or submission; each new answer choice sets it back to
   	 * false.
   	 */
   	private boolean isSave = false;
    
	/**
	 * Sets up views and listeners, reads the exam identity and user key, and starts the paper
	 * download.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doexam);
		
		getSupportActionBar().hide();
		hideStatusBar();
		// The guid and type extras from the launching intent are sent unchanged to both the paper
		// request and the answer submission.
		Intent intent = getIntent();
		mGuid = intent.getStringExtra("guid");
		mType = intent.getStringExtra("type");
		
		//获取生成的key
        share = getSharedPreferences("login", MODE_PRIVATE);
        // The key defaults to an empty string when the "login" preferences hold none;
        // PublishAsyncTask then sends nothing and reports failure.
        mKey = share.getString("key", "");	
        
		//返回按钮
				returnBack = (ImageView) findViewById(R.id.topbar_return);
				returnBack.setOnClickListener(this);		
		
	   //加载等待
   	   loadLayout = (LinearLayout)findViewById(R.id.view_loading);
   	   loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
   	       
		mExamPaperInfoDao = new ExamPaperInfoDao(this);
		
		mTitleTextView = (TextView) findViewById(R.id.doexam_examtitle);
		mPreView = (TextView) findViewById(R.id.doexam_prev);
		mPreView.setOnClickListener(this);
		
		mNextView = (TextView) findViewById(R.id.doexam_next);
		mNextView.setOnClickListener(this);
		
		mSelectTextViewA = (TextView) findViewById(R.id.doexam_selecta);
		mSelectTextViewB = (TextView) findViewById(R.id.doexam_selectb);
		mSelectTextViewC = (TextView) findViewById(R.id.doexam_selectc);
		mSelectTextViewD = (TextView) findViewById(R.id.doexam_selectd);
		
		mTotalTextView = (TextView) findViewById(R.id.doexam_total);
		
		
		contentLlayout = (LinearLayout)findViewById(R.id.doexam_examcontent);
		rootLlayout = (LinearLayout)findViewById(R.id.doexam_root);
		
		selectalayout = (LinearLayout)findViewById(R.id.doexam_sa);
		selectalayout.setOnClickListener(this);
		selectblayout = (LinearLayout)findViewById(R.id.doexam_sb);
		selectblayout.setOnClickListener(this);
		selectclayout = (LinearLayout)findViewById(R.id.doexam_sc);
		selectclayout.setOnClickListener(this);
		selectdlayout = (LinearLayout)findViewById(R.id.doexam_sd);
		selectdlayout.setOnClickListener(this);
		
		selectaalayout = (LinearLayout)findViewById(R.id.doexam_saa);
		selectbblayout = (LinearLayout)findViewById(R.id.doexam_sbb);
		selectcclayout = (LinearLayout)findViewById(R.id.doexam_scc);
		selectddlayout = (LinearLayout)findViewById(R.id.doexam_sdd);
		
		cardlayout = (LinearLayout)findViewById(R.id.doexam_card);
		
		mImageView1 = (ImageView) findViewById(R.id.doexam_img1);
		mImageView1.setOnClickListener(this);
		mImageView2 = (ImageView) findViewById(R.id.doexam_img2);
		mImageView2.setOnClickListener(this);
		mImageView3 = (ImageView) findViewById(R.id.doexam_img3);
		mImageView3.setOnClickListener(this);
		mImageView4 = (ImageView) findViewById(R.id.doexam_img4);
		mImageView4.setOnClickListener(this);
		
		mitemA = (TextView) findViewById(R.id.doexam_texta);

		mitemB = (TextView) findViewById(R.id.doexam_textb);
		mitemC = (TextView) findViewById(R.id.doexam_textc);
		mitemD = (TextView) findViewById(R.id.doexam_textd);
		
		mOpenCardImage = (ImageView) findViewById(R.id.doexam_opencard);
		mOpenCardImage.setOnClickListener(this);		
		
		
		mImageClose = (ImageView) findViewById(R.id.doexam_close);
		mImageClose.setOnClickListener(this);
		mScrollView = (ScrollView) findViewById(R.id.doexam_scroll);
		
		mGridView = (GridView) findViewById(R.id.gridview);
		
		mSubmentButton = (Button) findViewById(R.id.doexam_subment);
		
		mSubmentButton.setOnClickListener(this);
		
		bn_refresh = (Button) findViewById(R.id.bn_refresh);

		bn_refresh.setOnClickListener(this);	
		
		linearSave = (Button) findViewById(R.id.doexam_save);
		linearSave.setOnClickListener(this);
		
		mSubmentExamDao = new SubmentExamDao(this);
		
		// MyTask starts before mHandler is assigned below. This is still in order, because
		// onPostExecute, which starts the timer thread that uses mHandler, runs on the main thread
		// only after onCreate has returned.
		MyTask task = new MyTask();
		task.execute(mExamPaperInfoDao);
		
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpd.setMessage("正在保存答卷....");
		// Only what == 1536 (0x600, the value ThreadShow sends once a second) adds to mAllTime, so
		// mAllTime holds elapsed seconds. Any other message is ignored.
		mHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1536) {
					mAllTime +=1;
				}
				
				
			}
		};
	}
	
	/**
	 * On Lollipop and later, the layout is drawn under a status bar the app paints itself. On
	 * KitKat only, the status bar is made translucent, and older versions are left unchanged.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideStatusBar() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

	/**
	 * Routes every registered click by view id; the two save paths differ only in the bSubment
	 * value they set before submentAnswer.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回上一题
		case R.id.doexam_prev:
			prevExam();
			break;
		//下一题
		case R.id.doexam_next:
			nextExam();
			break;
		case R.id.doexam_img1:
			openImage(mImageURL1);
			break;
		case R.id.doexam_img2:
			openImage(mImageURL2);
			break;
		case R.id.doexam_img3:
			openImage(mImageURL3);
			break;
		case R.id.doexam_img4:
			openImage(mImageURL4);
			break;
		//选项A
		case R.id.doexam_sa:
			selectA();
			break;
		//选项B
		case R.id.doexam_sb:
			selectB();
			break;
		//选项C
		case R.id.doexam_sc:
			selectC();
			break;
		//选项D
		case R.id.doexam_sd:
			selectD();
			break;
		case R.id.doexam_opencard:
			openCard();
			break;
		case R.id.doexam_close:
			closeCard();
			break;
		case R.id.doexam_subment:
			// A final hand-in: on success PublishAsyncTask opens the analysis screen and closes
			// this one.
			bSubment = true;
			submentAnswer();
			break;
		case R.id.bn_refresh:
			// Reloads the paper after a failed load; on success the current index is kept and that
			// question is redrawn.
			MyTask task = new MyTask();
			task.execute(mExamPaperInfoDao);
			break;
		case R.id.topbar_return : 
			doSave();			
			break;
		case R.id.doexam_save:
			// A save of the current progress that leaves the user on this screen.
			bSubment = false;
			submentAnswer();
		break;
		default:
			break;
		}
	}
	
	//选择返回
	
	public void doSave(){
		// Asks whether to leave the exam, and PublishAsyncTask decides from the listener's confirm
		// flag whether to save before finishing.
		CommomDialog dialog = new CommomDialog(DoExamActivity.this, R.style.dialog, "您确定要退出练习吗？", new CommomDialog.OnCloseListener() {
			
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if (confirm){
					dialog.dismiss();				
					// Before the paper has loaded there is nothing to save.
					if (mExamList == null) {
						finish();
						return;
					}
					// Confirming on the last question counts as handing in. For example, with 10
					// questions and mCurrent 9, 9 + 1 >= 10 sets bSubment to true, while mCurrent
					// 5 only saves.
					if (mCurrent + 1 >= mExamList.size()) {				 
						 bSubment = true;
					} else {
						bSubment = false;
					}
					
					// finish runs straight after the background submission starts, without waiting
					// for its result.
					submentAnswer();
					finish();					
				} else {
					// Not confirming leaves without saving anything.
					dialog.dismiss();
					finish();
				}						
			}
		});
		
		
		dialog.setNegativeButton("退出");		
		dialog.setPositiveButton("保存退出");
		dialog.setTitle("提示").show();
	}
	

	
	public void classfiySave(){
		
		
		if (isSave) {
			finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setTitle("提示框");
			builder.setMessage("要保存您的答卷吗？");
			builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {	
					
					if (mCurrent + 1 >= mExamList.size()) {
						 bSubment = true;
					} else {
						bSubment = false;
					}
					submentAnswer();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
			});

			builder.setNeutralButton("不保存", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.show();
		}
	}
	
	//打开大图
	public void openImage(String path) {
		// Opens the full-size viewer with the image address passed as the "image" extra.
		Intent intent = new Intent();
		intent.putExtra("image", path);
		intent.setClass(DoExamActivity.this, ShowWebImageActivity.class);
		startActivity(intent);
	}
	
	//加载试题
	public void InitExam() {
		// Nothing is drawn before the paper has loaded or when the list is empty; with an empty
		// list, mCurrent 0 is already out of range.
		if (mExamList == null) {
			return;
		}
		if (mCurrent >= mExamList.size()) {
			return;
		}
		
		// The header shows the total first, then the 1-based position. For example, a count of
		// "20" with mCurrent 4 gives "20题 / 5题".
		mTotalTextView.setText(mAllCount +"题" + " / " + (mCurrent +1) +"题");
		ExamInofItem exItem = mExamList.get(mCurrent);
		
		//题目与选项内容均为Base64编码
		byte[] data = Base64.decode(exItem.getTitle(), Base64.DEFAULT);
		// The decoded bytes become text in the platform's default charset and are trimmed before
		// display.
		mTitle = new String(data);
		mTitle = mTitle.trim();
		mTitleTextView.setText(mTitle);
		mTitleTextView.requestLayout();
		mTitleTextView.invalidate();
		
		//各选项文本框内容
		byte[] data1 = Base64.decode(exItem.getSelectA(), Base64.DEFAULT);
		// Each option goes through the same Base64 decode and trim as the title.
		mSelectA = new String(data1);
		mSelectTextViewA.setText(mSelectA.trim());
		mSelectTextViewA.requestLayout();
		mSelectTextViewA.invalidate();
		
		byte[] data2 = Base64.decode(exItem.getSelectB(), Base64.DEFAULT);
		mSelectB = new String(data2);
		mSelectTextViewB.setText(mSelectB.trim());
		mSelectTextViewB.requestLayout();
		mSelectTextViewB.invalidate();
		
		byte[] data3 = Base64.decode(exItem.getSelectC(), Base64.DEFAULT);
		mSelectC = new String(data3);
		mSelectTextViewC.setText(mSelectC.trim());
		mSelectTextViewC.requestLayout();
		mSelectTextViewC.invalidate();
		
		byte[] data4 = Base64.decode(exItem.getSelectD(), Base64.DEFAULT);
		mSelectD = new String(data4);
		mSelectTextViewD.setText(mSelectD.trim());
		mSelectTextViewD.requestLayout();
		mSelectTextViewD.invalidate();
		//加载图片
		processImg();
		// Relayout of the whole question area after the text and images have changed height.
		rootLlayout.requestLayout();
		rootLlayout.invalidate();
		
		// Each newly shown question starts scrolled to its top.
		mScrollView.scrollTo(0, 0);
		initButton();
	}
	
	//上一题
	public void prevExam() {
		//获得上一题的ID
		int mapId = mCurrent-1;
		// On the first question there is no earlier one, so the index stays unchanged.
		if (mapId < 0) {			
			return;
		}
		mCurrent = mapId;
		InitExam();
		initSelect();
	}
	
	//加载下一题
	public void nextExam() {
		//获取下一题的ID
		int mapId = mCurrent + 1;
		// On the last question, next does nothing; initButton greys this button out for that case.
		if (mapId >= mExamList.size()) {
			return;
		}
		mCurrent = mapId;
		InitExam();
		initSelect();
	}
	
	//自动跳转下一题
	public void moveNext(){
		// Advances half a second after an answer is chosen. mCurrent is read when the delay ends,
		// so if the user moves within that half second, the step is taken from the new position
		// and stops at the last question.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

		    @Override
		    public void run() {
		    	//获取下一题的ID
				int mapId = mCurrent + 1;
				if (mapId >= mExamList.size()) {
					return;
				}
				mCurrent = mapId;
				InitExam();
				initSelect();
		    }
		}, 500);
	
	}
	
	//加载图片
	private void addImg() {
		ExamInofItem exItem = mExamList.get(mCurrent);
		List<ImageItem> imgItemList = exItem.getImg();
		if (imgItemList.size() <= 0) {
			return;
		}
		
		for (int i = 0; i< imgItemList.size(); i++) {
			ImageItem item = imgItemList.get(i);
			ImageView mImageView = new ImageView(this);
			ImageViewAware imageAware = new ImageViewAware(mImageView,false); 

			imageLoader.displayImage(item.getUrl(),imageAware);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
			
			LinearLayout.LayoutParams linearLParams = null; 
			 DisplayMetrics dm = new DisplayMetrics();
			 getWindowManager().getDefaultDisplay().getMetrics(dm);
			 float density = dm.density; 
				
			linearLParams = new LinearLayout.LayoutParams(
					(int) (48 * density), (int) (48 * density));
			
			linearLParams.leftMargin = 8;
		
			contentLlayout.addView(mImageView);
		}
	}
	
	//处理图片
	public void processImg() {
		// Hides all four thumbnails first, so a question with fewer images shows no slots left
		// over from the previous one. The URL fields can keep older values, but their views stay
		// hidden and cannot be clicked.
		ExamInofItem exItem = mExamList.get(mCurrent);
		List<ImageItem> imgItemList = exItem.getImg();
		mImageView1.setVisibility(View.GONE);
		mImageView1.requestLayout();
		mImageView1.invalidate();
		
		mImageView2.setVisibility(View.GONE);
		mImageView2.requestLayout();
		mImageView2.invalidate();
		
		mImageView3.setVisibility(View.GONE);
		mImageView3.requestLayout();
		mImageView3.invalidate();
		
		mImageView4.setVisibility(View.GONE);
		mImageView4.requestLayout();
		mImageView4.invalidate();
		
		// A question without images leaves all four slots hidden.
		if (imgItemList.size() <= 0) {
			return;
		}
		// Only the first four images get a slot; a fifth or later image is never displayed.
		for (int i = 0; i< imgItemList.size(); i++) {
			ImageItem item = imgItemList.get(i);
			
			if (i==0) {
				ImageViewAware imageAware = new ImageViewAware(mImageView1,false); 
				imageLoader.displayImage(item.getUrl(),imageAware);
				mImageURL1 = item.getUrl();
				mImageView1.setVisibility(View.VISIBLE);
			}
			if (i==1) {
				ImageViewAware imageAware = new ImageViewAware(mImageView2,false); 
				imageLoader.displayImage(item.getUrl(),imageAware);
				mImageURL2 = item.getUrl();
				mImageView2.setVisibility(View.VISIBLE);
			}
			if (i==2) {
				ImageViewAware imageAware = new ImageViewAware(mImageView3,false); 
				imageLoader.displayImage(item.getUrl(),imageAware);
				mImageURL3 = item.getUrl();
				mImageView3.setVisibility(View.VISIBLE);
			}
			if (i==3) {
				ImageViewAware imageAware = new ImageViewAware(mImageView4,false); 
				imageLoader.displayImage(item.getUrl(),imageAware);
				mImageURL4 = item.getUrl();
				mImageView4.setVisibility(View.VISIBLE);
			}
		}
		

	
	}
	
	//初始化上一题和下一题
	public void initButton() {
		// Greys the next label on the last question and the previous label on the first. With a
		// single question, both are grey.
		if (mCurrent + 1 >= mExamList.size()) {
			mNextView.setTextColor(Color.parseColor("#c8c8c8"));
		} else {
			mNextView.setTextColor(Color.parseColor("#000000"));
		}
		
		if (mCurrent <= 0) {
			mPreView.setTextColor(Color.parseColor("#c8c8c8"));
		} else {
			mPreView.setTextColor(Color.parseColor("#000000"));
		}
	}
	
	//筛选A答案
	public void selectA() {
		// Stores the answer on the current item, highlights it, and schedules the automatic step
		// forward; selectB, selectC and selectD differ only in the letter.
		ExamInofItem exItem = mExamList.get(mCurrent);
		exItem.setSelect("A");
		// The list gets back the object it already holds, so the answer is recorded by setSelect
		// on the line above.
		mExamList.set(mCurrent, exItem);
		initSelect();	
		moveNext();
		// A new answer makes any earlier save out of date.
		isSave = false;
	}
	
	//筛选B答案
	public void selectB() {
		ExamInofItem exItem = mExamList.get(mCurrent);
		exItem.setSelect("B");
		mExamList.set(mCurrent, exItem);
		initSelect();	
		moveNext();
		isSave = false;
	}
	
	//筛选C答案
	public void selectC() {
		ExamInofItem exItem = mExamList.get(mCurrent);
		exItem.setSelect("C");
		mExamList.set(mCurrent, exItem);
		initSelect();	
		moveNext();
		isSave = false;
	}
	
	//筛选D答案
	public void selectD() {
		ExamInofItem exItem = mExamList.get(mCurrent);
		exItem.setSelect("D");
		mExamList.set(mCurrent, exItem);
		initSelect();	
		moveNext();
		isSave = false;
	}
	
	/**
	 * Highlights the stored answer of the current question: the chosen row gets the hotselect
	 * background and white text, and the other rows get noselect and black text.
	 */
	public void initSelect() {
		// As in InitExam: an empty paper has no question to mark.
		if (mCurrent >= mExamList.size()) {
			return;
		}
		ExamInofItem exItem = mExamList.get(mCurrent);
		// getSelect must return a non-null value for this check.
		if (exItem.getSelect().equals("A")) {
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			mitemA.setTextColor(Color.parseColor("#ffffff"));
			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#000000"));
		} else if(exItem.getSelect().equals("B")) {
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			mitemB.setTextColor(Color.parseColor("#ffffff"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#000000"));
		} else if(exItem.getSelect().equals("C")) {
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#ffffff"));
			mitemD.setTextColor(Color.parseColor("#000000"));
		} else if(exItem.getSelect().equals("D")) {
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotselect));
			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#ffffff"));
		} else {
			// Any value other than "A" to "D", such as an unanswered question, leaves all four
			// rows unhighlighted.
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#000000"));
		}
	}
	
	//打开答题卡
	public void openCard() {
		// Builds a fresh card grid from the live answer list each time, so the grid reflects
		// answers given since it was last opened.
		mScrollView.setVisibility(View.GONE);
		CardAdapter cardAdapter = new CardAdapter(this, mExamList);
		mGridView.setAdapter(cardAdapter);
		cardlayout.setVisibility(View.VISIBLE);
	}
	
	class GameThread implements Runnable {

		@Override
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				Message m = new Message();
				m.what = 0x1000;
				mHandler.sendMessage(m);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}

		}
	}
	
	//关闭答题卡
	public void closeCard() {
		// Swaps the card grid back out for the question view.
		cardlayout.setVisibility(View.GONE);
		mScrollView.setVisibility(View.VISIBLE);
	}
	
	//跳到指定题目
	public void openCardItem(int index) {
		
		// The card closes even when the index is out of range; a valid index then becomes the
		// current question and is redrawn.
		closeCard();
		if (index >= mExamList.size()) {
			return;
		}
		if (index < 0) {
			return;
		}
		mCurrent = index;
		InitExam();
		initSelect();
	}
	
	//提交答案
	public void submentAnswer() {
		// The progress dialog stays up until PublishAsyncTask's onPostExecute hides it.
		mpd.show();
		PublishAsyncTask task = new PublishAsyncTask();
		task.execute();	
	}
	
	//获取试卷
	public class MyTask extends AsyncTask<ExamPaperInfoDao,String,ExamInfoListEntity>{

		/**
		 * Shows the loading view while the request runs.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}
		@Override
		protected ExamInfoListEntity doInBackground(ExamPaperInfoDao... params) {
			// Runs off the main thread: params[0] is the loader passed to execute, queried with
			// the guid, type and key.
			return params[0].mapperJson(mGuid, mType,mKey);
		}


		@Override
		protected void onPostExecute(ExamInfoListEntity result) {
			super.onPostExecute(result);
			// A null result, which is treated as failure, hides the spinner and shows the
			// load-failure view in its place.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				 // The list becomes the shared state that every navigation and answer method
				 // reads. The count is kept as text only for the header.
				 mExamList = result.getResult();
				 mAllCount = result.getCount();
				 InitExam();
				 initSelect();
				 // Each successful load starts another timer thread. It posts to mHandler once per
				 // second until the activity is destroyed.
				 new Thread(new ThreadShow()).start();
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	
	/**
	 * Sends all answers in the background, then on the main thread either moves on to the analysis
	 * screen or shows a failure message.
	 */
	class PublishAsyncTask extends AsyncTask<Void,Void,SubmentExamResponseEntity>{
		@Override
		protected SubmentExamResponseEntity doInBackground(Void... arg0) {
			// Without a key, the task returns null at once, and onPostExecute shows the failure
			// toast.
			if (mKey.equals("")) {
				return null;
			}
			String answer = "";
			// The answers are joined in question order. For example, A, C and B on three questions
			// give "ACB".
			for (int i=0; i<mExamList.size(); i++) {
				ExamInofItem item = mExamList.get(i);
				answer = answer + item.getSelect();
			}
			SubmentExamResponseEntity entity = null;
			// The fifth argument is "1" for a final submission and "0" for a save; the elapsed
			// seconds are sent as text in both cases.
			if (bSubment) {
				entity = mSubmentExamDao.mapperJson(mGuid, answer, mKey, String.valueOf(mAllTime), "1", "0");
			} else {
				entity = mSubmentExamDao.mapperJson(mGuid, answer, mKey, String.valueOf(mAllTime), "0", "0");
			}						
			return entity;
		}

		

		@Override
		protected void onPostExecute(SubmentExamResponseEntity result) {
			super.onPostExecute(result);
			  // Hides the progress dialog before the result is checked, so it closes on both
			  // success and failure.
			  mpd.hide();
			if (result != null) {
				// A successful final submission opens the analysis screen with the guid returned
				// by the server and type "0".
				if (bSubment) {
					Intent intent = new Intent();
					intent.putExtra("guid", result.getGuid());
					intent.putExtra("type", "0");
					intent.setClass(DoExamActivity.this, ExamAnalysisActivity.class);
					startActivity(intent);
					finish();
				}
				// A successful save also marks the paper as saved.
				isSave = true;
			} else {
				// A null result, from a failed request or a missing key, shows the stored failure
				// message.
				showLongToast(getResources().getString(R.string.submentanswer));
			}
		}
	
	}
	
	//每秒发送一次计时消息
	class ThreadShow implements Runnable {

		@Override
		public void run() {
			// Keeps looping until the activity is destroyed; an exception is printed and the loop
			// keeps running.
			while (!isDestroyed()) {
				try {
					Thread.sleep(1000);
					Message msg = new Message();
					// 0x600 equals 1536, the only value mHandler counts, so each pass adds one
					// second to mAllTime.
					msg.what=0x600;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
   	    
	    // The hardware back key goes through the same exit dialog as the top-bar return button and
	    // is consumed here.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        doSave();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onDestroy() {
		// Dismisses the save dialog so it does not outlive the activity; isDestroyed also becomes
		// true, which ends the ThreadShow loops.
		super.onDestroy();
		mpd.dismiss();
	}

}
