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
import com.meldaria.train.adapter.BuyCourseAdapter;
import com.meldaria.train.biz.BuyNewCourseDao;
import com.meldaria.train.entity.BuyNewCourseEntity;

/**
 * 已购买的课程，点击打开课程
 */
public class BuyCourseActivity extends BaseActivity implements View.OnClickListener {
	/* 全部课程 */
	private static final String TYPE = "0";
	private ImageView returnBack;
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private SharedPreferences share;
	private String mKey = "";
	private BuyNewCourseDao mBuyNewCourseDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buycourse);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.buycourse_list);
		mBuyNewCourseDao = new BuyNewCourseDao(this);
		new MyTask().execute(mBuyNewCourseDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mBuyNewCourseDao);
			break;
		}
	}

	public void openCourse(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, GroupStandInfoActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<BuyNewCourseDao, String, BuyNewCourseEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected BuyNewCourseEntity doInBackground(BuyNewCourseDao... params) {
			return params[0].mapperJson(mKey, TYPE);
		}

		@Override
		protected void onPostExecute(BuyNewCourseEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mListView.setAdapter(new BuyCourseAdapter(BuyCourseActivity.this, result.getCourselist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
