/*
 * Lists the user's wrong-question categories with their counts and opens one category's list on
 * request. onCreate only wires the views and creates the DAO. Loading happens in onResume, so the
 * counts are fetched on first show, again each time the user comes back, and on refresh. MyTask
 * calls the DAO off the UI thread with an empty first argument and the stored login key, then
 * fills the ListView or shows the failure panel.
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
import com.meldaria.train.adapter.WrongExamTagAdapter;
import com.meldaria.train.biz.WrongExamTagDao;
import com.meldaria.train.entity.WrongExamTagEntity;

/**
 * 错题本：按分类列出错题数，点击打开该分类的错题列表
 */
public class ErrorExamActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBack;
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private SharedPreferences share;
	/**
	 * Read once in onCreate; unlike the list, it is not re-read in onResume.
	 */
	private String mKey = "";
	private WrongExamTagDao mWrongExamTagDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_errorexam);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.errorexam_taglist);
		mWrongExamTagDao = new WrongExamTagDao(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 删除的错题不再计数
		new MyTask().execute(mWrongExamTagDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mWrongExamTagDao);
			break;
		}
	}

	/**
	 * Passes the category guid and name as the "guid" and "name" extras to ErrorExamListActivity.
	 * Coming back from that screen runs onResume and fetches fresh counts.
	 */
	public void openTag(String guid, String name) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.putExtra("name", name);
		intent.setClass(this, ErrorExamListActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<WrongExamTagDao, String, WrongExamTagEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected WrongExamTagEntity doInBackground(WrongExamTagDao... params) {
			return params[0].mapperJson("", mKey);
		}

		@Override
		protected void onPostExecute(WrongExamTagEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			// On a null result the list keeps its previous adapter and only the failure panel
			// appears.
			if (result != null) {
				mListView.setAdapter(new WrongExamTagAdapter(ErrorExamActivity.this, result.getItems()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
