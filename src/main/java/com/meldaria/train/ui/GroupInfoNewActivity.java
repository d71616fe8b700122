/*
 * Shows one course, given by the "guid" intent extra, with its cover, price and three lists of
 * lessons, exams and videos, and opens those items. onResume re-reads the login key and reloads
 * the course each time the screen shows, so a login or purchase made elsewhere appears on return.
 * The open methods share the private helper open, which swaps any target for LoginActivity while
 * the key is empty. openVideoBrief and openMessage show CommomDialog popups, and the confirm
 * button of openMessage leads to ordering through the same helper.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.GroupCourseInfoAdapter;
import com.meldaria.train.adapter.GroupExamListAdapter;
import com.meldaria.train.adapter.GroupVideoInfoAdapter;
import com.meldaria.train.biz.GrouInfoNewDao;
import com.meldaria.train.entity.GroupInfoNewEntity;
import com.meldaria.train.utils.AutoHeightListView;
import com.meldaria.train.utils.CommomDialog;

/**
 * 课程（guid）页：课时、考试和实验视频；打开它们需要登录，未开放的提示购买
 */
public class GroupInfoNewActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn, coverImg;
	private LinearLayout loadLayout, loadFaillayout;
	private TextView titleText, priceText;
	public AutoHeightListView mCourseListView, mExamListView, mVideoListView;
	private GrouInfoNewDao mGrouInfoNewDao;
	private String mGuid;
	/**
	 * Empty until onResume first runs. onCreate does not read it, so it is set before MyTask's
	 * first load and before any open call.
	 */
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupinfonew);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.topbar_title);
		coverImg = (ImageView) findViewById(R.id.groupinfonew_cover);
		priceText = (TextView) findViewById(R.id.groupinfonew_price);
		mCourseListView = (AutoHeightListView) findViewById(R.id.groupinfonew_course_list);
		mExamListView = (AutoHeightListView) findViewById(R.id.groupinfonew_exam_list);
		mVideoListView = (AutoHeightListView) findViewById(R.id.groupinfonew_video_list);
		mGrouInfoNewDao = new GrouInfoNewDao(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录或购买后回到本页，按新的状态重新加载
		mKey = getSharedPreferences("login", Activity.MODE_PRIVATE).getString("key", "");
		new MyTask().execute(mGrouInfoNewDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mGrouInfoNewDao);
			break;
		default:
			break;
		}
	}

	/** 打开需要登录的页面，未登录时去登录 */
	private void open(Intent intent, Class<?> screen) {
		// With no key, both the caller's intent and its target are dropped. A fresh empty Intent
		// goes to LoginActivity, so extras such as the guid are not passed on.
		if (mKey.equals("")) {
			intent = new Intent();
			screen = LoginActivity.class;
		}
		intent.setClass(this, screen);
		startActivity(intent);
	}

	public void openArticle(String id, String titlePrefix) {
		// The article id goes as "guid" and this course as "groupguid".
		open(new Intent().putExtra("guid", id).putExtra("groupguid", mGuid), NewShowArticleActivity.class);
	}

	public void openPaper(String id, String type) {
		// Exams open in DoTestActivity with the fixed type "6" and an empty course guid, the same
		// extras EnterpriseExam uses for a bank.
		open(new Intent().putExtra("courseguid", "").putExtra("type", "6").putExtra("examguid", id),
				DoTestActivity.class);
	}

	public void openVideo(String id, String url, String name, String photo) {
		// PlayVideoActivity receives the id and URL as the "guid" and "url" extras.
		open(new Intent().putExtra("guid", id).putExtra("url", url), PlayVideoActivity.class);
	}

	public void openVideoBrief(String brief, String name) {
		// The listener dismisses on either button, so both buttons only close the brief.
		CommomDialog dialog = new CommomDialog(this, R.style.dialog, brief, new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton("关闭");
		dialog.setPositiveButton("知道了");
		dialog.setTitle(name).show();
	}

	// 提示购买：确定后去下单
	public void openMessage() {
		CommomDialog dialog = new CommomDialog(this, R.style.dialog, "您还没有购买课程呢", new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				dialog.dismiss();
				if (confirm) {
					// Only the confirm button leads on. The order screen gets this course's guid,
					// or LoginActivity opens with no extras if the user is not logged in.
					open(new Intent().putExtra("guid", mGuid), VerifyOrderActivity.class);
				}
			}
		});
		dialog.setNegativeButton("关闭");
		dialog.setPositiveButton("购买课程");
		dialog.setTitle("提示框").show();
	}

	public class MyTask extends AsyncTask<GrouInfoNewDao, String, GroupInfoNewEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected GroupInfoNewEntity doInBackground(GrouInfoNewDao... params) {
			// Course guid first, key second, the reverse of the order ExamUnitActivity uses for
			// its own DAO.
			return params[0].mapperJson(mGuid, mKey);
		}

		@Override
		protected void onPostExecute(GroupInfoNewEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				titleText.setText(result.getName());
				// An isbuy of "1" replaces the price with "已购买". Any other value shows the price
				// after a yen sign; for example, price "199" gives "¥199".
				priceText.setText(result.getIsbuy().equals("1") ? "已购买" : "¥" + result.getPrice());
				// imageLoader and options are inherited from BaseActivity; the cover URL is loaded
				// into coverImg with no listener.
				imageLoader.displayImage(result.getCover(), coverImg, options, null);
				mCourseListView.setAdapter(new GroupCourseInfoAdapter(GroupInfoNewActivity.this, result.getTopiclist()));
				mExamListView.setAdapter(new GroupExamListAdapter(GroupInfoNewActivity.this, result.getExamlist()));
				mVideoListView.setAdapter(new GroupVideoInfoAdapter(GroupInfoNewActivity.this, result.getVideolist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
