/*
 * Lists the questions the user follows and opens a chosen one in ShowExamActivity. MyTask asks
 * GetFavExamDao, off the UI thread, for the follows of type FAVTYPE under the login key. It shows
 * them through FavExamAdapter, or the failure panel on a null result. Loading runs in onResume
 * rather than onCreate, so every return to this screen fetches the list again.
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
import com.meldaria.train.adapter.FavExamAdapter;
import com.meldaria.train.biz.GetFavExamDao;
import com.meldaria.train.entity.ExamListEntity;

/**
 * 关注的试题：ShowExamActivity里关注的题目，点击打开题目
 */
public class FavExamActivity extends BaseActivity implements View.OnClickListener {
	/* 试题的关注类型，同ShowExamActivity的关注 */
	private static final String FAVTYPE = "1";
	private ImageView returnBack;
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private SharedPreferences share;
	/**
	 * Read once in onCreate and reused by every later load.
	 */
	private String mKey = "";
	private GetFavExamDao mGetFavExamDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favexam);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.favexam_list);
		mGetFavExamDao = new GetFavExamDao(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在题目里取消关注后不再列出
		new MyTask().execute(mGetFavExamDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mGetFavExamDao);
			break;
		}
	}

	/**
	 * 打开试题，同ExamTjActivity
	 */
	public void openExam(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		// The "type" extra here is the literal "1", set on its own rather than from FAVTYPE,
		// although both hold the same value.
		intent.putExtra("type", "1");
		intent.setClass(this, ShowExamActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<GetFavExamDao, String, ExamListEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected ExamListEntity doInBackground(GetFavExamDao... params) {
			// The second argument selects question follows; FavSpecialActivity passes "2" to its
			// own DAO for courses.
			return params[0].mapperJson(mKey, FAVTYPE);
		}

		@Override
		protected void onPostExecute(ExamListEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				// Each successful load replaces the old adapter with a new one, so the list shows
				// only the latest fetch.
				mListView.setAdapter(new FavExamAdapter(FavExamActivity.this, result.getItems()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
