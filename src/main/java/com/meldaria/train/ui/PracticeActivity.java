/*
 * Shows one course's detail page and routes the user to related screens. onCreate reads the saved
 * login key from the "login" preferences and the course guid from the launching intent, binds the
 * views, then starts MyTask, which fetches a GroupStandEntity through GroupStandDao on a worker
 * thread and fills the views on the main thread. onResume re-reads the key and runs the load
 * again, so a login finished elsewhere takes effect on return. Most navigation goes to
 * LoginActivity while mKey is empty. A three-tab nav bar follows the scroll position, and a popup
 * shares the course link through the WeChat SDK.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ChartAdapter;
import com.meldaria.train.adapter.GroupStandExamAdapter;
import com.meldaria.train.adapter.GroupStandInfoAdapter;
import com.meldaria.train.app.MyApplication;
import com.meldaria.train.biz.GroupStandDao;
import com.meldaria.train.entity.GroupStandEntity;
import com.meldaria.train.utils.AutoHeightListView;
import com.meldaria.train.utils.CommomDialog;
import com.meldaria.train.utils.CustomScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class PracticeActivity extends BaseActivity implements
		View.OnClickListener ,CustomScrollView.OnScrollChangeListener, CoursePage{

	private TextView mGroupStandName;
	private TextView mGroupStandBrief;
	private TextView mGroupStandApply;
	private TextView mGroupStandUpdaty;
	private TextView mGroupStandPrice;
	private TextView mGroupStandAvalidate;
	private TextView mGroupStandService;
	private TextView mGroupStandTeachName;
	private TextView mGroupStandTeachBrief;
	private TextView mGroupCommentContView;
	private TextView mSealPriceTextView;
	private ImageView mGroupCover;
	private ImageView mUserHeadPhoto;
	private WebView mWebView;
	/**
	 * Handle to the "login" preferences; onCreate and onResume both read the "key" entry from it.
	 */
	private SharedPreferences share;
	/**
	 * Course guid from the "guid" intent extra; getStringExtra gives null if the extra is absent.
	 * It is passed to the DAO, forwarded to most started screens and put into the share URL.
	 */
	private String mGuid = "";
	/**
	 * Login key; the empty string means not logged in, and every login check in this class
	 * compares against "".
	 */
	private String mKey = "";
	public AutoHeightListView mListView,mExamListView,mChartListView;
	/**
	 * Label of the join button; onPostExecute sets it to "课程答疑" for a purchased course, and
	 * onClick reads the label back to choose between question and order screens.
	 */
	private TextView mBtnText;
	private LinearLayout lineGroupComment;
	private LinearLayout lineGroupJoin;
	private LinearLayout lineCustom;
	private ImageView mLinearRetuen;
	private GroupStandDao mGroupStandDao;
	private LinearLayout loadLayout,loadFaillayout;
	private LinearLayout mShareWx;
	/**
	 * Share title; it stays "" until a load succeeds, so sharing earlier sends an empty title.
	 */
	private String mCourseName ="";
	/**
	 * Share description; onPostExecute first stores the raw value, then overwrites it with the
	 * Base64-decoded, trimmed brief.
	 */
	private String mBrief = "";

	//课程目录和课程详情切换
	private LinearLayout mCourseBriefBtn, mCourseTestBtn, mCourseReadBtn,cours_wait;
	/**
	 * Underlines under the three nav tabs; onClick and setNavStatus keep exactly one of them
	 * visible.
	 */
	private View mCourseBriefSep, mCourseTestSep, mCourseVideoSep;
	private TextView mCourseTestText, mCourseVideoText,mCourseBriefText;
	/**
	 * The top of linearGroupXqSep is both a scroll target for the third tab and the boundary for
	 * tab 2 in onScrollChanged.
	 */
	private LinearLayout linearGroupXqSep,linearGroupXq,linearGroupStandinfoNavBar;

	private LinearLayout linearGroupTestSep,linearGroupTestBox;

	/**
	 * Its top is the boundary between tab 0 and tab 1 in onScrollChanged and the scroll target of
	 * the exam tab.
	 */
	private LinearLayout linearGroupnewCoursdir;//目录
	private LinearLayout linearGroupStandinfoKcxq;//详情

	public CustomScrollView mScrollView;//滚动视图

	private LinearLayout linearGroupChart;

	private  LinearLayout linearSealBox;

	private LinearLayout linearValidateBox;

	/**
	 * Clicking this section opens DownResourceActivity through downResource.
	 */
	private LinearLayout groupstandinfo_kczy;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupstandinfo);
		getSupportActionBar().hide();
		TransStatusBar();
		mLinearRetuen = (ImageView) findViewById(R.id.examunit_return);
		mLinearRetuen.setOnClickListener(this);
		// The key must be read before the task starts, because doInBackground reads mKey when it
		// runs.
		share = getSharedPreferences("login", Activity.MODE_PRIVATE);
		mKey = share.getString("key", "");
		Intent intent = getIntent();
		// May be null when the launching intent carries no "guid" extra.
		mGuid = intent.getStringExtra("guid");
		mShareWx = (LinearLayout)findViewById(R.id.examunit_share);
		mShareWx.setOnClickListener(this);
		loadLayout = (LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
		mBtnText = (TextView)findViewById(R.id.dotest_answettext);
		mGroupStandName = (TextView) findViewById(R.id.groupstand_name);
		mGroupStandBrief = (TextView) findViewById(R.id.groupinfo_brief);
		mGroupStandApply = (TextView)findViewById(R.id.groupinfo_apply);
		mGroupStandUpdaty = (TextView)findViewById(R.id.groupinfo_update);
		mGroupStandPrice = (TextView) findViewById(R.id.groupinfo_price);
		mGroupStandAvalidate = (TextView)findViewById(R.id.groupinfo_avlidate);
		mGroupStandService = (TextView)findViewById(R.id.groupinfo_service);
		mGroupStandTeachName = (TextView)findViewById(R.id.groupstand_teachname);
		mGroupStandTeachBrief = (TextView)findViewById(R.id.groupstand_teachbrief);
		mGroupCover = (ImageView)findViewById(R.id.groupstandinfo_cover);
		mUserHeadPhoto = (ImageView)findViewById(R.id.groupstand_headphoto);
		mListView = (AutoHeightListView)findViewById(R.id.courseinfo_list);
		mExamListView = (AutoHeightListView)findViewById(R.id.groupstand_exam_list);
		mChartListView = (AutoHeightListView)findViewById(R.id.chart_list);
		mWebView = (WebView)findViewById(R.id.showarticle_webview);
		// A transparent background lets the page behind show through the web content.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		linearGroupXqSep = (LinearLayout)findViewById(R.id.groupstand_xiangqingsep);
		linearGroupXq = (LinearLayout)findViewById(R.id.groupstand_xiangqing);
		mGroupCommentContView = (TextView) findViewById(R.id.group_commentcount);
		lineGroupComment = (LinearLayout)findViewById(R.id.group_comment);
		lineGroupComment.setOnClickListener(this);
		lineGroupJoin = (LinearLayout)findViewById(R.id.groupinfo_join);
		lineGroupJoin.setOnClickListener(this);
		lineCustom = (LinearLayout)findViewById(R.id.groupinfo_custom);
		lineCustom.setOnClickListener(this);

		mScrollView = (CustomScrollView) findViewById(R.id.groupnew_scroll);
		mScrollView.setOnScrollChangeListener(this);
		linearGroupnewCoursdir = (LinearLayout) findViewById(R.id.groupnew_coursdir);
		linearGroupStandinfoKcxq = (LinearLayout) findViewById(R.id.groupstandinfo_kcxq);
		//课程目录和课程详情切换
		mCourseBriefBtn = (LinearLayout) findViewById(R.id.groupnew_coureinfo);
		mCourseBriefBtn.setOnClickListener(this);
		groupstandinfo_kczy = (LinearLayout) findViewById(R.id.groupstandinfo_kczy);
		groupstandinfo_kczy.setOnClickListener(this);
		mCourseTestBtn = (LinearLayout) findViewById(R.id.groupnew_examtest);
		mCourseTestBtn.setOnClickListener(this);
		mCourseReadBtn = (LinearLayout) findViewById(R.id.groupnew_videocourse);
		mCourseReadBtn.setOnClickListener(this);
		mCourseBriefSep = findViewById(R.id.groupnew_coureinfo_sep);
		mCourseTestSep = findViewById(R.id.groupnew_examtest_sep);
		mCourseVideoSep = findViewById(R.id.groupnew_videocourse_sep);
		mCourseBriefText = (TextView) findViewById(R.id.groupnew_coureinfo_text);
		mCourseTestText = (TextView) findViewById(R.id.groupnew_examtest_text);
		mCourseVideoText = (TextView) findViewById(R.id.groupnew_videocourse_text);
		linearGroupStandinfoNavBar = (LinearLayout) findViewById(R.id.groupstand_navbar);
		linearGroupTestSep = (LinearLayout) findViewById(R.id.groupstand_examtestsep);
		linearGroupTestBox = (LinearLayout) findViewById(R.id.groupstand_examtest);
		linearGroupChart = (LinearLayout)findViewById(R.id.groupstandinfo_chart) ;
		mSealPriceTextView =(TextView) findViewById(R.id.groupinfo_seal_price) ;
		linearSealBox = (LinearLayout) findViewById(R.id.groupinfo_sealbox) ;
		linearValidateBox = (LinearLayout) findViewById(R.id.groupinfo_avlidatebox) ;
		cours_wait = (LinearLayout) findViewById(R.id.cours_wait) ;
		// One DAO is created here and reused by every later load started from onResume.
		mGroupStandDao = new GroupStandDao(this);//创建Dao对像
		// A new MyTask is needed for each load, since an AsyncTask instance can be executed only
		// once.
		new MyTask().execute(mGroupStandDao);
	}


	/**
	 * On API 21 and up, clears the translucent bar flags, lays content out under the status bar
	 * and lets the window draw the bar backgrounds; on API 19–20 it falls back to a translucent
	 * status bar. Below API 19 nothing changes.
	 */
	private void hideStatusBar(){//隐藏状态
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

	}
	

	/**
	 * Inner, non-static task so it can read mKey and mGuid and write the activity's views;
	 * doInBackground runs on a worker thread and onPostExecute on the main thread.
	 */
	public class MyTask extends AsyncTask<GroupStandDao, String, GroupStandEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected GroupStandEntity doInBackground(GroupStandDao... params) {
			// params[0] is the DAO passed to execute; a null result is treated as a failed load.
			return params[0].mapperJson(mKey,mGuid);//调用Dao对像的方法
		}

		@Override
		protected void onPostExecute(GroupStandEntity entity) {
			super.onPostExecute(entity);
				// A null entity hides the spinner and shows the failure layout instead.
				if(entity!=null){
					loadLayout.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.GONE);
					mCourseName = entity.getName();
					mBrief = entity.getBrief();
					// Any value other than "1" leaves the label as the layout or an earlier load
					// set it; nothing here changes it back.
					if(entity.getIsbuy().equals("1")){
						mBtnText.setText("课程答疑");
					}
					mGroupStandName.setText(entity.getName());
					// The brief arrives Base64-encoded and is turned into text with the platform
					// default charset, then trimmed.
					byte[] briefBytes = Base64.decode(entity.getBrief(),Base64.DEFAULT);
					String brief = new String(briefBytes);
					brief=brief.trim();
					mBrief = brief;
					mGroupStandBrief.setText(brief);
					mGroupStandApply.setText(entity.getApply());
					mGroupStandAvalidate.setText(entity.getValidity());
					// The counts are compared as strings. Example: "12" and "12" gives
					// "共12课，课程已完结"; "12" and "8" gives "共12课，已更新到第8课，" followed by the update
					// text.
					if(entity.getAllcount().equals(entity.getCurrentcount())){
						mGroupStandUpdaty.setText("共"+entity.getAllcount()+"课，课程已完结");
					}else{
						mGroupStandUpdaty.setText("共" + entity.getAllcount()+"课，已更新到第" + entity.getCurrentcount() + "课，" + entity.getUpdate());
					}
					mGroupStandPrice.setText("¥"+entity.getPrice());
					// The service text is HTML, so it is rendered through Html.fromHtml instead of
					// shown raw.
					mGroupStandService.setText(Html.fromHtml(entity.getService()));
					mGroupStandTeachName.setText(entity.getTeachname());
					mGroupStandTeachBrief.setText(entity.getTeachbrief());
					imageLoader.displayImage(entity.getCover(), mGroupCover, options, null);
					imageLoader.displayImage(entity.getTeachphoto(), mUserHeadPhoto, options, null);

					// A non-empty list gets its adapter and leaves whatever visibility the layout
					// or an earlier load set.
					if(entity.getTopiclist().size()<=0){//课程目录
						linearGroupnewCoursdir.setVisibility(View.GONE);
						cours_wait.setVisibility(View.VISIBLE);
					}else{
						mListView.setAdapter(new GroupStandInfoAdapter(PracticeActivity.this, entity.getTopiclist()));
					}

					// An empty detail URL hides the detail section and the whole nav bar;
					// otherwise both are shown and the web view loads the URL.
					if(entity.getBriefurl().equals("")){
						linearGroupXqSep.setVisibility(View.GONE);
						linearGroupXq.setVisibility(View.GONE);
						linearGroupStandinfoNavBar.setVisibility(View.GONE);
					}else{
						linearGroupStandinfoNavBar.setVisibility(View.VISIBLE);
						linearGroupXqSep.setVisibility(View.VISIBLE);
						linearGroupXq.setVisibility(View.VISIBLE);
						mWebView.loadUrl(entity.getBriefurl());
					}

					// Only the exact string "0" counts as no comments; any other value is shown as
					// a count.
					if(entity.getCommentcount().equals("0")){
						mGroupCommentContView.setText("暂无评价");
					}else{
						mGroupCommentContView.setText("共" + entity.getCommentcount() + "条评价");
					}

					// The exam section is hidden for an empty exam list and shown with its adapter
					// otherwise.
					if(entity.getExamlist().size()<=0){//考试列表
						linearGroupTestSep.setVisibility(View.GONE);
						linearGroupTestBox.setVisibility(View.GONE);
					}else{
						linearGroupTestSep.setVisibility(View.VISIBLE);
						linearGroupTestBox.setVisibility(View.VISIBLE);
						mExamListView.setAdapter(new GroupStandExamAdapter(PracticeActivity.this, entity.getExamlist()));
					}


					// The chart section follows the same rule: hidden when the list is empty,
					// shown with a ChartAdapter when not.
					if(entity.getChartlist().size()<=0){//授课老师
						linearGroupChart.setVisibility(View.GONE);
					}else{
						linearGroupChart.setVisibility(View.VISIBLE);
						mChartListView.setAdapter(new ChartAdapter(PracticeActivity.this, entity.getChartlist()));
					}

					// "0.00" means no sealed price: the validity box shows and the seal box hides.
					// Any other value strikes through the regular price and shows the sealed one,
					// e.g. sealprice "99.00" shows "¥99.00" beside the struck price. The strike
					// flag is OR-ed in and is not cleared on later loads.
					if(entity.getSealprice().equals("0.00")){//是否封盘
						linearSealBox.setVisibility(View.GONE);
						linearValidateBox.setVisibility(View.VISIBLE);
					}else{
						linearSealBox.setVisibility(View.VISIBLE);
						linearValidateBox.setVisibility(View.GONE);
						mGroupStandPrice.getPaint().setFlags(mGroupStandPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
						mSealPriceTextView.setText("¥"+entity.getSealprice());
					}

				}else{
					loadLayout.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.VISIBLE);
				}
		}
	}


	/**
	 * Dispatches every click this activity registered in onCreate by view id.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.examunit_return:
				this.finish();
				break;
			case R.id.groupinfo_custom:
				// Customer service needs a login: with a key it opens CustomServiceActivity with
				// the course guid, otherwise LoginActivity.
				if(!mKey.equals("")){
					Intent intent = new Intent();
					intent.putExtra("guid", mGuid);
					intent.setClass(PracticeActivity.this, CustomServiceActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClass(PracticeActivity.this, LoginActivity.class);
					startActivity(intent);
				}
				break;
			// The comment list opens without any login check.
			case R.id.group_comment:
				Intent intent = new Intent();
				intent.putExtra("guid", mGuid);
				intent.setClass(PracticeActivity.this, CommentListActivity.class);
				startActivity(intent);
				break;
			case R.id.examunit_share:
				// Sharing needs a login; without a key the share popup never appears.
				if(!mKey.equals("")){
					share();
				}else{
					Intent intent1 = new Intent();
					intent1.setClass(PracticeActivity.this, LoginActivity.class);
					startActivity(intent1);
				}
				break;
			case R.id.groupinfo_join:
				// The label set in onPostExecute decides the branch: purchased courses go to
				// CourseQuestionActivity, others to VerifyOrderActivity; both branches send a user
				// with no key to LoginActivity.
				if(mBtnText.getText().equals("课程答疑")){
					if(!mKey.equals("")){
						Intent courseintent = new Intent();
						courseintent.putExtra("guid",mGuid);
						courseintent.setClass(PracticeActivity.this, CourseQuestionActivity.class);
						startActivity(courseintent);
					}else{
						Intent intent1 = new Intent();
						intent1.setClass(PracticeActivity.this, LoginActivity.class);
						startActivity(intent1);
					}
				}else{
					if(!mKey.equals("")){
						Intent orderintent = new Intent();
						orderintent.putExtra("guid",mGuid);
						orderintent.setClass(PracticeActivity.this, VerifyOrderActivity.class);
						startActivity(orderintent);
					}else{
						Intent intent1 = new Intent();
						intent1.setClass(PracticeActivity.this, LoginActivity.class);
						startActivity(intent1);
					}
				}
				break;
			// The three tab cases set the same highlight as setNavStatus with 0, 1 and 2, then
			// scroll the page to their section's top.
			case R.id.groupnew_coureinfo:
				mCourseBriefSep.setVisibility(View.VISIBLE);
				mCourseTestSep.setVisibility(View.GONE);
				mCourseVideoSep.setVisibility(View.GONE);
				mCourseBriefText.setTextColor(Color.parseColor("#000000"));
				mCourseTestText.setTextColor(Color.parseColor("#a8a8a8"));
				mCourseVideoText.setTextColor(Color.parseColor("#a8a8a8"));
				// The first tab scrolls to linearGroupStandinfoKcxq, not to the directory block.
				mScrollView.scrollTo(0, linearGroupStandinfoKcxq.getTop());
				break;
			case R.id.groupstandinfo_kczy:
				downResource();//打开课程资源下载页面
				break;
			case R.id.groupnew_examtest:
				mCourseBriefSep.setVisibility(View.GONE);
				mCourseTestSep.setVisibility(View.VISIBLE);
				mCourseVideoSep.setVisibility(View.GONE);
				mCourseBriefText.setTextColor(Color.parseColor("#a8a8a8"));
				mCourseTestText.setTextColor(Color.parseColor("#000000"));
				mCourseVideoText.setTextColor(Color.parseColor("#a8a8a8"));
				mScrollView.scrollTo(0, linearGroupnewCoursdir.getTop());
				break;
			case R.id.groupnew_videocourse:
				mCourseBriefSep.setVisibility(View.GONE);
				mCourseTestSep.setVisibility(View.GONE);
				mCourseVideoSep.setVisibility(View.VISIBLE);
				mCourseBriefText.setTextColor(Color.parseColor("#a8a8a8"));
				mCourseTestText.setTextColor(Color.parseColor("#a8a8a8"));
				mCourseVideoText.setTextColor(Color.parseColor("#000000"));
				mScrollView.scrollTo(0, linearGroupXqSep.getTop());
				break;
		}
	}

	@Override
	public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
		if(mScrollView.getScrollY()>0&&mScrollView.getScrollY()<linearGroupnewCoursdir.getTop()){
			setNavStatus(0);
		}
		else if(mScrollView.getScrollY()>linearGroupnewCoursdir.getTop()&&mScrollView.getScrollY()<linearGroupXqSep.getTop()){
			setNavStatus(1);
		}
		else if(mScrollView.getScrollY()>linearGroupXqSep.getTop()){
			setNavStatus(2);
		}

	}

	//设置导航的状态
	public void setNavStatus(int type){
		// Type 0, 1 and 2 highlight the first, second and third tab; any other value changes
		// nothing.
		if(type==0){
			mCourseBriefSep.setVisibility(View.VISIBLE);
			mCourseTestSep.setVisibility(View.GONE);
			mCourseVideoSep.setVisibility(View.GONE);
			mCourseBriefText.setTextColor(Color.parseColor("#000000"));
			mCourseTestText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseVideoText.setTextColor(Color.parseColor("#a8a8a8"));
		}else if(1==type){
			mCourseBriefSep.setVisibility(View.GONE);
			mCourseTestSep.setVisibility(View.VISIBLE);
			mCourseVideoSep.setVisibility(View.GONE);
			mCourseBriefText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseTestText.setTextColor(Color.parseColor("#000000"));
			mCourseVideoText.setTextColor(Color.parseColor("#a8a8a8"));
		}else if(2==type){
			mCourseBriefSep.setVisibility(View.GONE);
			mCourseTestSep.setVisibility(View.GONE);
			mCourseVideoSep.setVisibility(View.VISIBLE);
			mCourseBriefText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseTestText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseVideoText.setTextColor(Color.parseColor("#000000"));
		}
	}

	/**
	 * With a key, opens NewShowArticleActivity with the article guid and this course's guid;
	 * without one, LoginActivity.
	 */
	public void openArticle(String articleguid,String titlePrefix){
		if(!mKey.equals("")){
			Intent intent = new Intent();
			intent.putExtra("guid",articleguid);
			intent.putExtra("groupguid",mGuid);
			intent.setClass(PracticeActivity.this, NewShowArticleActivity.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent();
			intent.setClass(PracticeActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Delegates straight to courseMessage.
	 */
	public void openMessage(){
		courseMessage();
	}

	/**
	 * Shows a dialog saying the course is not bought yet. The confirm button dismisses it and
	 * opens VerifyOrderActivity for this course; the other button only dismisses.
	 */
	public void courseMessage(){//提示没有购买课程
		final CommomDialog dialog =new CommomDialog(this, R.style.dialog, "您还没有购买课程呢", new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if (confirm) {
					dialog.dismiss();
					Intent intent = new Intent();
					intent.putExtra("guid",mGuid);
					intent.setClass(PracticeActivity.this, VerifyOrderActivity.class);
					startActivity(intent);
					}else{
					dialog.dismiss();
				}
			}
		});
		// The negative button is "关闭" (close) and the positive one is "购买课程" (buy course).
		dialog.setNegativeButton("关闭");
		dialog.setPositiveButton("购买课程");
		dialog.setTitle("提示框").show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading the key here makes a login finished in LoginActivity count as soon as the
		// user returns.
		share = getSharedPreferences("login", Activity.MODE_PRIVATE);
		mKey = share.getString("key", "");
		new MyTask().execute(mGroupStandDao);
	}

	/**
	 * With a key, opens PlayVideoActivity with the video guid and URL; without one, LoginActivity.
	 */
	public void openVideo(String videoguid,String url,String name,String photo){
		if(!mKey.equals("")){
			Intent intent = new Intent();
			intent.putExtra("guid",videoguid);
			intent.putExtra("url",url);
			intent.setClass(PracticeActivity.this, PlayVideoActivity.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent();
			intent.setClass(PracticeActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * With a key, opens DoTestActivity for the given exam; without one, LoginActivity.
	 */
	public void openPaper(String examGuid,String type){
		if(!mKey.equals("")){
			Intent intent = new Intent();
			// courseguid is always sent empty with type "6". The exam is identified only by
			// examguid, which carries examGuid.
			intent.putExtra("courseguid", "");
			intent.putExtra("type", "6");
			intent.putExtra("examguid",examGuid);
			intent.setClass(PracticeActivity.this, DoTestActivity.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent();
			intent.setClass(PracticeActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * No login check is made here.
	 */
	public void openResource(String name,String brief,String code,String path){
		Intent intent = new Intent();
		intent.putExtra("name", name);
		intent.putExtra("brief", brief);
		intent.putExtra("code", code);
		intent.putExtra("path", path);
		intent.setClass(PracticeActivity.this, ResourceInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * No login check is made here.
	 */
	public void openChart(String topicname,String brief,String photo,String photocode,String wx){
		Intent intent = new Intent();
		intent.putExtra("name",topicname);
		intent.putExtra("brief",brief);
		intent.putExtra("photo",photo);
		intent.putExtra("photocode",photocode);
		intent.putExtra("wx",wx);
		intent.setClass(PracticeActivity.this, ChartInfoActivity.class);
		startActivity(intent);
	}


	/**
	 * Shows a bottom popup with chat-share, timeline-share and cancel entries; only cancel
	 * dismisses it from here.
	 */
	public void share(){
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = layoutInflater.inflate(R.layout.popshare, null);//布局文件
		popView.setFocusable(true);
		popView.setFocusableInTouchMode(true);
		final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup takes key and touch focus; with outside touch off, touches outside do
		// not close it.
		pop.setFocusable(true);
		pop.setOutsideTouchable(false);
		LinearLayout tvwx = (LinearLayout) popView
				.findViewById(R.id.wxshare);
		tvwx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareURL(SendMessageToWX.Req.WXSceneSession);
			}
		});
		LinearLayout tvFriend = (LinearLayout) popView
				.findViewById(R.id.friendshare);
		tvFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {				
				shareURL(SendMessageToWX.Req.WXSceneTimeline);
			}
		});
		LinearLayout btn_cancel = (LinearLayout) popView
				.findViewById(R.id.pubshare_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		// The comment-count view only supplies the window to attach to; the popup is placed at the
		// bottom centre.
		pop.showAtLocation(mGroupCommentContView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	//微信分享
	private void shareURL(int flag) {
		// The shared link is built from the course guid; title and description come from fields
		// filled by the last successful load.
		String url = "http://share.example/apppage/sharecoure.aspx?courseguid="+mGuid;
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mCourseName;
		msg.description = mBrief;
		// The launcher icon, scaled to 200×200, is used as the share thumbnail.
		Bitmap thumb = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200,200, true);
		msg.setThumbImage(thumbBmp);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is "webpage" followed by the current time in milliseconds.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// WXSceneSession maps to a chat share, and any other value to the timeline. The callers
		// pass the SDK's own scene constants.
		req.scene = flag == SendMessageToWX.Req.WXSceneSession?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
		// Sends the request through the shared SDK handle kept in MyApplication; the return value
		// is not checked.
		MyApplication.api.sendReq(req);
	}

	/**
	 * A null type yields the bare millisecond time; otherwise the type is prefixed to it.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) :type + System.currentTimeMillis();
	}

	/**
	 * Opens DownResourceActivity for this course without checking the login key.
	 */
	public void downResource(){
		Intent intent = new Intent();
		intent.putExtra("guid",mGuid);
		intent.setClass(PracticeActivity.this, DownResourceActivity.class);
		startActivity(intent);
	}



}
