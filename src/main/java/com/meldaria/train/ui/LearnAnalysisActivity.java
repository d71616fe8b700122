/*
 * Shows four groups of data-analysis courses and opens a chosen course in one of three screens.
 * onCreate reads the login key once and starts MyTask. MyTask fetches a single WebEntity off the
 * UI thread and feeds its four item lists to four LearnAnalysisAdapter instances, or shows the
 * failure panel. The three open methods differ only in their target: TrainingCampActiviity,
 * ShowSpecialActivity or GroupStandInfoActivity, each given the guid as the "guid" extra.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldaria.train.R;
import com.meldaria.train.adapter.LearnAnalysisAdapter;
import com.meldaria.train.biz.LearnAnalysisDao;
import com.meldaria.train.entity.WebEntity;
import com.meldaria.train.utils.AutoHeightListView;

/**
 * 数据分析课程：四组课程，精品课程打开训练营，技术专栏打开专题，其它打开课程页
 */
public class LearnAnalysisActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	/**
	 * Bound to the java, qd, db and apply item lists of the result. Each view id pairs with the
	 * getter of the same prefix, so keep them matched when adding a group.
	 */
	private AutoHeightListView mJavaListView, mQdListView, mDbListView, mApplyListView;
	private LearnAnalysisDao mLearnAnalysisDao;
	private SharedPreferences share;
	/**
	 * Read only in onCreate, so a login made after this screen opens is not used until the screen
	 * is created again.
	 */
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learnanalysis);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", Activity.MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mJavaListView = (AutoHeightListView) findViewById(R.id.java_list);
		mQdListView = (AutoHeightListView) findViewById(R.id.qd_list);
		mDbListView = (AutoHeightListView) findViewById(R.id.db_list);
		mApplyListView = (AutoHeightListView) findViewById(R.id.apply_list);
		mLearnAnalysisDao = new LearnAnalysisDao(this);
		// This is the only automatic load. There is no reload in onResume, so the refresh button
		// is the way to fetch again.
		new MyTask().execute(mLearnAnalysisDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mLearnAnalysisDao);
			break;
		default:
			break;
		}
	}

	public void openJingPin(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, TrainingCampActiviity.class);
		startActivity(intent);
	}

	public void openSpecial(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, ShowSpecialActivity.class);
		startActivity(intent);
	}

	public void openJiaoCheng(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, GroupStandInfoActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<LearnAnalysisDao, String, WebEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected WebEntity doInBackground(LearnAnalysisDao... params) {
			return params[0].mapperJson(mKey);
		}

		@Override
		protected void onPostExecute(WebEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			// A single null check covers all four lists, so either all four adapters are replaced
			// or none is.
			if (result != null) {
				mJavaListView.setAdapter(new LearnAnalysisAdapter(LearnAnalysisActivity.this, result.getJavaitems()));
				mQdListView.setAdapter(new LearnAnalysisAdapter(LearnAnalysisActivity.this, result.getQditems()));
				mDbListView.setAdapter(new LearnAnalysisAdapter(LearnAnalysisActivity.this, result.getDbitems()));
				mApplyListView.setAdapter(new LearnAnalysisAdapter(LearnAnalysisActivity.this, result.getApplyitems()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
