/*
 * Shows the questions and answers of one course: onCreate takes the course guid from the intent
 * and the login key from the "login" preferences, and each onResume starts a MyTask that queries
 * CustomServiceDao off the main thread. On the main thread the task then either fills the list
 * from the result or shows the failure view. The ask button opens AddGroupQuestionActivity with
 * the same guid.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.CourseQuestonAdapter;
import com.meldaria.train.biz.CustomServiceDao;
import com.meldaria.train.entity.CustomServiceEntity;

/**
 * 课程答疑：一门已购课程的问答，列表首行是课程简介；提问后回到这里重新加载
 */
public class CourseQuestionActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	private String mGuid = "";
	private String mKey = "";
	public ListView mListView;
	private CustomServiceDao mCustomServiceDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customservice);
		getSupportActionBar().hide();
		TransStatusBar();

		// Becomes null when the intent carries no "guid" extra, and is then passed on as null.
		mGuid = getIntent().getStringExtra("guid");
		SharedPreferences share = getSharedPreferences("login", Context.MODE_PRIVATE);
		// Falls back to "" when nobody has logged in; the DAO receives that as is.
		mKey = share.getString("key", "");

		mListView = (ListView) findViewById(R.id.custom_list);
		findViewById(R.id.topbar_return).setOnClickListener(this);
		findViewById(R.id.showarticle_commentbtn).setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mCustomServiceDao = new CustomServiceDao(this);
	}

	/**
	 * 每次回到界面都重新加载，刚提的问题随即显示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// An AsyncTask instance can execute only once, so every resume needs a new one.
		new MyTask().execute(mCustomServiceDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.showarticle_commentbtn:
			Intent intent = new Intent();
			intent.putExtra("guid", mGuid);
			intent.putExtra("tag", "课程答疑");
			intent.setClass(this, AddGroupQuestionActivity.class);
			startActivity(intent);
			break;
		}
	}

	public void showImg(String image) {
		Intent intent = new Intent();
		intent.putExtra("image", image);
		intent.setClass(this, ShowWebImageActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<CustomServiceDao, String, CustomServiceEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected CustomServiceEntity doInBackground(CustomServiceDao... params) {
			return params[0].mapperCourseQuestionJson(mGuid, mKey);
		}

		@Override
		protected void onPostExecute(CustomServiceEntity entity) {
			super.onPostExecute(entity);
			loadLayout.setVisibility(View.GONE);
			// A null entity means the load failed; the list keeps whatever adapter an earlier load
			// set.
			if (entity != null) {
				loadFaillayout.setVisibility(View.GONE);
				// Each successful load swaps in a whole new adapter instead of updating the old
				// one.
				mListView.setAdapter(new CourseQuestonAdapter(CourseQuestionActivity.this, entity.getItems(),
						entity.getBrief()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
