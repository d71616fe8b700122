/*
 * Shows a learner's saved wrong-answer questions one at a time and lets them re-answer, star or
 * delete each one. On launch, MyTask loads the list in the background through WrongExamNoteDao,
 * using the stored login key and the guid/type extras; its result sets mExamList and mCurrent, and
 * InitExam draws that question. The flags bAnswe, bSucess and bDisableBtn are shared by every
 * handler, so the single answer button can act as reveal, next or finish. Delete and star each run
 * their own AsyncTask behind the progress dialog, then redraw or update the current question.
 */
package com.meldaria.train.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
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
import com.meldaria.train.biz.WrongExamNoteDao;
import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.entity.ExamInfoListEntity;
import com.meldaria.train.entity.ExamInofItem;
import com.meldaria.train.entity.ImageItem;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class DoErrorActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout lineearTextanswerbox;
	private LinearLayout linearSingle;
	private LinearLayout linearText;
	private LinearLayout linearViewNothing;
	private LinearLayout linearExamWebview;
	private LinearLayout loadLayout;
	private LinearLayout mLinearRetuen;
	private LinearLayout loadFaillayout;
	private TextView mTitleTextView;
	private TextView mTotalTextView;
	private TextView mAnswerTextView;
	private TextView mSelectTextViewA;
	private TextView mSelectTextViewB;
	private TextView mSelectTextViewC;
	private TextView mSelectTextViewD;
	private TextView mitemA;
	private TextView mitemB;
	private TextView mitemC;
	private TextView mitemD;
	private LinearLayout selectaalayout;
	private LinearLayout selectalayout;
	private LinearLayout selectbblayout;
	private LinearLayout selectblayout;
	private LinearLayout selectcclayout;
	private LinearLayout selectclayout;
	private LinearLayout selectddlayout;
	private LinearLayout selectdlayout;
	private LinearLayout lineAnswerBox;
	private LinearLayout lineAnswerBtn;
	private ImageView imgJudgeA;
	private ImageView imgJudgeB;
	private ImageView imgJudgeC;
	private ImageView imgJudgeD;
	private ImageView mDeleteNoteImg;
	private ImageView mStarNoteImg;
	private TextView textAnswerView;
	private TextView textYourAnswerView;
	private TextView mExamNameView;
    private Button  bn_refresh;
    private ProgressDialog mpd;

	private ImageView mImageView1;
	private ImageView mImageView2;
	private ImageView mImageView3;
	private ImageView mImageView4;
	private TextView textExamTypeView;

	private WebView mWebView;

	/**
	 * Filled only by MyTask.onPostExecute and shrunk by deletes; until the first load succeeds it
	 * is null, and only InitExam checks for that.
	 */
	private List<ExamInofItem> mExamList;
	private TextView mAllErrorExam;

	private ImageView imgTextanswer1;
	private ImageView imgTextanswer2;
	private ImageView imgTextanswer3;
	private TextView mTextAnswerBrief;
	/**
	 * Login key read in onCreate; the delete and star tasks skip the request and report failure
	 * when it is empty.
	 */
	private String mKey = "";
	/**
	 * Sent, together with mNoteGuid and mType, to mapperJson on every load and refresh.
	 */
	private String mTagGuid;
	/**
	 * Starts as the intent extra but is replaced by InitExam with the shown question's guid, so
	 * later refreshes, deletes and stars all use the question on screen.
	 */
	private String mNoteGuid;

	private String mType;
	/**
	 * Index into mExamList of the question on screen; the server's "current" value sets it,
	 * nextExam moves it forward and a delete clamps it.
	 */
	private int mCurrent = 0;
	/**
	 * "2" marks a text question and any other value a choice question; InitExam keeps the previous
	 * value briefly so it can tell when the layout must switch back.
	 */
	private String mCurrentExamType;
	/**
	 * Total count as a string from the server, shown as-is and parsed back to an int when a delete
	 * lowers it.
	 */
	private String mAllCount;
	private String mTitle;
	/**
	 * True once the current question's answer has been revealed or rated; it blocks option changes
	 * and makes the next button tap advance instead of reveal.
	 */
	private boolean bAnswe = false;
	/**
	 * Set once the last question in the list has been answered; the next button tap then closes
	 * the screen instead of advancing.
	 */
	private boolean bSucess = false;
	/**
	 * Starts true so taps on the answer button do nothing until an option is chosen or a text
	 * question is shown.
	 */
	private boolean bDisableBtn = true;
	private WrongExamNoteDao mWrongExamNoteDao;
	private String mSelectA;
	private String mSelectB;
	private String mSelectC;
	private String mSelectD;
	/**
	 * URLs of the first four question images, kept so that tapping an image view can open its full
	 * view.
	 */
	String mImageURL1;
	String mImageURL2;
	String mImageURL3;
	String mImageURL4;
	int mAllTime = 0;
	private boolean bSubment = false;
	
	private SharedPreferences share;

	/**
	 * Reads the intent extras and login key, binds the views, configures the WebView and its
	 * script bridge, then starts the first load; the load must come last because its callback
	 * writes into the views bound here.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doerror);
		getSupportActionBar().hide();
		hideStatusBar();
		Intent intent = getIntent();
		mTagGuid = intent.getStringExtra("tagguid");
		mNoteGuid = intent.getStringExtra("noteguid");
		mType = intent.getStringExtra("type");
		mWrongExamNoteDao = new WrongExamNoteDao(this);
		
		// An empty default means no login; that makes the delete and star tasks return null.
		share =getSharedPreferences("login", Context.MODE_PRIVATE);
		mKey = share.getString("key", "");
		

		lineearTextanswerbox = (LinearLayout) findViewById(R.id.dotest_textanswerbox);
		linearViewNothing = (LinearLayout) findViewById(R.id.view_nothing);
		linearSingle = (LinearLayout) findViewById(R.id.dotest_sigleexam);
		linearText = (LinearLayout) findViewById(R.id.dotest_textexam);
		linearExamWebview = (LinearLayout) findViewById(R.id.dotest_examwebview);

		mLinearRetuen = (LinearLayout) findViewById(R.id.dotest_return);
		mLinearRetuen.setOnClickListener(this);

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);

		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mTitleTextView = (TextView) findViewById(R.id.doexam_examtitle);

		selectalayout = (LinearLayout) findViewById(R.id.dotest_sa);
		selectalayout.setOnClickListener(this);

		selectblayout = (LinearLayout) findViewById(R.id.dotest_sb);
		selectblayout.setOnClickListener(this);

		selectclayout = (LinearLayout) findViewById(R.id.dotest_sc);
		selectclayout.setOnClickListener(this);

		selectdlayout = (LinearLayout) findViewById(R.id.dotest_sd);
		selectdlayout.setOnClickListener(this);

		selectaalayout = (LinearLayout) findViewById(R.id.dotest_saa);
		selectbblayout = (LinearLayout) findViewById(R.id.dotest_sbb);
		selectcclayout = (LinearLayout) findViewById(R.id.dotest_scc);
		selectddlayout = (LinearLayout) findViewById(R.id.dotest_sdd);
		// One button serves three roles (reveal answer, next question, finish), and onClick
		// chooses the role from the flags.
		lineAnswerBtn = (LinearLayout) findViewById(R.id.dotest_answerbtn);

		lineAnswerBtn.setOnClickListener(this);

		mImageView1 = (ImageView) findViewById(R.id.dotest_img1);
		mImageView1.setOnClickListener(this);
		mImageView2 = (ImageView) findViewById(R.id.dotest_img2);
		mImageView2.setOnClickListener(this);
		mImageView3 = (ImageView) findViewById(R.id.dotest_img3);
		mImageView3.setOnClickListener(this);
		mImageView4 = (ImageView) findViewById(R.id.dotest_img4);
		mImageView4.setOnClickListener(this);

		mitemA = (TextView) findViewById(R.id.dotest_texta);
		mitemB = (TextView) findViewById(R.id.dotest_textb);
		mitemC = (TextView) findViewById(R.id.dotest_textc);
		mitemD = (TextView) findViewById(R.id.dotest_textd);
		mSelectTextViewA = (TextView) findViewById(R.id.dotest_selecta);
		mSelectTextViewB = (TextView) findViewById(R.id.dotest_selectb);
		mSelectTextViewC = (TextView) findViewById(R.id.dotest_selectc);
		mSelectTextViewD = (TextView) findViewById(R.id.dotest_selectd);
		mTitleTextView = (TextView) findViewById(R.id.dotest_examtitle);

		mTotalTextView = (TextView) findViewById(R.id.dotest_examcount);
		mAnswerTextView = (TextView) findViewById(R.id.dotest_answettext);
		mExamNameView = (TextView) findViewById(R.id.dotest_name);
		imgJudgeA = (ImageView) findViewById(R.id.dotest_judgea);
		imgJudgeB = (ImageView) findViewById(R.id.dotest_judgeb);
		imgJudgeC = (ImageView) findViewById(R.id.dotest_judgec);
		imgJudgeD = (ImageView) findViewById(R.id.dotest_judged);

		lineAnswerBox = (LinearLayout) findViewById(R.id.dotest_answerbox);
		textAnswerView = (TextView) findViewById(R.id.dotest_answertext);
		textYourAnswerView = (TextView) findViewById(R.id.dotest_youanswertext);
		
		bn_refresh=(Button)findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		mDeleteNoteImg = (ImageView) findViewById(R.id.doerror_deleteexam);
		mDeleteNoteImg.setOnClickListener(this);

		mStarNoteImg = (ImageView) findViewById(R.id.doerror_star);
		mStarNoteImg.setOnClickListener(this);

		textExamTypeView = (TextView) findViewById(R.id.dotest_examtype);
		imgTextanswer1 = (ImageView) findViewById(R.id.dotest_textanswer1);
		imgTextanswer1.setOnClickListener(this);
		imgTextanswer2 = (ImageView) findViewById(R.id.dotest_textanswer2);
		imgTextanswer2.setOnClickListener(this);
		imgTextanswer3 = (ImageView) findViewById(R.id.dotest_textanswer3);
		imgTextanswer3.setOnClickListener(this);
		mTextAnswerBrief = (TextView) findViewById(R.id.dotest_textanswerbrief);
		
		mAllErrorExam = (TextView) findViewById(R.id.examhome_item_count);
		
		  // The dialog is shown before each delete or star request and hidden in that task's
		  // onPostExecute.
		  mpd = new ProgressDialog(this);
          mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
          mpd.setMessage("正在保存练习题....");
		// JavaScript must stay enabled because addImageClickListner injects a script after each
		// explanation page loads.
		mWebView = (WebView) findViewById(R.id.dotest_webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.getSettings().setLoadsImagesAutomatically(true); 
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptEnabled(true);// 开启javascript
		// Registered as "myObj" because the injected script calls window.myObj.openImage.
		mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj");
		// The DAO is passed in as the task parameter; doInBackground uses it as daos[0].
		MyTask task = new MyTask();
		task.execute(mWrongExamNoteDao);
	}
	 /**
	  * On Lollipop and later it removes the translucent flags, lays content out under the status
	  * bar and paints that bar transparent; on KitKat it only sets a translucent status bar; older
	  * versions keep the default bars.
	  */
	 private void hideStatusBar(){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

				// 设置透明状态栏
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
				
			}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}

	@Override
	public void onClick(View v) {
		// Every clickable view set up in onCreate is dispatched here by view id.
		switch (v.getId()) {
		case R.id.bn_refresh:
			// A refresh repeats the whole load with the current mNoteGuid; its result resets
			// mCurrent to the server's "current" value.
			MyTask task = new MyTask();
			task.execute(mWrongExamNoteDao);
			break;
		case R.id.doerror_deleteexam:
			deleteWrongNote();
			break;
		case R.id.doerror_star:
			starWrongNote();
			break;
		case R.id.dotest_answerbtn:
			// Ignored while disabled, so a choice question cannot be checked before an option is
			// picked.
			if (bDisableBtn == true)
				return;

			// Text questions: the first tap reveals the explanation through processTextAnswer, and
			// bAnswe only turns true once a rating is chosen. Choice questions: the first tap
			// checks the choice. In both cases a later tap finishes at the end of the list and
			// otherwise advances.
			if (mCurrentExamType.equals("2")) {
				if (bAnswe == false)
					processTextAnswer();
				else {

					if (bSucess == true) {
						doFinish();
					} else
						nextAnswer();
				}
			} else {
				if (bAnswe == false)
					processAnswer();
				else {

					if (bSucess == true) {
						doFinish();
					} else
						nextAnswer();
				}
			}

			break;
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
			finish();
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
		// The three rating images behave like radio buttons: the tapped one is drawn in color, the
		// other two in gray, and the rating "1", "2" or "3" is stored.
		case R.id.dotest_textanswer1:
			imgTextanswer1.setImageDrawable(getResources().getDrawable(
					R.drawable.examerror));
			imgTextanswer2.setImageDrawable(getResources().getDrawable(
					R.drawable.examsimgray));
			imgTextanswer3.setImageDrawable(getResources().getDrawable(
					R.drawable.examsucessgray));
			selectTextAnswer("1");
			break;
		case R.id.dotest_textanswer2:
			imgTextanswer1.setImageDrawable(getResources().getDrawable(
					R.drawable.examerrorgray));
			imgTextanswer2.setImageDrawable(getResources().getDrawable(
					R.drawable.examsim));
			imgTextanswer3.setImageDrawable(getResources().getDrawable(
					R.drawable.examsucessgray));
			selectTextAnswer("2");
			break;
		case R.id.dotest_textanswer3:
			imgTextanswer1.setImageDrawable(getResources().getDrawable(
					R.drawable.examerrorgray));
			imgTextanswer2.setImageDrawable(getResources().getDrawable(
					R.drawable.examsimgray));
			imgTextanswer3.setImageDrawable(getResources().getDrawable(
					R.drawable.examsucess));
			selectTextAnswer("3");
			break;

		default:
			break;
		}

	}

	/**
	 * Draws the question at mCurrent and does nothing when the list is not loaded or the index is
	 * past the end. Text questions take an early branch with their own layout and return. Choice
	 * questions decode the title and four options, then load the images. It also refreshes
	 * mNoteGuid, the star icon and the rating icons.
	 */
	public void InitExam() {
		if (mExamList == null
				|| mCurrent >= mExamList.size())
			return;
		
		mTotalTextView.setText("第" + (mCurrent + 1) + "题");
		mAllErrorExam.setText("共"+mAllCount+"题");
		ExamInofItem item = mExamList.get(mCurrent);
		// Keeps the guid used by delete, star and refresh in step with the question on screen.
		mNoteGuid =item.getNoteguid();
		// The old type is saved before mCurrentExamType is overwritten, so the branch below can
		// detect a move from a text question to a choice question.
		String currentType = mCurrentExamType;
		mCurrentExamType = item.getType();
		String type = item.getType();
		// Rating icons are reset to gray for each question so the previous question's rating does
		// not carry over.
		imgTextanswer1.setImageDrawable(getResources().getDrawable(
				R.drawable.examerrorgray));
		imgTextanswer2.setImageDrawable(getResources().getDrawable(
				R.drawable.examsimgray));
		imgTextanswer3.setImageDrawable(getResources().getDrawable(
				R.drawable.examsucessgray));
		
		// "0" means not starred (gray icon); any other value shows the filled star.
		if(item.getStar().equals("0"))
			mStarNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.startgray));
		else
			mStarNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.star));

		// The layout is switched back to choice mode only when the new type is "0" and the
		// previous one was "2"; in every other case the visibility set by earlier calls is left as
		// it is.
		if (type.equals("2")) {
			textExamTypeView.setText("文本题");
			linearSingle.setVisibility(View.GONE);
			linearText.setVisibility(View.VISIBLE);
			lineearTextanswerbox.setVisibility(View.GONE);
			linearExamWebview.setVisibility(View.GONE);
			linearViewNothing.setVisibility(View.VISIBLE);
			initTextExam();
			// Text questions need no option pick, so the button is enabled at once to allow the
			// reveal.
			InitNextButton(true);
			processImg();
			return;
		} else if (type.equals("0") && currentType.equals("2")) {
			// switching back from a text question to a single-choice one
			linearSingle.setVisibility(View.VISIBLE);
			linearText.setVisibility(View.GONE);
			lineearTextanswerbox.setVisibility(View.GONE);
			linearExamWebview.setVisibility(View.GONE);
			mCurrentExamType = "0";
		}
		textExamTypeView.setText("单选题");
		// Title and options arrive Base64-encoded and are turned into strings with the platform
		// default charset.
		byte[] decode = Base64.decode(item.getTitle(), Base64.DEFAULT);
		mTitle =new String(decode);
		mTitleTextView.setText(mTitle);
		
		byte[] decodeA = Base64.decode(item.getSelectA(), Base64.DEFAULT);
		mSelectA =new String(decodeA);
		mSelectTextViewA.setText(mSelectA.trim());
		mSelectTextViewA.requestLayout();
		mSelectTextViewA.invalidate();
		
		byte[] decodeB = Base64.decode(item.getSelectB(), Base64.DEFAULT);
		mSelectB =new String(decodeB);
		mSelectTextViewB.setText(mSelectB.trim());
		mSelectTextViewB.requestLayout();
		mSelectTextViewB.invalidate();
		
		byte[] decodeC = Base64.decode(item.getSelectC(), Base64.DEFAULT);
		mSelectC =new String(decodeC);
		mSelectTextViewC.setText(mSelectC.trim());
		mSelectTextViewC.requestLayout();
		mSelectTextViewC.invalidate();
		
		byte[] decodeD = Base64.decode(item.getSelectD(), Base64.DEFAULT);
		mSelectD =new String(decodeD);
		mSelectTextViewD.setText(mSelectD.trim());
		mSelectTextViewD.requestLayout();
		mSelectTextViewD.invalidate();
		

		processImg();

	}

	/**
	 * Hides all four image views first so no image from the previous question stays visible, then
	 * fills one view per image in list order. Example: a question with two images shows views 1
	 * and 2 and leaves 3 and 4 hidden. Images after the fourth are not shown.
	 */
	public void processImg() {
		List<ImageItem> img =  mExamList.get(mCurrent).getImg();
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
		
		// A question with no images ends with all four views hidden.
		if (img.size() <= 0)
			return;

		for (int i = 0; i < img.size(); i++) {
			ImageItem item = img.get(i);
			if (i == 0) {
				ImageViewAware imageAware = new ImageViewAware(mImageView1, false);
				imageLoader.displayImage(item.getUrl(),imageAware);
				mImageURL1 = item.getUrl();
				mImageView1.setVisibility(View.VISIBLE);
			}

			if (i == 1) {
				ImageViewAware imageAware = new ImageViewAware(mImageView2, false);
				imageLoader.displayImage(item.getUrl(),imageAware);
				mImageURL2 = item.getUrl();
				mImageView2.setVisibility(View.VISIBLE);
			}
			if (i == 2) {
				ImageViewAware imageAware = new ImageViewAware(mImageView3, false);
				imageLoader.displayImage(item.getUrl(),imageAware);
				mImageURL3 = item.getUrl();
				mImageView3.setVisibility(View.VISIBLE);
			}
			if (i == 3) {
				ImageViewAware imageAware = new ImageViewAware(mImageView4, false);
				imageLoader.displayImage(item.getUrl(),imageAware);
				mImageURL4 = item.getUrl();
				mImageView4.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Stores the choice on the item itself, so initSelect and processAnswer read it back from the
	 * list; the call returns early once the answer has been revealed.
	 */
	public void selectA() {

		if (true == bAnswe)
			return;
		ExamInofItem item = mExamList.get(mCurrent);
		item.setSelect("A");
		mExamList.set(mCurrent, item);
		initSelect();
		InitNextButton(true);
	}

	public void selectB() {
		if (true == bAnswe)
			return;
		ExamInofItem item = mExamList.get(mCurrent);
		item.setSelect("B");
		mExamList.set(mCurrent, item);
		initSelect();
		InitNextButton(true);
	}

	public void selectC() {
		if (true == bAnswe)
			return;
		ExamInofItem item = mExamList.get(mCurrent);
		item.setSelect("C");
		mExamList.set(mCurrent, item);
		initSelect();
		InitNextButton(true);
	}

	public void selectD() {
		if (true == bAnswe)
			return;
		ExamInofItem item = mExamList.get(mCurrent);
		item.setSelect("D");
		mExamList.set(mCurrent, item);
		initSelect();
		InitNextButton(true);
	}

	/**
	 * Highlights the row of the stored choice and draws its letter in white; any other stored
	 * value, including a text rating or no choice, resets all four rows.
	 */
	public void initSelect() {
		ExamInofItem item = mExamList.get(mCurrent);
		if (item.getSelect().equals("A")) {
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.hotselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));

			mitemA.setTextColor(Color.parseColor("#ffffff"));
			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#000000"));
		} else if (item.getSelect().equals("B")) {
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.hotselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));

			mitemB.setTextColor(Color.parseColor("#ffffff"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#000000"));
		} else if (item.getSelect().equals("C")) {
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.hotselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));

			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#ffffff"));
			mitemD.setTextColor(Color.parseColor("#000000"));
		} else if (item.getSelect().equals("D")) {
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.hotselect));

			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#ffffff"));
		} else {
			selectaalayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectbblayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectcclayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));
			selectddlayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.noselect));

			mitemB.setTextColor(Color.parseColor("#000000"));
			mitemA.setTextColor(Color.parseColor("#000000"));
			mitemC.setTextColor(Color.parseColor("#000000"));
			mitemD.setTextColor(Color.parseColor("#000000"));

		}
	}

	/**
	 * Keeps the button's look and bDisableBtn in step; onClick reads the flag to decide whether a
	 * tap counts.
	 */
	public void InitNextButton(boolean bOpen) {
		if (bOpen == true) {
			lineAnswerBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.lxfillbtn));
			bDisableBtn = false;
		} else {
			lineAnswerBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.grayfill));
			bDisableBtn = true;
		}
	}

	/**
	 * Shows the result for the stored choice, loads the explanation page into the WebView and sets
	 * bAnswe. When this is the last question it also sets bSucess, so the next tap finishes the
	 * screen.
	 */
	public void processAnswer() {
		if (bAnswe == false) {

			bAnswe = true;

			if ((mCurrent + 1) >= mExamList.size()) {
				bSucess = true;
				mAnswerTextView.setText("完成");
			} else
				mAnswerTextView.setText("下一题");

			ExamInofItem item = mExamList.get(mCurrent);
			// The chosen option gets a tick or a cross; a lowercase answer letter also counts as a
			// match.
			if (item.getSelect().equals("A")) {
				if (item.getAnswer().equals("A")
						|| item.getAnswer().equals("a"))
					imgJudgeA.setImageDrawable(getResources().getDrawable(
							R.drawable.duihao));
				else
					imgJudgeA.setImageDrawable(getResources().getDrawable(
							R.drawable.cuohao));
				imgJudgeA.setVisibility(View.VISIBLE);
			}
			if (item.getSelect().equals("B")) {
				if (item.getAnswer().equals("B")
						|| item.getAnswer().equals("b"))
					imgJudgeB.setImageDrawable(getResources().getDrawable(
							R.drawable.duihao));
				else
					imgJudgeB.setImageDrawable(getResources().getDrawable(
							R.drawable.cuohao));
				imgJudgeB.setVisibility(View.VISIBLE);
			}
			if (item.getSelect().equals("C")) {
				if (item.getAnswer().equals("C")
						|| item.getAnswer().equals("c"))
					imgJudgeC.setImageDrawable(getResources().getDrawable(
							R.drawable.duihao));
				else
					imgJudgeC.setImageDrawable(getResources().getDrawable(
							R.drawable.cuohao));
				imgJudgeC.setVisibility(View.VISIBLE);
			}
			if (item.getSelect().equals("D")) {
				if (item.getAnswer().equals("D")
						|| item.getAnswer().equals("d"))
					imgJudgeD.setImageDrawable(getResources().getDrawable(
							R.drawable.duihao));
				else
					imgJudgeD.setImageDrawable(getResources().getDrawable(
							R.drawable.cuohao));
				imgJudgeD.setVisibility(View.VISIBLE);
			}

			textAnswerView.setText("正确答案是：" + item.getAnswer());
			textYourAnswerView.setText("您的答案是：" + item.getSelect());

			// Runs after the choice is marked so the correct option always ends with a tick.
			// Example: choice "B" with answer "c" leaves a cross on B and a tick on C.
			setSucessAnswer(item);

			lineAnswerBox.setVisibility(View.VISIBLE);
			linearExamWebview.setVisibility(View.VISIBLE);
			// The explanation is a URL; the client is built from that same URL so links to its
			// host stay inside the WebView.
			mWebView.loadUrl(item.getReason());
			mWebView.setWebViewClient(new HelloWebViewClient(item.getReason()));
		}
	}

	/**
	 * Shows a tick on whichever option matches the answer letter, in either case; an answer
	 * outside A–D marks nothing.
	 */
	public void setSucessAnswer(ExamInofItem item) {
		if (item.getAnswer().equals("A") || item.getAnswer().equals("a")) {
			imgJudgeA.setImageDrawable(getResources().getDrawable(
					R.drawable.duihao));
			imgJudgeA.setVisibility(View.VISIBLE);
		}
		if (item.getAnswer().equals("B") || item.getAnswer().equals("b")) {
			imgJudgeB.setImageDrawable(getResources().getDrawable(
					R.drawable.duihao));
			imgJudgeB.setVisibility(View.VISIBLE);
		}
		if (item.getAnswer().equals("C") || item.getAnswer().equals("c")) {
			imgJudgeC.setImageDrawable(getResources().getDrawable(
					R.drawable.duihao));
			imgJudgeC.setVisibility(View.VISIBLE);
		}
		if (item.getAnswer().equals("D") || item.getAnswer().equals("d")) {
			imgJudgeD.setImageDrawable(getResources().getDrawable(
					R.drawable.duihao));
			imgJudgeD.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Run after each page finishes loading, so it covers the images in the loaded page; tapping
	 * one calls back through the bridge registered as "myObj".
	 */
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
		mWebView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.myObj.openImage(this.src);  " + "    }  "
				+ "}" + "})()");
	}

	/**
	 * Clears the revealed state of the current question: judgment icons, answer box and
	 * explanation are hidden, bAnswe is cleared and the button is disabled until a new choice is
	 * made. It then moves on, and does nothing at all once bSucess is set.
	 */
	public void nextAnswer() {
		if (true == bSucess)
			return;

		mAnswerTextView.setText("对答案");
		lineAnswerBox.setVisibility(View.GONE);
		imgJudgeA.setVisibility(View.GONE);
		imgJudgeB.setVisibility(View.GONE);
		imgJudgeC.setVisibility(View.GONE);
		imgJudgeD.setVisibility(View.GONE);
		linearExamWebview.setVisibility(View.GONE);
		bAnswe = false;
		InitNextButton(false);
		// Runs after the reset so that initSelect in nextExam draws the next item's stored choice
		// on a cleared screen.
		nextExam();
	}
	
	public void nextExam()
	{
		
		// At the last index the index stays put, so the screen is not redrawn.
		if(mCurrent + 1 >= mExamList.size())
		{
			return;
		}
		mCurrent = mCurrent + 1;
		InitExam();
		initSelect();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog that a delete or star request may still be showing when the
		// activity closes.
		mpd.dismiss();
	}

	/**
	 * Opens the full image view for a question image; the URL goes in the "image" extra.
	 */
	public void openImage(String href) {
		Intent intent = new Intent();
		intent.putExtra("image", href);
		intent.setClass(this, ShowWebImageActivity.class);
		startActivity(intent);
	}

	public class JavaScriptObject {
		Context mContxt;

		public JavaScriptObject(Context mContxt) {
			this.mContxt = mContxt;
		}

		public void fun1FromAndroid(String str) {

		}

		
		@JavascriptInterface  
		public void openImage(String href) {
			 Intent intent = new Intent();  
			 intent.putExtra("image", href);    
		      intent.setClass(mContxt, ShowWebImageActivity.class);    
		      mContxt.startActivity(intent);     
		}

		public void fun2(String str) {

		}
	}

	/**
	 * Keeps navigation to the explanation's own host inside the WebView and hands every other link
	 * to the system.
	 */
	private class HelloWebViewClient extends WebViewClient {
		private final String mHost;

		HelloWebViewClient(String baseUrl) {
			// A null base URL, or one with no host, leaves mHost null; every link is then opened
			// externally.
			mHost = baseUrl == null ? null : Uri.parse(baseUrl).getHost();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
			if (web && mHost != null && mHost.length() > 0
					&& mHost.equalsIgnoreCase(uri.getHost())) {
				view.loadUrl(url);
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
				}
			}
			// Always returns true because both branches handle the URL themselves.
			return true;
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		/**
		 * Injects the image click handlers again each time a page finishes loading.
		 */
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			addImageClickListner();
		}
	}

	/**
	 * Loads the question list and the starting position. A null result shows the failure view with
	 * the refresh button; otherwise the fields are filled and InitExam draws the question.
	 */
	public class MyTask extends
			AsyncTask<WrongExamNoteDao, String, ExamInfoListEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ExamInfoListEntity doInBackground(WrongExamNoteDao... daos) {

			// Runs off the main thread and uses the key, guids and type as they are at that
			// moment.
			return daos[0].mapperJson(mKey, mTagGuid, mNoteGuid,mType);
		}

		@Override
		protected void onPostExecute(ExamInfoListEntity result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mExamList = result.getResult();
				mAllCount = result.getCount();
				mExamNameView.setText(result.getName());
				
				String currentStr = result.getCurrent();
				// The server's current value must be a numeric string; anything else throws here.
				mCurrent =Integer.valueOf(currentStr);
				
				// When the index is out of range the type defaults to "0", and InitExam returns
				// without drawing anything.
				if(mExamList.size()>mCurrent)
				{
					ExamInofItem item = mExamList.get(mCurrent);
					mCurrentExamType = item.getType();
				}
				else
					mCurrentExamType ="0";
				InitExam();
				
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * A text question shows only its decoded title; the options and their images are handled by
	 * InitExam.
	 */
	public void initTextExam()
	{
		ExamInofItem item = mExamList.get(mCurrent);
		byte[] decode = Base64.decode(item.getTitle(), Base64.DEFAULT);
		mTitle =new String(decode);
		mTitleTextView.setText(mTitle);
	}
	/**
	 * Shows the rating box and explanation page, and disables the button so the user must pick a
	 * rating before moving on; bAnswe stays false until then.
	 */
	public void processTextAnswer()
	{
		
		lineearTextanswerbox.setVisibility(View.VISIBLE);
		linearViewNothing.setVisibility(View.GONE);
		ExamInofItem item = mExamList.get(mCurrent);
		linearExamWebview.setVisibility(View.VISIBLE);
		mWebView.loadUrl(item.getReason());
		mWebView.setWebViewClient(new HelloWebViewClient(item.getReason()));
		
		mAnswerTextView.setText("下一题");
		InitNextButton(false);
		
	}
	
	/**
	 * Stores the rating in the same select field used for option letters and shows its label. Only
	 * the first rating sets bAnswe, re-enables the button and picks the next or finish label;
	 * later taps only change the stored rating and its label.
	 */
	public void selectTextAnswer(String str)
	{
		ExamInofItem item = mExamList.get(mCurrent);
		item.setSelect(str);
		mExamList.set(mCurrent, item);
		
		if(str.equals("1"))
			mTextAnswerBrief.setText("错误");
		if(str.equals("2"))
			mTextAnswerBrief.setText("模棱两可");
		if(str.equals("3"))
			mTextAnswerBrief.setText("正确");
		
		if(bAnswe==false)
		{
			bAnswe = true;
			InitNextButton(true);
			// At the last question this sets bSucess, so the next tap runs doFinish.
			if((mCurrent + 1) >= mExamList.size())
			{
				bSucess =true;
				mAnswerTextView.setText("完成");
			}
			else
				mAnswerTextView.setText("下一题");
		}
	}

	/**
	 * Deletes the current note on the server and, when that succeeds, removes it locally and
	 * redraws; a null result covers both a missing login key and a failed request.
	 */
	class DeleteNoteAsyncTask extends AsyncTask<Void, Void, CommentRetEntity> {

		@Override
		protected CommentRetEntity doInBackground(Void... params) {
			CommentRetEntity cret;
			if (mKey.equals(""))
				return null;

			cret = mWrongExamNoteDao.mapperDeleteNoteJson(mNoteGuid);
			return cret;
		}

		protected void onPostExecute(CommentRetEntity cret) {
			super.onPostExecute(cret);

			mpd.hide();
			
			if (null != cret) {
				// mAllCount must be numeric; for example "5" becomes "4".
				int count = Integer.valueOf(mAllCount);
				mAllCount = String.valueOf((count-1));
				// The next note now stands at mCurrent (the one before it when the last was
				// deleted); with no note left the screen closes.
				mExamList.remove(mCurrent);
				if (mExamList.isEmpty()) {
					finish();
					return;
				}
				// Example: with three notes and mCurrent 2, deleting the last leaves two notes,
				// and min(2, 1) moves mCurrent to 1.
				mCurrent = Math.min(mCurrent, mExamList.size() - 1);
				InitExam();
				initSelect();

			} else {
				showLongToast("删除失败");
			}

		}
	}
	/**
	 * Asks the server to set the current note's star flag to the opposite of what the item holds;
	 * a null result leaves the icon and the flag unchanged.
	 */
	class StarNoteAsyncTask extends AsyncTask<Void, Void, CommentRetEntity> {

		@Override
		protected CommentRetEntity doInBackground(Void... params) {
			CommentRetEntity cret;
			if (mKey.equals(""))
				return null;
			ExamInofItem current = mExamList.get(mCurrent);
			String star = current.getStar();
			// Example: a flag of "0" sends "1"; any other value sends "0".
			if(star.equals("0"))
			{
				cret = mWrongExamNoteDao.mapperStarNoteJson(mNoteGuid,"1");
				
			}
			else
				cret = mWrongExamNoteDao.mapperStarNoteJson(mNoteGuid,"0");
			return cret;
		}

		protected void onPostExecute(CommentRetEntity cret) {
			super.onPostExecute(cret);
			mpd.hide();
			
			// The flag is read again after the request; that works because nothing else changes it
			// while the request runs.
			if (null != cret) {

				ExamInofItem current = mExamList.get(mCurrent);
				String star = current.getStar();
				// The icon and the item's flag follow the flag read before the request, flipped.
				if(star.equals("0"))
				{
					mStarNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.star));
					
				}
				else
					mStarNoteImg.setImageDrawable(getResources().getDrawable(R.drawable.startgray));
				current.setStar(star.equals("0") ? "1" : "0");

				

			} else {
				showLongToast("删除失败");
			}

		}
	}
	
	/**
	 * The dialog is shown before the task starts and hidden in its onPostExecute.
	 */
	public void deleteWrongNote()
	{
		mpd.show();
		new DeleteNoteAsyncTask().execute();		
	}
	/**
	 * Uses the same dialog-then-task order as a delete.
	 */
	public void starWrongNote()
	{
		mpd.show();
		new StarNoteAsyncTask().execute();	
	}
	
	/**
	 * Called by the answer button once bSucess is set at the end of the list.
	 */
	public void doFinish()
	{
		finish();
	}

}
