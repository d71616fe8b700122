/*
 * Shows the practice-course list screen. On create it reads the login key from the "login"
 * preferences and starts MyTask, which fetches a NewCourseListJson in the background and fills two
 * auto-height lists, one from getItems and one from getItemsjc. The loading view shows while a
 * fetch runs, and the failure view replaces it when the fetch returns null; that view's refresh
 * button starts a new MyTask. openCourse and openGroup are public entry points that start
 * PracticeActivity or GroupStandInfoActivity with the item's guid under the "guid" extra.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldaria.train.R;
import com.meldaria.train.adapter.NewCourseAdapter;
import com.meldaria.train.adapter.NewCourseListItem2Adapter;
import com.meldaria.train.biz.GetNewCourseListDao;
import com.meldaria.train.entity.NewCourseListJson;
import com.meldaria.train.utils.AutoHeightListView;

/**
 * 实战演习：实战课程打开PracticeActivity，教程打开GroupStandInfoActivity
 */
public class NewCourseListActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	public AutoHeightListView mListView, mItem2ListView;
	private GetNewCourseListDao mGetNewCourseListDao;
	/**
	 * Login key sent with each fetch; it starts as an empty string, and getString falls back to an
	 * empty string, so it is never null.
	 */
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newcourselist);
		getSupportActionBar().hide();
		TransStatusBar();
		mKey = getSharedPreferences("login", Activity.MODE_PRIVATE).getString("key", "");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mListView = (AutoHeightListView) findViewById(R.id.newcourse_list);
		mItem2ListView = (AutoHeightListView) findViewById(R.id.newcourse_list2);
		mGetNewCourseListDao = new GetNewCourseListDao(this);
		new MyTask().execute(mGetNewCourseListDao);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading the key here changes only later fetches, because no fetch starts in onResume:
		// a key changed on another screen is first used by the next refresh tap.
		mKey = getSharedPreferences("login", Activity.MODE_PRIVATE).getString("key", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mGetNewCourseListDao);
			break;
		default:
			break;
		}
	}

	public void openCourse(String courseguid) {
		Intent intent = new Intent();
		intent.putExtra("guid", courseguid);
		intent.setClass(this, PracticeActivity.class);
		startActivity(intent);
	}

	public void openGroup(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, GroupStandInfoActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<GetNewCourseListDao, String, NewCourseListJson> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected NewCourseListJson doInBackground(GetNewCourseListDao... params) {
			// Runs off the UI thread and reads mKey when the task runs, so the key current at that
			// moment is the one sent, not the one seen when the task was created.
			return params[0].mapperJson(mKey);
		}

		@Override
		protected void onPostExecute(NewCourseListJson result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				// Each successful load sets new adapters instead of updating the old ones, so a
				// refresh replaces both lists in full.
				mListView.setAdapter(new NewCourseAdapter(NewCourseListActivity.this, result.getItems()));
				mItem2ListView.setAdapter(new NewCourseListItem2Adapter(NewCourseListActivity.this, result.getItemsjc()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
