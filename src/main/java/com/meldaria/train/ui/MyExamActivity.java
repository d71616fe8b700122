/*
 * Lists the user's exam records and lets each one be resumed, analysed or deleted. MyTask loads
 * the records with the stored key, TYPE and TAG every time the screen resumes, and show puts them
 * into a new MyExamAdapter. DeleteTask sends a record guid with the same key, TYPE and TAG and
 * receives the remaining list, which show displays directly without another load. openExam and
 * openExamAnalysis pass the guid and type "0" to their screens.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.MyExamAdapter;
import com.meldaria.train.biz.MyExamDao;
import com.meldaria.train.entity.MyExamEntity;

/**
 * 我的考试：试卷的答题记录，未交卷的继续答题，交卷的看分析，也可删除
 */
public class MyExamActivity extends BaseActivity implements View.OnClickListener {
	/* 只列出试卷的答题记录（继续答题由DoExamActivity打开试卷），不分科目 */
	private static final String TYPE = "0";
	/**
	 * Passed unchanged as the last argument to both DAO calls.
	 */
	private static final String TAG = "";
	private ImageView returnBack;
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private SharedPreferences share;
	private String mKey = "";
	private MyExamDao mMyExamDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myexam);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.myexam_list);
		// No load here: onResume runs after onCreate and performs the first load.
		mMyExamDao = new MyExamDao(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 继续答题回来后显示新的状态
		new MyTask().execute(mMyExamDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			// Retry runs a new task, because an AsyncTask instance can execute only once.
			new MyTask().execute(mMyExamDao);
			break;
		}
	}

	/**
	 * 继续答题
	 */
	public void openExam(String paperguid) {
		Intent intent = new Intent();
		intent.putExtra("guid", paperguid);
		intent.putExtra("type", "0");
		intent.setClass(this, DoExamActivity.class);
		startActivity(intent);
	}

	/**
	 * 答题分析
	 */
	public void openExamAnalysis(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.putExtra("type", "0");
		intent.setClass(this, ExamAnalysisActivity.class);
		startActivity(intent);
	}

	/**
	 * 删除答题记录，服务器返回删除后的列表
	 */
	public void deleteAnswer(String guid) {
		// Runs without the loading view; the list changes only once the server answers.
		new DeleteTask().execute(guid);
	}

	private void show(MyExamEntity result) {
		// Builds a new adapter each time, so the rows shown are exactly the latest list from
		// either task.
		mListView.setAdapter(new MyExamAdapter(this, result.getItems()));
	}

	public class MyTask extends AsyncTask<MyExamDao, String, MyExamEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected MyExamEntity doInBackground(MyExamDao... params) {
			// A null return means failure and shows the retry view.
			return params[0].mapperJson(mKey, TYPE, TAG);
		}

		@Override
		protected void onPostExecute(MyExamEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				show(result);
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public class DeleteTask extends AsyncTask<String, String, MyExamEntity> {
		@Override
		protected MyExamEntity doInBackground(String... params) {
			return mMyExamDao.mapperDeleteJson(params[0], mKey, TYPE, TAG);
		}

		@Override
		protected void onPostExecute(MyExamEntity result) {
			super.onPostExecute(result);
			if (result != null) {
				show(result);
			} else {
				// On failure the list already shown is left unchanged.
				showLongToast("删除失败");
			}
		}
	}
}
