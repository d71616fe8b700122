/*
 * Shows three sections for one tag, which also serves as the title. MyTask loads a CategoryEntity
 * by that tag and fills three auto-height lists: jp and zx both through CategoryJpAdapter, and
 * special through CategorySpecialAdapter. openGroup, openSpecial and openArticle are public entry
 * points that all reach open, starting GroupStandInfoActivity, ShowSpecialActivity or
 * ArticleActivity with the guid under "guid". The loading and failure views and the refresh button
 * work as on the other list screens.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.CategoryJpAdapter;
import com.meldaria.train.adapter.CategorySpecialAdapter;
import com.meldaria.train.biz.CategoryDao;
import com.meldaria.train.entity.CategoryEntity;
import com.meldaria.train.utils.AutoHeightListView;

/**
 * 一个分类（tag）下的精品课程、专题和系统课程：课程打开课程页，专题打开专题，专题里的文章打开文章
 */
public class ShowCategoryCourseActivty extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	public AutoHeightListView mJpListView, mSpecialListView, mZxListView;
	private CategoryDao mCategoryDao;
	private String mTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showcategorycourse);
		getSupportActionBar().hide();
		TransStatusBar();
		mTag = getIntent().getStringExtra("tag");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		((TextView) findViewById(R.id.topbar_title)).setText(mTag);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mJpListView = (AutoHeightListView) findViewById(R.id.category_jp_list);
		mSpecialListView = (AutoHeightListView) findViewById(R.id.category_special_list);
		mZxListView = (AutoHeightListView) findViewById(R.id.category_zx_list);
		mCategoryDao = new CategoryDao(this);
		new MyTask().execute(mCategoryDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mCategoryDao);
			break;
		default:
			break;
		}
	}

	public void openGroup(String guid) {
		open(guid, GroupStandInfoActivity.class);
	}

	public void openSpecial(String guid) {
		open(guid, ShowSpecialActivity.class);
	}

	/**
	 * ArticleActivity receives only the guid extra, because the launch goes through open.
	 */
	public void openArticle(String guid, String specialguid) {
		open(guid, ArticleActivity.class);
	}

	/**
	 * This single helper builds every launch Intent here, so each target screen reads the same
	 * "guid" key.
	 */
	private void open(String guid, Class<?> screen) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, screen);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<CategoryDao, String, CategoryEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected CategoryEntity doInBackground(CategoryDao... params) {
			// The fetch is keyed by the tag alone.
			return params[0].mapperJson(mTag);
		}

		@Override
		protected void onPostExecute(CategoryEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				// Each load sets new adapters on all three lists, so a refresh replaces every
				// section. The jp and zx rows are built by the same adapter class, from different
				// item lists.
				mJpListView.setAdapter(new CategoryJpAdapter(ShowCategoryCourseActivty.this, result.getItemsjp()));
				mSpecialListView.setAdapter(new CategorySpecialAdapter(ShowCategoryCourseActivty.this, result.getItemsspecial()));
				mZxListView.setAdapter(new CategoryJpAdapter(ShowCategoryCourseActivty.this, result.getItemszx()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
