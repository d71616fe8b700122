/*
 * Shows the detail page of one course and routes the user from it to related screens. onCreate
 * binds every view, reads the login key from the "login" preferences and the course guid from the
 * Intent, then starts MyTask, which loads a GroupStandEntity through GroupStandDao off the UI
 * thread and fills the views in onPostExecute. onResume re-reads the key and loads again, so a
 * login done elsewhere takes effect on return. Button clicks and the public open* methods start
 * other activities, most of them only when a key is present and otherwise LoginActivity. Scroll
 * position and the three nav tabs stay in sync through onScrollChanged and setNavStatus, and
 * shareURL sends a course link through the SendMessageToWX API.
 */
package com.meldaria.train.ui;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import com.meldaria.train.utils.CustomScrollView.OnScrollChangeListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Acts as its own click listener for every clickable view bound in onCreate and as the scroll
 * listener of the CustomScrollView, so onClick and onScrollChanged both dispatch on fields set in
 * onCreate.
 */
public class GroupStandInfoActivity extends BaseActivity implements
		OnClickListener, OnScrollChangeListener, CoursePage {

	/**
	 * 返回
	 */
	private ImageView mLinearRetuen;

	/**
	 * Opened on the "login" preferences file in both onCreate and onResume, and only its "key"
	 * entry is read from it.
	 */
	private SharedPreferences share;

	/**
	 * 登录key
	 */
	private String mKey = "";

	/**
	 * 课程guid
	 */
	private String mGuid = "";

	/**
	 * Created once in onCreate and reused by every MyTask run, including the runs started from
	 * onResume; each task receives it as its single parameter.
	 */
	private GroupStandDao mGroupStandDao;
	/**
	 * loading
	 */
	private LinearLayout loadLayout;

	/**
	 * loadfail
	 */
	private LinearLayout loadFaillayout;

	/**
	 * 课程名称
	 */
	private TextView mGroupStandName;

	/**
	 * groupinfo_brief
	 */
	private TextView mGroupStandBrief;

	/**
	 * groupinfo_apply
	 */
	private TextView mGroupStandApply;

	/**
	 * groupinfo_update
	 */
	private TextView mGroupStandUpdaty;

	/**
	 * groupinfo_price
	 */
	private TextView mGroupStandPrice;

	/**
	 * groupinfo_avlidate
	 */
	private TextView mGroupStandAvalidate;

	/**
	 * groupinfo_service
	 */
	private TextView mGroupStandService;

	/**
	 * 讲师名字
	 */
	private TextView mGroupStandTeachName;

	/**
	 * 讲师简介
	 */
	private TextView mGroupStandTeachBrief;

	/**
	 * cover封面
	 */
	private ImageView mGroupCover;

	/**
	 * 讲师头像
	 */
	private ImageView mUserHeadPhoto;

	/**
	 * 课程列表
	 */
	public AutoHeightListView mListView;

	/**
	 * 考试列表
	 */
	public AutoHeightListView mExamListView;

	/**
	 * 课程图表
	 */
	public AutoHeightListView mChartListView;

	/**
	 * 显示文章
	 */
	private WebView mWebView;

	/**
	 * commentbox
	 */
	private LinearLayout lineGroupComment;

	/**
	 * joinbox
	 */
	private LinearLayout lineGroupJoin;

	/**
	 * 联系客服
	 */
	private LinearLayout lineCustom;

	/**
	 * groupcommentcontview
	 */
	private TextView mGroupCommentContView;

	/**
	 * 新版课程详情
	 */
	public CustomScrollView mScrollView;

	/**
	 * 课程大纲
	 */
	private LinearLayout linearGroupnewCoursdir;

	/**
	 * 课程详情dh
	 */
	private LinearLayout linearGroupStandinfoKcxq;

	/**
	 * 课程介绍BTN
	 */
	private LinearLayout mCourseBriefBtn;

	/**
	 * 获取课程资源
	 */
	private LinearLayout groupstandinfo_kczy;

	/**
	 * 考试测验btn
	 */
	private LinearLayout mCourseTestBtn;

	/**
	 * 课程精读
	 */
	private LinearLayout mCourseReadBtn;

	/**
	 * 课程简介
	 */
	private View mCourseBriefSep;

	/**
	 * 考试测验
	 */
	private View mCourseTestSep;

	/**
	 * 课程精读
	 */
	private View mCourseVideoSep;

	/**
	 * 课程简介
	 */
	private TextView mCourseBriefText;

	/**
	 * 考试测验
	 */
	private TextView mCourseTestText;

	/**
	 * 课程精读
	 */
	private TextView mCourseVideoText;

	/**
	 * navbar
	 */
	private LinearLayout linearGroupStandinfoNavBar;

	/**
	 * 考试分割线
	 */
	private LinearLayout linearGroupTestSep;

	/**
	 * 考试box
	 */
	private LinearLayout linearGroupTestBox;

	/**
	 * 图表box
	 */
	private LinearLayout linearGroupChart;

	/**
	 * 分享到微信
	 */
	private LinearLayout mShareWx;

	/**
	 * 课程目录为空时的提示
	 */
	private LinearLayout cours_wait;

	/**
	 * 优惠价
	 */
	private TextView mSealPriceTextView;

	/**
	 * sealbox
	 */
	private LinearLayout linearSealBox;

	/**
	 * 有效期
	 */
	private LinearLayout linearValidateBox;

	/**
	 * btntext
	 */
	private TextView mBtnText;

	/**
	 * 详情分割线
	 */
	private LinearLayout linearGroupXqSep;

	/**
	 * 详情
	 */
	private LinearLayout linearGroupXq;

	/**
	 * 课程名称
	 */
	private String mCourseName = "";

	/**
	 * 简介
	 */
	private String mBrief = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before the findViewById calls below, or each of them would
		// return null and the casts and listener calls would fail.
		setContentView(R.layout.activity_groupstandinfo);
		// Requires the theme to supply a support action bar; it is hidden because the layout holds
		// its own header with the return and share buttons.
		getSupportActionBar().hide();

		TransStatusBar();

		mLinearRetuen = (ImageView) findViewById(R.id.examunit_return);
		mLinearRetuen.setOnClickListener(this);

		// An empty "key" value is the logged-out state: every login check in this class compares
		// mKey with the empty string.
		share = this.getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");

		// The course guid is passed to the DAO and forwarded as the "guid" extra to most child
		// screens; if the Intent carries no such extra it stays null.
		mGuid = getIntent().getStringExtra("guid");

		mShareWx = (LinearLayout) findViewById(R.id.examunit_share);
		mShareWx.setOnClickListener(this);

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		mBtnText = (TextView) findViewById(R.id.dotest_answettext);

		mGroupStandName = (TextView) findViewById(R.id.groupstand_name);

		mGroupStandBrief = (TextView) findViewById(R.id.groupinfo_brief);

		mGroupStandApply = (TextView) findViewById(R.id.groupinfo_apply);

		mGroupStandUpdaty = (TextView) findViewById(R.id.groupinfo_update);

		mGroupStandPrice = (TextView) findViewById(R.id.groupinfo_price);

		mGroupStandAvalidate = (TextView) findViewById(R.id.groupinfo_avlidate);

		mGroupStandService = (TextView) findViewById(R.id.groupinfo_service);

		mGroupStandTeachName = (TextView) findViewById(R.id.groupstand_teachname);

		mGroupStandTeachBrief = (TextView) findViewById(R.id.groupstand_teachbrief);

		mGroupCover = (ImageView) findViewById(R.id.groupstandinfo_cover);

		mUserHeadPhoto = (ImageView) findViewById(R.id.groupstand_headphoto);

		mListView = (AutoHeightListView) findViewById(R.id.courseinfo_list);

		mExamListView = (AutoHeightListView) findViewById(R.id.groupstand_exam_list);

		mChartListView = (AutoHeightListView) findViewById(R.id.chart_list);

		mWebView = (WebView) findViewById(R.id.showarticle_webview);

		// A transparent WebView background lets the layout behind show through.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		// Images referenced by the detail page are fetched without extra calls, and a page that
		// declares no charset is decoded as UTF-8.
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");

		linearGroupXqSep = (LinearLayout) findViewById(R.id.groupstand_xiangqingsep);
		linearGroupXq = (LinearLayout) findViewById(R.id.groupstand_xiangqing);

		mGroupCommentContView = (TextView) findViewById(R.id.group_commentcount);

		lineGroupComment = (LinearLayout) findViewById(R.id.group_comment);
		lineGroupComment.setOnClickListener(this);

		lineGroupJoin = (LinearLayout) findViewById(R.id.groupinfo_join);
		lineGroupJoin.setOnClickListener(this);

		lineCustom = (LinearLayout) findViewById(R.id.groupinfo_custom);
		lineCustom.setOnClickListener(this);

		mScrollView = (CustomScrollView) findViewById(R.id.groupnew_scroll);
		// Scroll events come back to this activity so onScrollChanged can move the highlight of
		// the three-tab bar to the section on screen.
		mScrollView.setOnScrollChangeListener(this);

		linearGroupnewCoursdir = (LinearLayout) findViewById(R.id.groupnew_coursdir);
		linearGroupStandinfoKcxq = (LinearLayout) findViewById(R.id.groupstandinfo_kcxq);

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

		linearGroupChart = (LinearLayout) findViewById(R.id.groupstandinfo_chart);

		mSealPriceTextView = (TextView) findViewById(R.id.groupinfo_seal_price);

		linearSealBox = (LinearLayout) findViewById(R.id.groupinfo_sealbox);
		linearValidateBox = (LinearLayout) findViewById(R.id.groupinfo_avlidatebox);

		cours_wait = (LinearLayout) findViewById(R.id.cours_wait);

		// MyTask is started last, after every view field is bound, because its onPostExecute
		// writes to those fields on the UI thread.
		mGroupStandDao = new GroupStandDao(this);
		new MyTask().execute(mGroupStandDao);
	}

	/**
	 * From Lollipop on, it drops the translucent status and navigation flags, lays the content out
	 * behind the status bar with a stable layout, and lets the window draw the system bar
	 * backgrounds; on KitKat it falls back to a translucent status bar; older versions are left as
	 * they are.
	 */
	private void hideStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Loads one course in doInBackground and applies it in onPostExecute; a null result is the
	 * only failure signal, and the two outcomes differ only in whether the load-fail layout is
	 * shown.
	 */
	public class MyTask extends
			AsyncTask<GroupStandDao, String, GroupStandEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GroupStandEntity doInBackground(GroupStandDao... params) {
			// Reads mKey and mGuid at the moment it runs, so a key refreshed in onResume just
			// before execute is already the one sent.
			return params[0].mapperJson(mKey, mGuid);
		}

		@Override
		protected void onPostExecute(GroupStandEntity result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

				// Name and brief are kept in fields because shareURL uses them later as the
				// message title and description.
				mCourseName = result.getName();
				mBrief = result.getBrief();

				// There is no else branch, so once the label reads "课程答疑" it stays that way for
				// this activity; onClick uses this label text to decide whether the course counts
				// as bought. getIsbuy must not be null here.
				if (result.getIsbuy().equals("1")) {
					mBtnText.setText("课程答疑");
				}

				mGroupStandName.setText(result.getName());

				// The brief arrives Base64 encoded; the decoded bytes become a String in the
				// platform default charset and are trimmed, and this decoded text replaces the raw
				// value stored in mBrief above.
				byte[] decoded = Base64.decode(result.getBrief(),
						Base64.DEFAULT);
				String str = new String(decoded).trim();

				mBrief = str;

				mGroupStandBrief.setText(str);

				mGroupStandApply.setText(result.getApply());

				mGroupStandAvalidate.setText(result.getValidity());

				// Both counts are compared as strings: with "12" and "12" the text becomes
				// "共12课，课程已完结"; with "12" and "5" it reads "共12课，已更新到第5课，" followed by
				// getUpdate().
				if (result.getAllcount().equals(result.getCurrentcount())) {
					mGroupStandUpdaty.setText("共" + result.getAllcount()
							+ "课，课程已完结");
				} else {
					mGroupStandUpdaty.setText("共" + result.getAllcount()
							+ "课，已更新到第" + result.getCurrentcount() + "课，"
							+ result.getUpdate());
				}

				mGroupStandPrice.setText("¥" + result.getPrice());

				// The service text carries HTML markup, which Html.fromHtml turns into styled text
				// before display.
				mGroupStandService.setText(Html.fromHtml(result.getService()));

				mGroupStandTeachName.setText(result.getTeachname());

				mGroupStandTeachBrief.setText(result.getTeachbrief());

				imageLoader.displayImage(result.getCover(), mGroupCover,
						options, null);
				imageLoader.displayImage(result.getTeachphoto(),
						mUserHeadPhoto, options, null);

				// With no topics, the outline section is hidden and the cours_wait hint shown
				// instead, and no adapter is set on mListView.
				if (result.getTopiclist().size() <= 0) {
					linearGroupnewCoursdir.setVisibility(View.GONE);
					cours_wait.setVisibility(View.VISIBLE);
				} else {
					GroupStandInfoAdapter groupStandInfoAdapter = new GroupStandInfoAdapter(
							GroupStandInfoActivity.this, result.getTopiclist());
					mListView.setAdapter(groupStandInfoAdapter);
				}

				// Only an exactly empty URL hides the detail section, its separator and the nav
				// bar; any other value is loaded into the WebView and all three are shown.
				if (result.getBriefurl().equals("")) {
					linearGroupXqSep.setVisibility(View.GONE);
					linearGroupXq.setVisibility(View.GONE);
					linearGroupStandinfoNavBar.setVisibility(View.GONE);
				} else {
					linearGroupStandinfoNavBar.setVisibility(View.VISIBLE);
					linearGroupXqSep.setVisibility(View.VISIBLE);
					linearGroupXq.setVisibility(View.VISIBLE);
					mWebView.loadUrl(result.getBriefurl());
				}

				// A count of exactly "0" shows "暂无评价"; any other value, e.g. "7", shows "共7条评价".
				if (result.getCommentcount().equals("0")) {
					mGroupCommentContView.setText("暂无评价");
				} else {
					mGroupCommentContView.setText("共"
							+ result.getCommentcount() + "条评价");
				}

				// The exam block and its separator are shown only when the exam list has entries,
				// and only then does mExamListView get an adapter.
				if (result.getExamlist().size() <= 0) {
					linearGroupTestSep.setVisibility(View.GONE);
					linearGroupTestBox.setVisibility(View.GONE);
				} else {
					linearGroupTestSep.setVisibility(View.VISIBLE);
					linearGroupTestBox.setVisibility(View.VISIBLE);
					GroupStandExamAdapter groupStandExamAdapter = new GroupStandExamAdapter(
							GroupStandInfoActivity.this, result.getExamlist());
					mExamListView.setAdapter(groupStandExamAdapter);
				}

				// The chart block follows the same rule: hidden for an empty list, shown with a
				// ChartAdapter otherwise.
				if (result.getChartlist().size() <= 0) {
					linearGroupChart.setVisibility(View.GONE);
				} else {
					linearGroupChart.setVisibility(View.VISIBLE);

					ChartAdapter chartAdapter = new ChartAdapter(
							GroupStandInfoActivity.this, result.getChartlist());
					mChartListView.setAdapter(chartAdapter);
				}

				// The discount price counts as absent only when it equals the string "0.00": then
				// the validity box is shown. Any other value, e.g. "49.00", shows the discount box
				// with "¥49.00", hides validity and strikes through the normal price.
				if (result.getSealprice().equals("0.00")) {
					linearSealBox.setVisibility(View.GONE);
					linearValidateBox.setVisibility(View.VISIBLE);
				} else {
					linearSealBox.setVisibility(View.VISIBLE);
					linearValidateBox.setVisibility(View.GONE);
					// The strike-through flag is ORed into the existing paint flags, and no branch
					// in this class clears it, so it stays set on later reloads.
					mGroupStandPrice.getPaint().setFlags(mGroupStandPrice.getPaint().getFlags()
							| Paint.STRIKE_THRU_TEXT_FLAG);
					mSealPriceTextView.setText("¥" + result.getSealprice());
				}
			} else {
				// The loading view is hidden on both paths; on failure the load-fail view takes
				// its place and the other views keep whatever they showed before.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view; only the ids registered in onCreate reach this
		// method.
		switch (v.getId()) {
		case R.id.examunit_return:
			finish();
			break;
		case R.id.examunit_share:
			// Sharing needs a login; without a key the user is sent to LoginActivity instead of
			// seeing the share popup.
			if (!mKey.equals("")) {
				share();
			} else {
				Intent intent = new Intent();
				intent.setClass(GroupStandInfoActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.group_comment:
			Intent intent1 = new Intent();
			intent1.putExtra("guid", mGuid);
			intent1.setClass(GroupStandInfoActivity.this,
					CommentListActivity.class);
			startActivity(intent1);
			break;
		case R.id.groupinfo_join:
			// The label set in onPostExecute decides the action: "课程答疑" opens the question screen,
			// any other label opens the order screen; both need a key, otherwise LoginActivity
			// opens.
			if (mBtnText.getText().equals("课程答疑")) {
				if (!mKey.equals("")) {
					Intent intent2 = new Intent();
					intent2.putExtra("guid", mGuid);
					intent2.setClass(GroupStandInfoActivity.this, CourseQuestionActivity.class);
					startActivity(intent2);
				} else {
					Intent intent = new Intent();
					intent.setClass(GroupStandInfoActivity.this, LoginActivity.class);
					startActivity(intent);
				}
			} else {
				if (!mKey.equals("")) {
					Intent intent3 = new Intent();
					intent3.putExtra("guid", mGuid);
					intent3.setClass(GroupStandInfoActivity.this, VerifyOrderActivity.class);
					startActivity(intent3);
				} else {
					Intent intent = new Intent();
					intent.setClass(GroupStandInfoActivity.this, LoginActivity.class);
					startActivity(intent);
				}
			}
			break;
		// Customer service follows the same rule: the course guid goes to CustomServiceActivity
		// only when a key is present.
		case R.id.groupinfo_custom:
			if (!mKey.equals("")) {
				Intent intent = new Intent();
				intent.putExtra("guid", mGuid);
				intent.setClass(GroupStandInfoActivity.this,
						CustomServiceActivity.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent();
				intent.setClass(GroupStandInfoActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.groupnew_coureinfo:
			// Highlights the first tab by hand, the same way setNavStatus(0) does, before
			// scrolling; the scroll then fires onScrollChanged, which may set the highlight again
			// from the new position.
			mCourseBriefSep.setVisibility(View.VISIBLE);
			mCourseTestSep.setVisibility(View.GONE);
			mCourseVideoSep.setVisibility(View.GONE);

			mCourseBriefText.setTextColor(Color.parseColor("#000000"));
			mCourseTestText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseVideoText.setTextColor(Color.parseColor("#a8a8a8"));

			// Scrolls so the top of the course detail block sits at the top of the scroll view,
			// since getTop is its offset inside the scroll content.
			mScrollView.scrollTo(0,
					linearGroupStandinfoKcxq.getTop());
			break;
		case R.id.groupstandinfo_kczy:
			
			downResource();
			
			break;
		case R.id.groupnew_examtest:

			mCourseBriefSep.setVisibility(View.GONE);
			mCourseTestSep.setVisibility(View.VISIBLE);
			mCourseVideoSep.setVisibility(View.GONE);

			mCourseBriefText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseTestText.setTextColor(Color.parseColor("#000000"));
			mCourseVideoText.setTextColor(Color.parseColor("#a8a8a8"));

			// This tab scrolls to the top of the course outline block, the same boundary
			// onScrollChanged uses to switch to position 1.
			mScrollView.scrollTo(0,
					linearGroupnewCoursdir.getTop());
			break;
		case R.id.groupnew_videocourse:

			mCourseBriefSep.setVisibility(View.GONE);
			mCourseTestSep.setVisibility(View.GONE);
			mCourseVideoSep.setVisibility(View.VISIBLE);

			mCourseBriefText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseTestText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseVideoText.setTextColor(Color.parseColor("#000000"));

			// The third tab scrolls to the detail separator, the boundary onScrollChanged uses for
			// position 2.
			mScrollView.scrollTo(0, linearGroupXqSep.getTop());
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollChanged(CustomScrollView scrollView, int x, int y,
			int oldx, int oldy) {

		// Uses strict comparisons against the section tops. With the outline top at 800 and the
		// detail separator top at 2000, a scrollY of 500 selects tab 0, 1200 selects tab 1 and
		// 2500 selects tab 2, while 0, exactly 800 or exactly 2000 match no branch and leave the
		// highlight unchanged.
		if (mScrollView.getScrollY() > 0
				&& mScrollView.getScrollY() < linearGroupnewCoursdir.getTop()) {
			setNavStatus(0);
		} else if (mScrollView.getScrollY() > linearGroupnewCoursdir.getTop()
				&& mScrollView.getScrollY() < linearGroupXqSep.getTop()) {
			setNavStatus(1);
		} else if (mScrollView.getScrollY() > linearGroupXqSep.getTop()) {
			setNavStatus(2);
		}
	}

	/**
	 * 设置nav
	 * 
	 * @param position
	 */
	public void setNavStatus(int position) {
		// Exactly one separator is visible and one label black ("#000000") for positions 0, 1 and
		// 2; the other two labels turn grey ("#a8a8a8"). Any other position changes nothing.
		if (position == 0) {
			mCourseBriefSep.setVisibility(View.VISIBLE);
			mCourseTestSep.setVisibility(View.GONE);
			mCourseVideoSep.setVisibility(View.GONE);

			mCourseBriefText.setTextColor(Color.parseColor("#000000"));
			mCourseTestText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseVideoText.setTextColor(Color.parseColor("#a8a8a8"));
		} else if (1 == position) {
			mCourseBriefSep.setVisibility(View.GONE);
			mCourseTestSep.setVisibility(View.VISIBLE);
			mCourseVideoSep.setVisibility(View.GONE);

			mCourseBriefText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseTestText.setTextColor(Color.parseColor("#000000"));
			mCourseVideoText.setTextColor(Color.parseColor("#a8a8a8"));
		} else if (2 == position) {
			mCourseBriefSep.setVisibility(View.GONE);
			mCourseTestSep.setVisibility(View.GONE);
			mCourseVideoSep.setVisibility(View.VISIBLE);

			mCourseBriefText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseTestText.setTextColor(Color.parseColor("#a8a8a8"));
			mCourseVideoText.setTextColor(Color.parseColor("#000000"));
		}
	}

	/**
	 * 打开文章
	 * 
	 * @param guid
	 * @param titlePrefix
	 */
	public void openArticle(final String guid, String titlePrefix) {
		// Opens an article only when logged in, passing the article guid as "guid" and this
		// course's guid as "groupguid".
		if (!mKey.equals("")) {
			Intent intent = new Intent();
			intent.putExtra("guid", guid);
			intent.putExtra("groupguid", mGuid);
			intent.setClass(GroupStandInfoActivity.this,
					NewShowArticleActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(GroupStandInfoActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}

	public void openMessage() {

		// Only delegates to courseMessage, which builds and shows the purchase prompt.
		courseMessage();

	}

	// 提示购买
	public void courseMessage() {

		// Builds the prompt each time it is called; the listener gets a flag telling whether the
		// positive "购买课程" button or the negative "关闭" button was pressed.
		CommomDialog dialog = new CommomDialog(GroupStandInfoActivity.this,
				R.style.dialog, "您还没有购买课程呢", new CommomDialog.OnCloseListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						// Both buttons dismiss the dialog; only the positive one then opens
						// VerifyOrderActivity for this course, and no login check is made on this
						// path.
						if (confirm) {
							dialog.dismiss();

							Intent intent = new Intent();
							intent.putExtra("guid", mGuid);
							intent.setClass(GroupStandInfoActivity.this, VerifyOrderActivity.class);
							startActivity(intent);

						} else {
							dialog.dismiss();
						}
					}
				});
		dialog.setNegativeButton("关闭");
		dialog.setPositiveButton("购买课程");
		dialog.setTitle("提示框").show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-reading the key makes a login finished in LoginActivity count as soon as the user
		// comes back. On first start onResume follows onCreate, so this also starts a second load.
		share = this.getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		
		new MyTask().execute(mGroupStandDao);
	}

	/**
	 * 播放视频
	 * 
	 * @param videoguid
	 * @param videoUrl
	 */
	public void openVideo(String videoguid, String videoUrl, String name,
			String photo) {
		// Opens the player only when logged in, passing the video guid and URL as "guid" and
		// "url".
		if (!mKey.equals("")) {
			Intent intent = new Intent();
			intent.putExtra("guid", videoguid);
			intent.putExtra("url", videoUrl);
			intent.setClass(GroupStandInfoActivity.this,
					PlayVideoActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(GroupStandInfoActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 打开试卷
	 */
	public void openPaper(String examGuid, String type) {
		// When logged in, it opens DoTestActivity with the exam guid, an empty "courseguid" and
		// the fixed type "6".
		if (!mKey.equals("")) {
			Intent intent = new Intent();
			intent.putExtra("courseguid", "");
			intent.putExtra("type", "6");
			intent.putExtra("examguid", examGuid);
			intent.setClass(GroupStandInfoActivity.this, DoTestActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(GroupStandInfoActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * resource
	 **/

	public void openResource(String name, String brief, String photoCode,
			String signUrl) {
		// Has no login check; the four arguments go to ResourceInfoActivity as the "name",
		// "brief", "code" and "path" extras.
		Intent intent = new Intent();
		intent.putExtra("name", name);
		intent.putExtra("brief", brief);
		intent.putExtra("code", photoCode);
		intent.putExtra("path", signUrl);
		intent.setClass(GroupStandInfoActivity.this, ResourceInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * 图表
	 * 
	 * @param brief
	 * @param photocode
	 * @param wx
	 */
	public void openChart(String topicname, String brief, String photo,
			String photocode, String wx) {
		// Has no login check either; each argument is copied into an extra of the same meaning and
		// ChartInfoActivity is started.
		Intent intent = new Intent();
		intent.putExtra("name", topicname);
		intent.putExtra("brief", brief);
		intent.putExtra("photo", photo);
		intent.putExtra("photocode", photocode);
		intent.putExtra("wx", wx);
		intent.setClass(GroupStandInfoActivity.this, ChartInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * 分享
	 */
	public void share() {
		// Inflates a new share popup on each call; nothing keeps a reference to it beyond the
		// local pop.
		LayoutInflater mLayoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = mLayoutInflater.inflate(R.layout.popshare, null);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);

		// The popup spans the full width and is only as tall as its content.
		final PopupWindow pop = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// A focusable popup takes touch and key focus while shown, and with outside touch turned
		// off it only closes through the cancel button or the window's own handling.
		pop.setFocusable(true);
		pop.setOutsideTouchable(false);

		LinearLayout wxshare = (LinearLayout) popupView.findViewById(R.id.wxshare);
		wxshare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Sends the link to a chat session; the popup stays open after sending.
				shareURL(SendMessageToWX.Req.WXSceneSession);
				
			}
		});
		
		LinearLayout friendshare = (LinearLayout) popupView.findViewById(R.id.friendshare);
		friendshare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Sends the same link to the timeline scene.
				shareURL(SendMessageToWX.Req.WXSceneTimeline);
				
			}
		});

		LinearLayout cancel = (LinearLayout) popupView.findViewById(R.id.pubshare_cancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				pop.dismiss();

			}
		});
		// The comment-count view only supplies the window to attach to; the popup sits at the
		// bottom centre of that window with no offset.
		pop.showAtLocation(this.mGroupCommentContView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	/**
	 * url
	 * 
	 * @param scene
	 */
	private void shareURL(int scene) {
		// The shared link is the fixed page URL with this course's guid appended as the courseguid
		// query value.
		String url = "http://www.sharesite.example/apppage/sharecoure.aspx?courseguid=" + mGuid;
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		WXMediaMessage msg = new WXMediaMessage(webpage);
		// Title and description come from the fields set in onPostExecute, so before the first
		// load finishes both are empty strings.
		msg.title = mCourseName;
		msg.description = mBrief;
		// The launcher icon, scaled to 200 by 200 with filtering, serves as the message thumbnail.
		Bitmap thumb = ((BitmapDrawable)getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
		msg.setThumbImage(thumbBmp);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Gives each request a unique transaction string so the response can be matched to it.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Only WXSceneSession selects the chat session. Any other value sends to the timeline.
		req.scene = scene == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		// Hands the request to the shared API object held by MyApplication, which does the actual
		// send.
		MyApplication.api.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to the type, so "webpage" becomes "webpage"
		// followed by those digits; a null type gives the digits alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	
	public void downResource(){
		// Opens the resource download screen for this course with no login check.
		Intent intent = new Intent();
		intent.putExtra("guid", mGuid);
		intent.setClass(GroupStandInfoActivity.this,
				DownResourceActivity.class);
		startActivity(intent);
	}
}
