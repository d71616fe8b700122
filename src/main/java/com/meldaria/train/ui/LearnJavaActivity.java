/*
 * Shows the Java learning path. onCreate binds the views and starts MyTask, which fetches a
 * LearnCourse off the main thread using the stored login key. On success the course is kept in
 * mLearnCourse and initValue fills the page, calling job once per row of JOBS to either fill that
 * direction or hide its box. onClick later relies on that visibility: a direction button scrolls
 * to its box when the box is shown and opens the waiting dialog otherwise. A failed load shows the
 * retry view, whose button runs MyTask again.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ChuXueJavaAdapter;
import com.meldaria.train.biz.ChuXuePythonDao;
import com.meldaria.train.entity.ChuXueCourseItem;
import com.meldaria.train.entity.LearnCourse;
import com.meldaria.train.utils.AutoHeightListView;
import com.meldaria.train.utils.CommomDialog;
import com.meldaria.train.utils.CustomScrollView;

import java.util.List;

/**
 * Java学习路线（LearPythonActivity的孪生页）：入门课程和最多四个就业方向，方向二到四没有课程时隐藏
 */
public class LearnJavaActivity extends BaseActivity implements View.OnClickListener {
	/** 每个方向的视图：box、名称、图片、课时、时长、服务、课程列表 */
	private static final int[][] JOBS = {
			{R.id.jobbox_01, R.id.job_name01, R.id.job_photo01, R.id.job_count01, R.id.job_date01, R.id.job_service01, R.id.splider_list},
			{R.id.jobbox_02, R.id.job_name02, R.id.job_photo02, R.id.job_count02, R.id.job_date02, R.id.job_service02, R.id.sjfx_list},
			{R.id.jobbox_03, R.id.job_name03, R.id.job_photo03, R.id.job_count03, R.id.job_date03, R.id.job_service03, R.id.jqxx_list},
			{R.id.jobbox_04, R.id.job_name04, R.id.job_photo04, R.id.job_count04, R.id.job_date04, R.id.job_service04, R.id.sjwj_list}};
	/**
	 * Direction buttons in the same order as the rows of JOBS, so LINES[n] and JOBS[n] describe
	 * the same direction; onClick pairs them by that shared index.
	 */
	private static final int[] LINES = {R.id.linejob01, R.id.linejob02, R.id.linejob03, R.id.linejob04};
	/**
	 * Read once in onCreate from the login preferences; empty when no key is stored, and passed
	 * unchanged to the DAO on every load.
	 */
	private String mKey = "";
	private LinearLayout loadLayout, loadFaillayout, groupinfo_sealbox;
	private ChuXuePythonDao mChuXuePythonDao;
	private CustomScrollView mScrollView;
	private ImageView returnBack, path_photo, base_photo;
	private TextView people_name01, people_name02, people_name03, people_text01, people_text02, people_text03;
	private TextView base_name, base_tag, base_count, base_service, base_price, base_sealprice, base_opprice;
	/** 加载成功前为null，此时点击方向不响应 */
	private LearnCourse mLearnCourse = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learnpython);
		getSupportActionBar().hide();
		TransStatusBar();
		mKey = getSharedPreferences("login", Activity.MODE_PRIVATE).getString("key", "");
		((TextView) findViewById(R.id.topbar_title)).setText("Java学习路线");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mScrollView = (CustomScrollView) findViewById(R.id.python_scroll);
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		people_name01 = (TextView) findViewById(R.id.people_name01);
		people_name02 = (TextView) findViewById(R.id.people_name02);
		people_name03 = (TextView) findViewById(R.id.people_name03);
		people_text01 = (TextView) findViewById(R.id.people_text01);
		people_text02 = (TextView) findViewById(R.id.people_text02);
		people_text03 = (TextView) findViewById(R.id.people_text03);
		path_photo = (ImageView) findViewById(R.id.path_photo);
		base_name = (TextView) findViewById(R.id.base_name);
		base_photo = (ImageView) findViewById(R.id.base_photo);
		base_tag = (TextView) findViewById(R.id.base_tag);
		base_count = (TextView) findViewById(R.id.base_count);
		base_service = (TextView) findViewById(R.id.base_service);
		base_price = (TextView) findViewById(R.id.base_price);
		base_sealprice = (TextView) findViewById(R.id.base_sealprice);
		base_opprice = (TextView) findViewById(R.id.base_opprice);
		// Strikes through base_opprice so it reads as the crossed-out original price; initValue
		// writes the same base price into both base_price and base_opprice.
		base_opprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		groupinfo_sealbox = (LinearLayout) findViewById(R.id.groupinfo_sealbox);
		for (int line : LINES) {
			findViewById(line).setOnClickListener(this);
		}
		findViewById(R.id.groupinfo_join).setOnClickListener(this);
		mChuXuePythonDao = new ChuXuePythonDao(this);
		// The first load starts at once; refresh creates a new MyTask because an AsyncTask
		// instance can execute only once.
		new MyTask().execute(mChuXuePythonDao);
	}

	public class MyTask extends AsyncTask<ChuXuePythonDao, String, LearnCourse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the spinner and hides any earlier failure view, so a retry starts from a clean
			// state.
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected LearnCourse doInBackground(ChuXuePythonDao... params) {
			// Runs off the main thread; a null return is treated as a failed load in
			// onPostExecute.
			return params[0].mapperJavaJson(mKey);
		}

		@Override
		protected void onPostExecute(LearnCourse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				// Stored before initValue, so the join and direction buttons start acting only
				// once a load has succeeded.
				mLearnCourse = result;
				initValue(result);
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 方向一总是显示，方向二到四只在have为"1"时显示；优惠价恰为"0"时显示原价 */
	public void initValue(LearnCourse c) {
		people_name01.setText(c.getPeople_name01());
		people_name02.setText(c.getPeople_name02());
		people_name03.setText(c.getPeople_name03());
		people_text01.setText(c.getPeople_text01());
		people_text02.setText(c.getPeople_text02());
		people_text03.setText(c.getPeople_text03());
		imageLoader.displayImage(c.getPath_photo(), path_photo, options, null);
		base_name.setText(c.getBase_name());
		imageLoader.displayImage(c.getBase_photo(), base_photo, options, null);
		base_tag.setText(c.getBase_tag());
		// Example: a base count of "12" is shown as 共12节课.
		base_count.setText("共" + c.getBase_count() + "节课");
		base_service.setText(c.getBase_service());
		base_price.setText(c.getBase_price());
		base_opprice.setText(c.getBase_price());
		base_sealprice.setText(c.getBase_sealprice());
		// Passing the literal "1" as have is what keeps direction one out of job's hide branch.
		job(0, "1", c.getJob_name01(), c.getJob_photo01(), c.getJob_count01(), c.getJob_date01(), c.getJob_service01(), c.getItems01());
		job(1, c.getHave02(), c.getJob_name02(), c.getJob_photo02(), c.getJob_count02(), c.getJob_date02(), c.getJob_service02(), c.getItems02());
		job(2, c.getHave03(), c.getJob_name03(), c.getJob_photo03(), c.getJob_count03(), c.getJob_date03(), c.getJob_service03(), c.getItems03());
		job(3, c.getHave04(), c.getJob_name04(), c.getJob_photo04(), c.getJob_count04(), c.getJob_date04(), c.getJob_service04(), c.getItems04());
		// Example: a sale price of "0" hides groupinfo_sealbox and makes base_price visible; "0.0"
		// or "" does not match, because equals compares the exact string, and then no visibility
		// is changed here.
		if (c.getBase_sealprice().equals("0")) {
			groupinfo_sealbox.setVisibility(View.GONE);
			base_price.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills direction n from row n of JOBS: column 0 is the box, columns 1 to 5 are the name,
	 * photo, lesson count, duration and service, and column 6 is the course list.
	 */
	private void job(int n, String have, String name, String photo, String count, String date, String service,
			List<ChuXueCourseItem> items) {
		// Hiding the box marks the direction as empty, and onClick checks exactly this visibility.
		// Example: have "0" with n = 2 hides jobbox_03 and leaves its other views unfilled.
		if (!have.equals("1")) {
			findViewById(JOBS[n][0]).setVisibility(View.GONE);
			return;
		}
		((TextView) findViewById(JOBS[n][1])).setText(name);
		imageLoader.displayImage(photo, (ImageView) findViewById(JOBS[n][2]), options, null);
		((TextView) findViewById(JOBS[n][3])).setText("共" + count + "节课");
		((TextView) findViewById(JOBS[n][4])).setText("学习" + date);
		((TextView) findViewById(JOBS[n][5])).setText(service);
		AutoHeightListView list = (AutoHeightListView) findViewById(JOBS[n][6]);
		list.setAdapter(new ChuXueJavaAdapter(this, items));
		// Called after setAdapter, so the height pass sees this direction's new rows.
		setAutoListViewHeightBasedOnChildren(list);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mChuXuePythonDao);
			break;
		case R.id.groupinfo_join:
			// The guid comes from the loaded course, so a click before a successful load does
			// nothing.
			if (mLearnCourse != null) {
				openJingPin(mLearnCourse.getBase_guid());
			}
			break;
		default:
			// 方向按钮：有课程时滚到该方向，否则提示等待上线
			for (int n = 0; n < LINES.length; n++) {
				if (view.getId() == LINES[n] && mLearnCourse != null) {
					// The visibility set by job decides the branch: a hidden box means that
					// direction had no courses.
					if (findViewById(JOBS[n][0]).getVisibility() == View.VISIBLE) {
						mScrollView.scrollTo(0, findViewById(JOBS[n][0]).getTop());
					} else {
						doInfo();
					}
				}
			}
			break;
		}
	}

	/**
	 * Opens the training camp screen with the guid under "guid"; the join button passes the loaded
	 * course's base guid.
	 */
	public void openJingPin(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, TrainingCampActiviity.class);
		startActivity(intent);
	}

	/**
	 * Opens the special-topic screen with the guid under "guid".
	 */
	public void openSpecial(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, ShowSpecialActivity.class);
		startActivity(intent);
	}

	/**
	 * Opens the course screen with the guid under "guid".
	 */
	public void openJiaoCheng(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, GroupStandInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * Tells the user the course is not online yet; both buttons only dismiss the dialog, whatever
	 * the value of confirm.
	 */
	public void doInfo() {
		CommomDialog dialog = new CommomDialog(this, R.style.dialog, "课程等待上线", new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton("关闭");
		dialog.setPositiveButton("取消");
		dialog.setTitle("提示").show();
	}
}
