/*
 * Works as the "learn" tab. It shows the user's counts of courses, tests, questions and comments
 * plus the purchased courses, and switches to the other tabs through a bottom navigation bar.
 * onCreate wires the views and the listener but loads nothing. onResume re-reads the login key,
 * marks this tab selected and starts MyTask, so every return refreshes the data for the current
 * login. openCourse opens a course by guid in GroupStandInfoActivity, and while the key is empty
 * the mine tab goes to LoginActivity instead of MineActivity.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldaria.train.MainActivity;
import com.meldaria.train.R;
import com.meldaria.train.adapter.IntellAdapter;
import com.meldaria.train.biz.LearnDao;
import com.meldaria.train.entity.LearnEntrity;

/**
 * 学习：用户的课程、测试、提问和评论数，已购课程，点击打开课程
 */
public class IntellActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout loadLayout, loadFaillayout;
	private Button bn_refresh;
	private TextView mCourseCount, mExamCount, mQuestionCount, mCommentCount;
	private ListView mListView;
	private BottomNavigationView navigation;
	private SharedPreferences share;
	/**
	 * Empty means logged out. Both the load and the mine tab depend on it, and it is refreshed
	 * only in onResume.
	 */
	private String mKey = "";
	private LearnDao mLearnDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intell);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", Context.MODE_PRIVATE);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mCourseCount = (TextView) findViewById(R.id.intell_coursecount);
		mExamCount = (TextView) findViewById(R.id.intell_examcount);
		mQuestionCount = (TextView) findViewById(R.id.intell_questioncount);
		mCommentCount = (TextView) findViewById(R.id.intell_commentcount);
		mListView = (ListView) findViewById(R.id.intell_list);
		navigation = (BottomNavigationView) findViewById(R.id.intell_navigation);
		navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
		mLearnDao = new LearnDao(this);
	}

	/**
	 * 每次回到本页都重新读取登录状态，选中学习导航并重新加载
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mKey = share.getString("key", "");
		// Selecting the item in code runs the listener below. Its navigation_intell case only
		// returns true, so no activity starts and the bar shows this tab as current after the user
		// returns from another tab.
		navigation.setSelectedItemId(R.id.navigation_intell);
		new MyTask().execute(mLearnDao);
	}

	private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
			= new BottomNavigationView.OnNavigationItemSelectedListener() {
		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {
			switch (item.getItemId()) {
			case R.id.navigation_java:
				startActivity(new Intent(IntellActivity.this, MainActivity.class));
				return true;
			case R.id.navigation_intell:
				return true;
			case R.id.navigation_exam:
				startActivity(new Intent(IntellActivity.this, ExamHomeActivity.class));
				return true;
			case R.id.navigation_mine:
				startActivity(new Intent(IntellActivity.this, mKey.equals("") ? LoginActivity.class : MineActivity.class));
				return true;
			}
			// Returning false for an unknown id tells the bar not to mark that item as selected.
			return false;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_refresh:
			new MyTask().execute(mLearnDao);
			break;
		}
	}

	public void openCourse(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, GroupStandInfoActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<LearnDao, String, LearnEntrity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected LearnEntrity doInBackground(LearnDao... params) {
			// Reads mKey when the task runs, which is the value from the latest onResume.
			return params[0].mapperJson(mKey);
		}

		@Override
		protected void onPostExecute(LearnEntrity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mCourseCount.setText(result.getCourse_count());
				mExamCount.setText(result.getExam_count());
				mQuestionCount.setText(result.getQuestion_count());
				mCommentCount.setText(result.getComment_count());
				mListView.setAdapter(new IntellAdapter(IntellActivity.this, result.getCourselist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
