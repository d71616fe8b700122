package com.meldaria.train.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.CourseInfoAdapter;
import com.meldaria.train.biz.CourseInfoDao;
import com.meldaria.train.entity.GroupInfoNewEntity;

/**
 * 图文课程（guid）的目录：封面和简介，章和节；开放阅读的节打开课文
 */
public class CourseInfoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	private TextView titleText;
	public ListView mListView;
	private CourseInfoDao mCourseInfoDao;
	private String mGuid;
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courseinfo);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		mKey = getSharedPreferences("login", Activity.MODE_PRIVATE).getString("key", "");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.topbar_title);
		mListView = (ListView) findViewById(R.id.courseinfo_list);
		mCourseInfoDao = new CourseInfoDao(this);
		new MyTask().execute(mCourseInfoDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mCourseInfoDao);
			break;
		default:
			break;
		}
	}

	public void openArticle(String id) {
		Intent intent = new Intent();
		intent.putExtra("guid", id);
		intent.putExtra("groupguid", mGuid);
		intent.setClass(this, NewShowArticleActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<CourseInfoDao, String, GroupInfoNewEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected GroupInfoNewEntity doInBackground(CourseInfoDao... params) {
			return params[0].mapperJson(mGuid, mKey);
		}

		@Override
		protected void onPostExecute(GroupInfoNewEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				titleText.setText(result.getName());
				mListView.setAdapter(new CourseInfoAdapter(CourseInfoActivity.this, result.getTopiclist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
