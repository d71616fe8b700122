/*
 * Runs one practice or exam session. An AsyncTask loads the question list, chosen by the intent's
 * type, course and exam ids plus the key saved in the "login" preferences, and shows one question
 * at a time. A question is either a four-option single choice or a text question the user grades
 * on their own. The answer button works in two taps: the first reveals the correct answer and a
 * reason web page, the second moves on or, after the last question, submits. Submission joins
 * every stored selection into one string and sends it with a seconds counter that a background
 * thread keeps ticking through the shared Handler. The flags bAnswe, bSucess and bDisableBtn
 * decide what each tap does.
 */
package com.meldaria.train.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.biz.GetExamTestDao;
import com.meldaria.train.biz.SubmentExamTestDao;
import com.meldaria.train.entity.ExamInfoListEntity;
import com.meldaria.train.entity.ExamInofItem;
import com.meldaria.train.entity.ImageItem;
import com.meldaria.train.entity.SubmentExamResponseEntity;
import com.meldaria.train.utils.CommomDialog;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * Screen for doing a test; it also serves as the click listener for every tappable view registered
 * in onCreate.
 */
public class DoTestActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout loadFaillayout;  //加载失败界面
	private Button bn_refresh; //刷新按钮
	
	private ImageView  mLinearRetuen;  //返回按钮
	private LinearLayout linearSingle;  //单选题
	
	private LinearLayout selectaalayout;  //A选项背景
	private LinearLayout selectalayout;
	private LinearLayout selectbblayout;
	private LinearLayout selectblayout;
	private LinearLayout selectcclayout;
	private LinearLayout selectclayout;
	private LinearLayout selectddlayout;
	private LinearLayout selectdlayout;
	
	private SharedPreferences share;
	
	private TextView  mitemA;  //A字母 
	private TextView  mitemB;
	private TextView  mitemC;
	private TextView  mitemD;
	
	private LinearLayout  lineAnswerBtn;  //下一题提交试卷按钮
	
	
	private ImageView  mImageView1;
	private ImageView  mImageView2;
	private ImageView  mImageView3;
	private ImageView  mImageView4;
	
	private TextView  mSelectTextViewA;// A 后面的文字
	private TextView  mSelectTextViewB;// B 后面的文字
	private TextView  mSelectTextViewC;// C 后面的文字
	private TextView  mSelectTextViewD;// D 后面的文字
	
	private TextView  mTitleTextView;  //题干
	private TextView  mTotalTextView;  //第几 题
	private TextView  mAnswerTextView;  //提交 对错 下一题 分析报告
	private TextView  mExamNameView;  //考试名字
	
	
	private ImageView   imgJudgeA; //对错图标A
	private ImageView   imgJudgeB;
	private ImageView   imgJudgeC;
	private ImageView   imgJudgeD;

	private  LinearLayout  lineAnswerBox;  // 答案 显示 盒
	private  TextView textAnswerView;   //正确答案文本
	private  TextView textYourAnswerView;  //你的答案
	
	/**
	 * Login key read from preferences; when it is empty, PublishAsyncTask sends nothing and the
	 * user only sees the failure toast.
	 */
	private String mKey=""; 
	/**
	 * Null until MyTask loads successfully; each item's select field holds the user's answer and
	 * is the source of the submitted string.
	 */
	private List<ExamInofItem> mExamList;
	private GetExamTestDao mGetExamTestDao;
	/**
	 * Index of the question on screen, first taken from the server's current value so a session
	 * can resume part way through.
	 */
	private int mCurrent=0;
	
	private TextView textExamTypeView; // 考试 类型提示
	
	private String mExamType;
	private String mCourseGuid;
	private String mExamGuid;
	private  ProgressDialog mpd;
	
	private Handler mHandler;
	/**
	 * True once the current question has been revealed or graded; choice taps are ignored while it
	 * is set, and nextAnswer clears it.
	 */
	private boolean bAnswe=false;   //用于判断是否已经答题  点击之后 
	/**
	 * Set when the last question is answered; from then on the answer button submits, and "1" is
	 * sent as the completion flag.
	 */
	private boolean bSucess=false;  //是否已经是最有一题
	/**
	 * Starts true so the answer button ignores taps until a choice or grade enables it through
	 * InitNextButton.
	 */
	private boolean bDisableBtn=true;
	/**
	 * Total count string from the server, used only in the progress label.
	 */
	private String mAllCount;
	/**
	 * Guid returned by a successful submission, passed on to the analysis screen.
	 */
	private String mTestAnswerGuid;
	private LinearLayout   loadLayout;
	
	private ImageView imgTextanswer1;
	private ImageView imgTextanswer2;
	private ImageView imgTextanswer3;
	
	private LinearLayout  lineearTextanswerbox;   // 文本题 回答盒
	private LinearLayout  linearViewNothing;   // 空盒的遮挡
	private LinearLayout   linearText;   // 文本题 错误回答盒
	
	private LinearLayout   linearExamWebview; //考试分析层
	private TextView  mTextAnswerBrief;   //所选 答文本描述
	

	private WebView  mWebView; 
	
	/**
	 * URL of the current reason page; link clicks inside the web view are compared against its
	 * origin.
	 */
	private String  mReasonUrl;
	
	/**
	 * Type of the question on screen: "2" means a text question, and any other value takes the
	 * choice path.
	 */
	private String  mCurrentExamType;
	
	/**
	 * Guid from the load result, used by the submission call for exam types other than "6" and
	 * "8".
	 */
	private String mExamTestGuid;
	
	/**
	 * Elapsed seconds, incremented on the main thread by each 1536 message from ThreadShow and
	 * sent with the submission.
	 */
	int mAllTime=0;
	
	/**
	 * Last URL shown in each image slot; processImg hides a slot without clearing its URL.
	 */
	String mImageURL1;
	String mImageURL2;
	String mImageURL3;
	String mImageURL4;
	
	private String  mHavaExam;
	private SubmentExamTestDao mSubmentExamTestDao;
	
	private String mTitle;
	
	private String mSelectA;
	private String mSelectB;
	private String mSelectC;
	private String mSelectD;
	
	private boolean bSubment=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dotest);
		
		//透明状态栏
		getSupportActionBar().hide();
		TransStatusBar();
		 
		Intent  intent=getIntent();
		
		// These three extras pick both the load call in MyTask and the submit call in
		// PublishAsyncTask.
		mExamType=intent.getStringExtra("type");
		mCourseGuid=intent.getStringExtra("courseguid");
		mExamGuid=intent.getStringExtra("examguid");
		
		mGetExamTestDao=new GetExamTestDao(DoTestActivity.this);
		
		share=getSharedPreferences("login",MODE_PRIVATE);
		mKey=share.getString("key","");
		
		lineearTextanswerbox=(LinearLayout)findViewById(R.id.dotest_textanswerbox);
		linearViewNothing=(LinearLayout)findViewById(R.id.view_nothing);
		
		linearSingle=(LinearLayout)findViewById(R.id.dotest_sigleexam);
		linearText=(LinearLayout)findViewById(R.id.dotest_textexam);
	
		linearExamWebview=(LinearLayout)findViewById(R.id.dotest_examwebview);
		
		mLinearRetuen=(ImageView) findViewById(R.id.dotest_return);
		mLinearRetuen.setOnClickListener(this);
		
		loadLayout=(LinearLayout)findViewById(R.id.view_loading);
		
		loadLayout=(LinearLayout)findViewById(R.id.view_loading);
		
		loadFaillayout=(LinearLayout)findViewById(R.id.view_load_fail);
		
		mTitleTextView=(TextView)findViewById(R.id.doexam_examtitle);
		
		selectalayout=(LinearLayout)findViewById(R.id.dotest_sa);
		selectalayout.setOnClickListener(this);   
		
		selectblayout=(LinearLayout)findViewById(R.id.dotest_sb);
		selectblayout.setOnClickListener(this);
		
		selectclayout=(LinearLayout)findViewById(R.id.dotest_sc);
		selectclayout.setOnClickListener(this);
		
		selectdlayout=(LinearLayout)findViewById(R.id.dotest_sd);
		selectdlayout.setOnClickListener(this);
		
		selectaalayout=(LinearLayout)findViewById(R.id.dotest_saa);
		selectbblayout=(LinearLayout)findViewById(R.id.dotest_sbb);
		selectcclayout=(LinearLayout)findViewById(R.id.dotest_scc);
		selectddlayout=(LinearLayout)findViewById(R.id.dotest_sdd);
		
		lineAnswerBtn=(LinearLayout)findViewById(R.id.dotest_answerbtn);
		lineAnswerBtn.setOnClickListener(this);
		
		mImageView1=(ImageView)findViewById(R.id.dotest_img1);
		mImageView1.setOnClickListener(this);   
		mImageView2=(ImageView)findViewById(R.id.dotest_img2);
		mImageView2.setOnClickListener(this);
		mImageView3=(ImageView)findViewById(R.id.dotest_img3);
		mImageView3.setOnClickListener(this);
		mImageView4=(ImageView)findViewById(R.id.dotest_img4);
		mImageView4.setOnClickListener(this);
		
		mitemA=(TextView)findViewById(R.id.dotest_texta);
		mitemB=(TextView)findViewById(R.id.dotest_textb);
		mitemC=(TextView)findViewById(R.id.dotest_textc);
		mitemD=(TextView)findViewById(R.id.dotest_textd);
		
		mSelectTextViewA=(TextView)findViewById(R.id.dotest_selecta);
		mSelectTextViewB=(TextView)findViewById(R.id.dotest_selectb);
		mSelectTextViewC=(TextView)findViewById(R.id.dotest_selectc);
		mSelectTextViewD=(TextView)findViewById(R.id.dotest_selectd);
		
		mTitleTextView=(TextView)findViewById(R.id.dotest_examtitle);
		mTotalTextView=(TextView)findViewById(R.id.dotest_examcount);
		mAnswerTextView=(TextView)findViewById(R.id.dotest_answettext);
		
		mExamNameView=(TextView)findViewById(R.id.dotest_name);
		
		imgJudgeA=(ImageView)findViewById(R.id.dotest_judgea);
		imgJudgeB=(ImageView)findViewById(R.id.dotest_judgeb);
		imgJudgeC=(ImageView)findViewById(R.id.dotest_judgec);
		imgJudgeD=(ImageView)findViewById(R.id.dotest_judged);
		
		lineAnswerBox=(LinearLayout)findViewById(R.id.dotest_answerbox);
		textAnswerView=(TextView)findViewById(R.id.dotest_answertext);
		
		textYourAnswerView=(TextView)findViewById(R.id.dotest_youanswertext);
		bn_refresh=(Button)findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		textExamTypeView=(TextView)findViewById(R.id.dotest_examtype);
		
		imgTextanswer1=(ImageView)findViewById(R.id.dotest_textanswer1);
		imgTextanswer1.setOnClickListener(this);
		imgTextanswer2=(ImageView)findViewById(R.id.dotest_textanswer2);
		imgTextanswer2.setOnClickListener(this);
		imgTextanswer3=(ImageView)findViewById(R.id.dotest_textanswer3);
		imgTextanswer3.setOnClickListener(this);
		
		mTextAnswerBrief=(TextView)findViewById(R.id.dotest_textanswerbrief);
		
		mWebView=(WebView)findViewById(R.id.dotest_webview);
		
		mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色 
        mWebView.getSettings().setLoadsImagesAutomatically(true); // 设置可以自动加载图片 
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
		
		// JavaScript must be on for the reason page and for the click script injected in
		// addImageClickListner.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptEnabled(true); 
		// Exposes JavaScriptObject to page script as window.myObj, which the injected img onclick
		// handlers call.
		mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj"); 
		mSubmentExamTestDao=new SubmentExamTestDao(DoTestActivity.this);
		
		// mpd and mHandler are created below this call, yet they exist before the task uses them,
		// because onPostExecute is posted to the main thread, which is still inside onCreate.
		new MyTask().execute(mGetExamTestDao);
		
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
		mpd.setMessage("正在保存练习题....");
		
		
		//定时器 用于 计时
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==1536){
					mAllTime++;
				}
				// PublishAsyncTask sends 0x0111, which is the same value, 273.
				if(msg.what==0x111){
					mpd.hide();
					
					// After the last question the user goes to the analysis screen. Types "6" and
					// "8" pass type "0" and the rest pass "1". A save mid-session just closes the
					// screen.
					if(bSucess){
						Intent  intent=new Intent();
						
						intent.putExtra("guid",mTestAnswerGuid);
						
						// 模拟 0  智能更新 1
						if(mExamType.equals("6")|| mExamType.equals("8")){
							intent.putExtra("type","0");
						}
						else{
							intent.putExtra("type","1");
						}
						
						
						intent.setClass(DoTestActivity.this,ExamAnalysisActivity.class);
				    	startActivity(intent);
				    	finish();
					}
					else{
						finish();
					}
					
				}
			}
			
		};
		
	}
	
	/**
	 * On Lollipop and later, lets the layout draw under a transparent status bar; KitKat only gets
	 * the translucent status flag.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void hideStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	
	//点击事件
	@Override
	public void onClick(View v) {
		// Each view registered in onCreate is routed by id; anything else is ignored.
		switch (v.getId()) {
		case R.id.bn_refresh:
		{
			// Reloads the question list after a failed load; the fail layout is hidden again only
			// when the new load succeeds.
			new MyTask().execute(mGetExamTestDao);
		}
			break;
		case R.id.dotest_answerbtn:
			// The button stays inert until an option is chosen on a choice question, or until
			// InitExam enables it on a text question.
			if(bDisableBtn){
				return;
			}
			// On a text question the first tap only reveals the grade buttons and reason. bAnswe
			// is set later by selectTextAnswer, so the next tap advances only after a grade has
			// been chosen.
			if(mCurrentExamType.equals("2")){
				if(false == bAnswe){
					processTextAnswer();
					return;
				}
				
				if(bSucess){
					submentAnswer();
				}
				else{
					nextAnswer();
				}
				return;
			}else{
				// On a choice question the first tap marks the answer, and the second goes to the
				// next question or submits if that was the last one.
				if(false == bAnswe){  // 还未进行 答题 
					processAnswer();
					return;
				}
				if(bSucess){  // 已经精道达最有一题
					submentAnswer();
				}
				else{
					nextAnswer();
				}
			}
			
			break;
			
		// Each image slot opens the viewer with the URL processImg stored for that slot.
		case R.id.dotest_img1:
			openImage(mImageURL1);
			break;
		case R.id.dotest_img2:
			openImage(mImageURL2);
			break;
		case R.id.dotest_img3:
            openImage(mImageURL3);
			break;
		case R.id.dotest_img4:
			openImage(mImageURL4);
			break;
		case R.id.dotest_return:
			doSave();
			break;
		case R.id.dotest_sa:
			selectA();
			break;
		case R.id.dotest_sb:
			selectB();
			break;
		case R.id.dotest_sc:
			selectC();
			break;
		case R.id.dotest_sd:
			selectD();
			break;
			
		// The three grade icons act as a radio group: the tapped one is coloured and the other two
		// are grayed before the grade is recorded.
		case R.id.dotest_textanswer1:
			imgTextanswer1.setImageDrawable(getResources().getDrawable(R.drawable.examerror));
			imgTextanswer2.setImageDrawable(getResources().getDrawable(R.drawable.examsimgray));
			imgTextanswer3.setImageDrawable(getResources().getDrawable(R.drawable.examsucessgray));
			selectTextAnswer("1");
			break;
			
		case R.id.dotest_textanswer2:
			imgTextanswer1.setImageDrawable(getResources().getDrawable(R.drawable.examerrorgray));
			imgTextanswer2.setImageDrawable(getResources().getDrawable(R.drawable.examsim));
			imgTextanswer3.setImageDrawable(getResources().getDrawable(R.drawable.examsucessgray));
			selectTextAnswer("2");
			break;
			
		case R.id.dotest_textanswer3:
			imgTextanswer1.setImageDrawable(getResources().getDrawable(R.drawable.examerrorgray));
			imgTextanswer2.setImageDrawable(getResources().getDrawable(R.drawable.examsimgray));
			imgTextanswer3.setImageDrawable(getResources().getDrawable(R.drawable.examsucess));
			selectTextAnswer("3");
			break;
		default:
			break;
		}
	}
	
	//初始化考试 数据
	public void InitExam(){
		
		// Returns quietly before any load has finished, and when the resume index is past the end
		// of the list.
		if(mExamList==null) return;
		if(mCurrent>=mExamList.size()) return;
		
		// For example, mCurrent 4 with a count of "20" shows "5/20题".
		mTotalTextView.setText((mCurrent+1)+"/"+mAllCount+"题");
		
		ExamInofItem item=mExamList.get(mCurrent);
		// 上一题的题型
		String lastType=mCurrentExamType;
		mCurrentExamType=item.getType();
		String type=item.getType();
		
		// Grade icons are reset to gray for every question, so an earlier grade never shows on a
		// new one.
		imgTextanswer1.setImageDrawable(getResources().getDrawable(R.drawable.examerrorgray));
		imgTextanswer2.setImageDrawable(getResources().getDrawable(R.drawable.examsimgray));
		imgTextanswer3.setImageDrawable(getResources().getDrawable(R.drawable.examsucessgray));
		
		// A text question hides the choice layout and keeps the grade box covered by
		// linearViewNothing. It enables the button at once, since the first tap only reveals.
		if(type.equals("2")){  // 文本题
			textExamTypeView.setText("文本题");
			linearSingle.setVisibility(View.GONE);
			
			lineearTextanswerbox.setVisibility(View.GONE);
			linearText.setVisibility(View.VISIBLE);
			linearViewNothing.setVisibility(View.VISIBLE);
			linearExamWebview.setVisibility(View.GONE);
			
			initTextExam();
			InitNextButton(true);
			processImg();
			return;
		}
		
		if(type.equals("0")){	
			
			// Consecutive choice questions keep their layouts as they are; only the text-to-choice
			// change needs restoring.
			if(lastType.equals("2")){
				linearSingle.setVisibility(View.VISIBLE);
				linearText.setVisibility(View.GONE);
				lineearTextanswerbox.setVisibility(View.GONE);
				linearExamWebview.setVisibility(View.GONE);
				mCurrentExamType="0";
			}
			
		}
		
		textExamTypeView.setText("单选题");
		
		// 题干
		byte[] bt=Base64.decode(item.getTitle(),Base64.DEFAULT);  
    	mTitle=new String(bt);
    	
    	mTitle=mTitle.trim();
    	
		mTitleTextView.setText(mTitle);
		
		byte[] ba=Base64.decode(item.getSelectA(),Base64.DEFAULT);  
		mSelectA=new String(ba);
		mSelectTextViewA.setText(mSelectA.trim());
		// requestLayout and invalidate make each option view re-measure for text of a new length.
		mSelectTextViewA.requestLayout();
		mSelectTextViewA.invalidate();
		
		byte[] bb=Base64.decode(item.getSelectB(),Base64.DEFAULT);
		mSelectB=new String(bb);
		mSelectTextViewB.setText(mSelectB.trim());
		mSelectTextViewB.requestLayout();
		mSelectTextViewB.invalidate();
		
		byte[] bc=Base64.decode(item.getSelectC(),Base64.DEFAULT);
		mSelectC=new String(bc);
		mSelectTextViewC.setText(mSelectC.trim());
		mSelectTextViewC.requestLayout();
		mSelectTextViewC.invalidate();
		
		byte[] bd=Base64.decode(item.getSelectD(),Base64.DEFAULT);
		mSelectD=new String(bd);
		mSelectTextViewD.setText(mSelectD.trim());
		mSelectTextViewD.requestLayout();
		mSelectTextViewD.invalidate();
		
		processImg();
		
	}
	
	/**
	 * Shows the current question's images in up to four fixed slots. All slots are hidden first,
	 * so a question with fewer images shows no leftovers from the previous one. Items after the
	 * fourth are skipped.
	 */
	public   void processImg(){
		
		List<ImageItem> imgList=mExamList.get(mCurrent).getImg();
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
		
		if(imgList.size()<=0){
			return ;
		}
		
		for(int i=0;i<imgList.size();i++){
			ImageItem item= imgList.get(i);	
			if(i==0){
				// The false argument is the loader's checkActualViewSize flag for this view
				// wrapper.
				ImageViewAware  aware=new ImageViewAware(mImageView1,false);
				imageLoader.displayImage(item.getUrl(),aware);
				mImageURL1=item.getUrl();
				mImageView1.setVisibility(View.VISIBLE);
			}
			if(i==1){
				ImageViewAware  aware=new ImageViewAware(mImageView2,false);
				imageLoader.displayImage(item.getUrl(),aware);
				mImageURL2=item.getUrl();
				mImageView2.setVisibility(View.VISIBLE);
			}
			if(i==2){
				ImageViewAware  aware=new ImageViewAware(mImageView3,false);
				imageLoader.displayImage(item.getUrl(),aware);
				mImageURL3=item.getUrl();
				mImageView3.setVisibility(View.VISIBLE);
			}
			if(i==3){
				ImageViewAware  aware=new ImageViewAware(mImageView4,false);
				imageLoader.displayImage(item.getUrl(),aware);
				mImageURL4=item.getUrl();
				mImageView4.setVisibility(View.VISIBLE);
			}
		}
	}
	
	// 选择A
	public void selectA(){
		
		if(true == bAnswe){  // 已经回答了的
			return;
		}
		
		ExamInofItem item=mExamList.get(mCurrent);
		item.setSelect("A");
		mExamList.set(mCurrent, item);
		
		initSelect();
		InitNextButton(true);
	}
	
	public void selectB(){
		
		if(true == bAnswe){
			return;
		}
		ExamInofItem item=mExamList.get(mCurrent);
		item.setSelect("B");
		mExamList.set(mCurrent, item);
		initSelect();
		InitNextButton(true);
	}
	
	public void selectC(){
		if(true == bAnswe){
			return;
		}
		ExamInofItem item=mExamList.get(mCurrent);
		item.setSelect("C");
		mExamList.set(mCurrent, item);
		
		initSelect();
		InitNextButton(true);
	}
	
	public void selectD(){
		if(true == bAnswe){
			return;
		}
		ExamInofItem item=mExamList.get(mCurrent);
		item.setSelect("D");
		mExamList.set(mCurrent, item);
		
		initSelect();
		InitNextButton(true);
	}
	

	/**
	 * Redraws the option highlight from the stored selection. The chosen letter gets the hot
	 * background and white text, the others get the plain background and black. Any other value,
	 * such as a text grade "1"-"3", clears all four.
	 */
	public   void initSelect(){
		ExamInofItem item= mExamList.get(mCurrent);
		if(item.getSelect().equals("A")){
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			
			mitemA.setTextColor(Color.parseColor("#ffffff"));
			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#000000"));
		}
		else if(item.getSelect().equals("B")){
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			
			mitemB.setTextColor(Color.parseColor("#ffffff"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#000000"));
			
		}
		else if(item.getSelect().equals("C")){
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			
			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#ffffff"));
			mitemD.setTextColor(Color.parseColor("#000000"));
		}
		else if(item.getSelect().equals("D")){
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotselect));
			
			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#ffffff"));
		}
		else {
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
	
	// 是否启用 下一题 按钮
	public void InitNextButton(boolean bEnable){
		if(bEnable){
			lineAnswerBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.lxfillbtn));
			bDisableBtn=false;
		}
		else{
			lineAnswerBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.grayfill));
			bDisableBtn=true;
		}
		
	}
	
	/**
	 * Reveals the result of a choice question once; a second call returns at once.
	 */
	public  void  processAnswer(){
		
		if(false == bAnswe){  // 还未答题
			bAnswe=true;
		}
		else{
			return;
		}
		
		// For example, with 10 questions and mCurrent 9, this sets bSucess and labels the button
		// as the analysis report.
		if(mCurrent+1>=mExamList.size()){ // 已经到最后一题
			bSucess=true;
			mAnswerTextView.setText("分析报告");
		}
		else{
			mAnswerTextView.setText("下一题");
		}
		
		ExamInofItem item=mExamList.get(mCurrent);
		// The chosen letter gets a tick or a cross. The answer may be lower case, so "a" still
		// matches a selected "A".
		if(item.getSelect().equals("A")){
			if(item.getAnswer().equals("A")|| item.getAnswer().equals("a")){
				imgJudgeA.setImageDrawable(getResources().getDrawable(R.drawable.duihao));
			}
			else{
				imgJudgeA.setImageDrawable(getResources().getDrawable(R.drawable.cuohao));
			}
			imgJudgeA.setVisibility(View.VISIBLE);
		}
		if(item.getSelect().equals("B")){
			if(item.getAnswer().equals("B")|| item.getAnswer().equals("b")){
				imgJudgeB.setImageDrawable(getResources().getDrawable(R.drawable.duihao));
			}
			else{
				imgJudgeB.setImageDrawable(getResources().getDrawable(R.drawable.cuohao));
			}
			imgJudgeB.setVisibility(View.VISIBLE);
		}
		if(item.getSelect().equals("C")){
			if(item.getAnswer().equals("C")|| item.getAnswer().equals("c")){
				imgJudgeC.setImageDrawable(getResources().getDrawable(R.drawable.duihao));
			}
			else{
				imgJudgeC.setImageDrawable(getResources().getDrawable(R.drawable.cuohao));
			}
			imgJudgeC.setVisibility(View.VISIBLE);
		}
		if(item.getSelect().equals("D")){
			if(item.getAnswer().equals("D")|| item.getAnswer().equals("d")){
				imgJudgeD.setImageDrawable(getResources().getDrawable(R.drawable.duihao));
			}
			else{
				imgJudgeD.setImageDrawable(getResources().getDrawable(R.drawable.cuohao));
			}
			imgJudgeD.setVisibility(View.VISIBLE);
		}
		textAnswerView.setText("正确答案是："+item.getAnswer());
		textYourAnswerView.setText("您的答案是："+item.getSelect());
		
		// Runs after the cross is drawn, so a wrong pick keeps its cross while the correct option
		// gets a tick. With "B" chosen and answer "c", B shows a cross and C a tick.
		setSucessAnswer(item);
		
		lineAnswerBox.setVisibility(View.VISIBLE);
		
		linearExamWebview.setVisibility(View.VISIBLE);
		// Stored before loading so HelloWebViewClient can keep links from the same origin inside
		// the view.
		mReasonUrl=item.getReason();
		mWebView.loadUrl(item.getReason());      
		mWebView.setWebViewClient(new HelloWebViewClient());    
		
	}
	
	// 显示 对错的情况
	public void setSucessAnswer(ExamInofItem item){
		if(item.getAnswer().equals("A")|| item.getAnswer().equals("a")){
			imgJudgeA.setImageDrawable(getResources().getDrawable(R.drawable.duihao));
			imgJudgeA.setVisibility(View.VISIBLE);
		}
		if(item.getAnswer().equals("B")|| item.getAnswer().equals("b")){
			imgJudgeB.setImageDrawable(getResources().getDrawable(R.drawable.duihao));
			imgJudgeB.setVisibility(View.VISIBLE);
		}
		if(item.getAnswer().equals("C")|| item.getAnswer().equals("c")){
			imgJudgeC.setImageDrawable(getResources().getDrawable(R.drawable.duihao));
			imgJudgeC.setVisibility(View.VISIBLE);
		}
		if(item.getAnswer().equals("D")|| item.getAnswer().equals("d")){
			imgJudgeD.setImageDrawable(getResources().getDrawable(R.drawable.duihao));
			imgJudgeD.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Keeps same-origin links in the reason view and hands every other link to an external app
	 * through ACTION_VIEW. When no app can take the link, the exception is printed and nothing
	 * opens.
	 */
	private class HelloWebViewClient extends WebViewClient {    
	    @Override    
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {    
	           if(isReasonOrigin(url)){
	        	   view.loadUrl(url);
	           }
	           else{
	        	   try{
	        		   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	        	   }catch(ActivityNotFoundException e){
	        		   e.printStackTrace();
	        	   }
	           }
	           return true;    
	    }    
	    
	    @Override
	    public void onPageStarted(WebView view, String url,
	    		Bitmap favicon) {
	    	super.onPageStarted(view, url, favicon);
	    	
	    }
	    
	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	super.onPageFinished(view, url);
	    	// Each finished page, including same-origin links followed later, gets the image click
	    	// script again.
	    	addImageClickListner();
	    }
	}
	
	private boolean isReasonOrigin(String url){
		if(mReasonUrl==null || url==null) return false;
		Uri base=Uri.parse(mReasonUrl);
		Uri target=Uri.parse(url);
		return base.getScheme()!=null && base.getScheme().equalsIgnoreCase(target.getScheme())
				&& base.getHost()!=null && base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getPort()==target.getPort();
	}
	
	// 注入 js函数监听
	private void addImageClickListner() {    
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去   
        mWebView.loadUrl("javascript:(function(){" +       
                        "var objs = document.getElementsByTagName(\"img\"); " +       
                        "for(var i=0;i<objs.length;i++)  " +       
                        "{"       
                      + "    objs[i].onclick=function()  " +       
                        "    {  "       
                      + "        window.myObj.openImage(this.src);  " +       
                        "    }  " +       
                        "}" +       
                        "})()");    
    }   
	

	/**
	 * Leaves the revealed state and moves to the next question. It resets the label to the
	 * check-answer text, hides the marks and reason pane, clears bAnswe and disables the button
	 * until a new choice. It does nothing after the last question.
	 */
	public void nextAnswer(){
		
		if(true == bSucess){
			return;
		}
		
		mAnswerTextView.setText("对答案");
		lineAnswerBox.setVisibility(View.GONE);
		
		imgJudgeA.setVisibility(View.GONE);
		imgJudgeB.setVisibility(View.GONE);
		imgJudgeC.setVisibility(View.GONE);
		imgJudgeD.setVisibility(View.GONE);
		
		linearExamWebview.setVisibility(View.GONE);
		
		bAnswe=false;
		InitNextButton(false);
		
		nextExam();
	}
	
	/**
	 * Moves forward only while another question exists. The new question's stored selection is
	 * then applied, so resumed answers show highlighted.
	 */
	public  void nextExam(){
		
		int next=mCurrent+1;
		
		if(next>= mExamList.size()){ // 已经到最后一题
			return;
		}
		
		mCurrent=next;
		InitExam();
		initSelect();
		
		
	}
	
	
	/**
	 * Asks before leaving. When the dialog reports confirm, the answers are submitted, and the
	 * screen closes from the handler only if submission succeeds. The other button closes without
	 * submitting. Before any load there is nothing to send, so it just finishes.
	 */
	public  void  doSave(){
		CommomDialog dialog = new CommomDialog(DoTestActivity.this, R.style.dialog, "您确定要退出练习吗？", new CommomDialog.OnCloseListener() {
			
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if (confirm) {
					dialog.dismiss();
					// 试题未加载时没有可保存的答案
					if(mExamList==null){
						finish();
						return;
					}
					if(mCurrent+1>=mExamList.size()){
						bSubment=true;
					}
					else{
						bSubment=false;
					}
						
					submentAnswer();
				} else {
					dialog.dismiss();
					finish();
				}
			}
		});
		dialog.setNegativeButton("退出");
		
		dialog.setPositiveButton("保存退出");
		
		dialog.setTitle("提示").show();
	}
	
	/**
	 * Three-button variant of the exit prompt: save submits, cancel only closes the dialog, and
	 * don't-save finishes.
	 */
	public void classfiySave(){
		AlertDialog.Builder builder=new AlertDialog.Builder(DoTestActivity.this);        
	    builder.setIcon(R.drawable.ic_launcher);        
	    builder.setTitle("提示框"); 
	    builder.setMessage("要保存您的练习吗？");
	    
	    
	    builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {        
	        
	        @Override        
	        public void onClick(DialogInterface dialog, int which) {        
	        	if(mCurrent+1>=mExamList.size()){
					bSubment=true;
				}
				else{
					bSubment=false;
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
	
	/**
	 * The spinner is hidden again in PublishAsyncTask.onPostExecute, on both success and failure.
	 */
	public void submentAnswer(){
		mpd.show();
    	PublishAsyncTask task=new PublishAsyncTask();
    	task.execute();
	}
	
	class  PublishAsyncTask extends AsyncTask<Void, Void, SubmentExamResponseEntity>{

		@Override
		protected SubmentExamResponseEntity doInBackground(Void... arg0) {
			
			// Without a login key nothing is sent, and the null result leads to the failure toast.
			if(mKey.equals(""))  return null;
			
			// Selections are joined in list order with no separator. For example, "A", "C" and the
			// text grade "2" become "AC2".
			String submment="";
			for(int i=0;i<mExamList.size();i++){
				ExamInofItem item= mExamList.get(i);
				submment=submment+item.getSelect();
			}
			
			SubmentExamResponseEntity  entity=null; 
			String  mSucess;
			
			if(bSucess==true) mSucess="1";
			else mSucess="0";
			
			// Types "6" and "8" submit against the exam paper guid, and the rest against the guid
			// returned by the load. The two calls take time, completion flag and position in
			// different orders.
			if(mExamType.equals("6")){  
				entity= mSubmentExamTestDao.mapperExamPaperJson(mExamGuid, submment, mKey,String.valueOf(mAllTime),mSucess,String.valueOf(mCurrent));	
			}
			else if(mExamType.equals("8")){
				entity= mSubmentExamTestDao.mapperExamPaperJson(mExamGuid, submment, mKey,String.valueOf(mAllTime),mSucess,String.valueOf(mCurrent));	
			}
			else{
				entity= mSubmentExamTestDao.mapperJson(mExamTestGuid, submment,mKey,String.valueOf(mAllTime),String.valueOf(mCurrent),mSucess);
			}
			
			return  entity;
		}
		
		@Override
		protected void onPostExecute(SubmentExamResponseEntity result) {
			super.onPostExecute(result);
			mpd.hide();
			if(result!=null){
				mTestAnswerGuid=result.getGuid();
			}
			else{
				showLongToast(getResources().getString(R.string.submentanswer));
				return;
			}
			
			Message message=new Message();
			message.what=0x0111;
			mHandler.sendMessage(message);
		}
		
	}
	
	/**
	 * Posts a tick to mHandler every second until the activity is destroyed. An exception such as
	 * an interrupt is printed, and the outer loop starts ticking again. A new thread is started
	 * after every successful load.
	 */
	class  ThreadShow implements Runnable{
		   public void run() {
			   while(!isDestroyed()){
				   try {
						while(!isDestroyed()){
							Thread.sleep(1000);
							Message message=new Message();
							message.what=1536;
							mHandler.sendMessage(message);
						}
						
					} catch (Exception e) {  
						e.printStackTrace();  
					}
			   }
		   }
	}
	
	public  class  MyTask extends AsyncTask< GetExamTestDao, String, ExamInfoListEntity>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ExamInfoListEntity doInBackground(GetExamTestDao... arg0) {
			GetExamTestDao dao=arg0[0];
			ExamInfoListEntity  entity=null; 
			
			// Type "6" asks for the exam paper with mode "0" and type "8" with mode "1"; every
			// other type uses the course-based call.
			if(mExamType.equals("6")){  // 模拟 考试
				 entity= dao.mapperExamPaperJson(mExamGuid, "0", mKey);	
			}
			else if(mExamType.equals("8")){  // 智能 更新
				entity= dao.mapperExamPaperJson(mExamGuid, "1", mKey);	
			}
			else{
				entity= dao.mapperJson(mKey,mExamType, mExamGuid, mCourseGuid);
			}
			
			return  entity;
		}
		
		@Override
		protected void onPostExecute(ExamInfoListEntity result) {
			super.onPostExecute(result);
			
			if(result!=null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
			}
			else{
				// A failed load shows the fail layout, whose refresh button runs this task again.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
				return;
			}
			
			mExamTestGuid=result.getGuid();
			mExamList=result.getResult();
			mAllCount=result.getCount();
			
			mExamNameView.setText(result.getName());
			
			// The server's current index is parsed here, and a non-numeric value throws
			// NumberFormatException.
			mCurrent=Integer.valueOf(result.getCurrent());
			
			// When the resume index is past the end, the type falls back to "0" and InitExam then
			// returns without drawing a question.
			if(mExamList.size()>mCurrent){
				ExamInofItem item=mExamList.get(mCurrent);
				mCurrentExamType=item.getType();
			}else{
				mCurrentExamType="0";
			}
			
			InitExam();
			
			new Thread(new ThreadShow()).start();
		}
		
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the same exit prompt as the return button and is consumed here.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			doSave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		// Dismissing the spinner keeps it from outliving the window; isDestroyed also ends the
		// ThreadShow loop.
		mpd.dismiss();
	}
	
	/**
	 * Bridge object registered as window.myObj for the reason page's script.
	 */
	public class JavaScriptObject {
        Context mContxt;
        public JavaScriptObject(Context mContxt){
            this.mContxt = mContxt;
        }
        /**
         * The only annotated method, so on API 17 and later it is the only one page script can
         * call; it opens the tapped image in the viewer.
         */
        @JavascriptInterface
        public void openImage(String img){
        	Intent  intent=new Intent();
        	intent.putExtra("image",img);
        	intent.setClass(mContxt,ShowWebImageActivity.class);
        	mContxt.startActivity(intent);
        }
        public void fun2(String name){
        }
 
        public void fun1FromAndroid(String name){
        }
    }
	
	
	
	/**
	 * Opens the full-size image viewer for a question image slot.
	 */
	public void   openImage(String  img){
		Intent  intent=new Intent();
    	intent.putExtra("image",img);
    	intent.setClass(DoTestActivity.this,ShowWebImageActivity.class);
    	startActivity(intent);
	}
	
	/********** 文字题型 处理**********/
	
	public void  initTextExam(){
		// A text question has only a title; the option views keep their old text but sit in the
		// hidden choice layout.
		ExamInofItem item= mExamList.get(mCurrent);
		
		byte[] bt=Base64.decode(item.getTitle(),Base64.DEFAULT);  
    	mTitle=new String(bt);
    	
    	mTitle=mTitle.trim();
		mTitleTextView.setText(mTitle);
		
	}
	
	/**
	 * First tap on a text question: it removes the cover over the grade buttons, loads the reason
	 * page and disables the button until a grade is picked.
	 */
	public  void processTextAnswer(){
		
		lineearTextanswerbox.setVisibility(View.VISIBLE);
		linearViewNothing.setVisibility(View.GONE);
		
		ExamInofItem item= mExamList.get(mCurrent);
		
		linearExamWebview.setVisibility(View.VISIBLE);
		mReasonUrl=item.getReason();
		mWebView.loadUrl(item.getReason());      
		mWebView.setWebViewClient(new HelloWebViewClient()); 
		mAnswerTextView.setText("下一题");
		
		InitNextButton(false);
	}
	
	/**  选择 文本题  type  1 2 3 **/
	public void   selectTextAnswer(String type){
		
		// The grade is stored as "1" (wrong), "2" (unsure) or "3" (right) in the same select field
		// the choice letters use, so it joins the submitted string.
		ExamInofItem item=mExamList.get(mCurrent);
		item.setSelect(type);
		mExamList.set(mCurrent, item);
		
		if(type.equals("1")){  // 错误
			mTextAnswerBrief.setText("错误");
		}
		if(type.equals("2")){  // 模棱两可
			mTextAnswerBrief.setText("模棱两可");
		}
		if(type.equals("3")){  // 正确
			mTextAnswerBrief.setText("正确");
		}
		
		// Only the first grade enables the button and checks for the last question. Later taps
		// still change the stored grade and label until the user moves on.
		if(false == bAnswe){  // 还未答题
			bAnswe=true;
		}
		else{
			return;
		}
		
		InitNextButton(true);
		if(mCurrent+1>=mExamList.size()){ // 已经到最后一题
			bSucess=true;
			mAnswerTextView.setText("分析报告");
		}
		else{
			mAnswerTextView.setText("下一题");
		}
		
		
	}
	
	
	
	
}
