/*
 * Lists the courses the user has collected and opens a chosen one in GroupStandInfoActivity. The
 * login key is read, and the list loaded, once in onCreate; after that only the refresh button
 * reloads. Changes made on a course page therefore show up only after a refresh. MyTask fetches
 * the collection of type FAVTYPE off the UI thread and binds its course list, or shows the failure
 * panel.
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
import com.meldaria.train.adapter.FavSpecialAdapter;
import com.meldaria.train.biz.FavSpecialDao;
import com.meldaria.train.entity.BuyNewCourseEntity;

/**
 * 收藏的课程，点击打开课程
 */
public class FavSpecialActivity extends BaseActivity implements View.OnClickListener {
	/* 课程的收藏类型 */
	private static final String FAVTYPE = "2";
	private ImageView returnBack;
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private SharedPreferences share;
	private String mKey = "";
	private FavSpecialDao mFavSpecialDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favspecial);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.favspecial_list);
		mFavSpecialDao = new FavSpecialDao(this);
		new MyTask().execute(mFavSpecialDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mFavSpecialDao);
			break;
		}
	}

	/**
	 * Only the course guid is passed, as the "guid" extra; IntellActivity.openCourse uses the same
	 * target and extra.
	 */
	public void openCourse(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, GroupStandInfoActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<FavSpecialDao, String, BuyNewCourseEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected BuyNewCourseEntity doInBackground(FavSpecialDao... params) {
			// Type "2" selects collected courses; the BuyNewCourseEntity result is read only for
			// its course list.
			return params[0].mapperJson(mKey, FAVTYPE);
		}

		@Override
		protected void onPostExecute(BuyNewCourseEntity result) {
			super.onPostExecute(result);
			// The loading panel is hidden before the null check, so it does not stay visible
			// whether the load worked or not.
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mListView.setAdapter(new FavSpecialAdapter(FavSpecialActivity.this, result.getCourselist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
