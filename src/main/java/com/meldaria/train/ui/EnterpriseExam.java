/*
 * Shows the enterprise question-bank list and sends a chosen bank to login, a test screen or a
 * question list. The login key is read from the "login" preferences in onCreate and again in
 * onResume. MyTask fetches the list with that key on a worker thread. Back on the UI thread, it
 * either fills the ListView through EnterpriseExamAdapter or shows the failure panel with its
 * refresh button. openEnterpriseExam picks the target from the current mKey and the bank name.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.EnterpriseExamAdapter;
import com.meldaria.train.biz.EnterpriseExamDao;
import com.meldaria.train.entity.EnterpriseExamEntity;

/**
 * 企业题库：题库列表，打开题库需要登录
 */
public class EnterpriseExam extends BaseActivity implements View.OnClickListener {
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private EnterpriseExamDao mEnterpriseExamDao;
	private SharedPreferences share;
	/**
	 * An empty string means not logged in, and openEnterpriseExam compares against it. The ""
	 * default of getString keeps it from being null.
	 */
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		((TextView) findViewById(R.id.topbar_title)).setText("企业题库");
		findViewById(R.id.topbar_return).setOnClickListener(this);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mListView = (ListView) findViewById(R.id.list);
		mEnterpriseExamDao = new EnterpriseExamDao(this);
		// The list loads once here, with the key read just above. onResume only refreshes mKey, so
		// after this the list itself reloads only through the refresh button.
		new MyTask().execute(mEnterpriseExamDao);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录后回到本页，题库按新的登录状态打开
		mKey = share.getString("key", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mEnterpriseExamDao);
			break;
		default:
			break;
		}
	}

	/**
	 * 同MainActivity.openEnterpriseExam：需要登录；名字含“编程”的题库打开题目列表，其它的直接做题
	 */
	public void openEnterpriseExam(String guid, String examname) {
		Intent intent = new Intent();
		// An empty key sends the user to LoginActivity with no extras. On return, onResume
		// re-reads mKey, so the next tap opens the bank.
		if (mKey.equals("")) {
			intent.setClass(this, LoginActivity.class);
		} else if (examname.indexOf("编程") == -1) {
			intent.putExtra("examguid", guid);
			intent.putExtra("type", "6");
			intent.putExtra("courseguid", "");
			intent.setClass(this, DoTestActivity.class);
		} else {
			intent.putExtra("examguid", guid);
			intent.putExtra("name", examname);
			intent.setClass(this, ExamListActivity.class);
		}
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<EnterpriseExamDao, String, EnterpriseExamEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected EnterpriseExamEntity doInBackground(EnterpriseExamDao... params) {
			// Runs off the UI thread and reads mKey as it is at the moment the task runs.
			return params[0].mapperJson(mKey);
		}

		@Override
		protected void onPostExecute(EnterpriseExamEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			// A null result is the only failure signal handled here; the loading panel is hidden
			// either way.
			if (result != null) {
				mListView.setAdapter(new EnterpriseExamAdapter(EnterpriseExam.this, result.getItems()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
