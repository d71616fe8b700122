package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.CourseListItemAdapter;
import com.meldaria.train.biz.CourseListDao;
import com.meldaria.train.entity.CourseListEntity;

/**
 * 课程列表：一个列表（guid）里的课程，点开课程页
 */
public class CourseListActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private CourseListDao mCourseListDao;
	private String mGuid;
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		mKey = getSharedPreferences("login", MODE_PRIVATE).getString("key", "");
		((TextView) findViewById(R.id.topbar_title)).setText("课程列表");
		findViewById(R.id.topbar_return).setOnClickListener(this);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mListView = (ListView) findViewById(R.id.list);
		mCourseListDao = new CourseListDao(this);
		new MyTask().execute(mCourseListDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mCourseListDao);
			break;
		default:
			break;
		}
	}

	public void openCourse(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, GroupStandInfoActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<CourseListDao, String, CourseListEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected CourseListEntity doInBackground(CourseListDao... params) {
			return params[0].mapperJson(mGuid, mKey);
		}

		@Override
		protected void onPostExecute(CourseListEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mListView.setAdapter(new CourseListItemAdapter(CourseListActivity.this, result.getCourselist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
