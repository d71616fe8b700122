/*
 * Shows the items filed under one tag. The tag from the Intent serves as the title and as the key
 * for NewCategoryDao, and MyTask puts the returned items into a single adapter created empty in
 * onCreate. openSpecial, openGroup and openJpCourse are public entry points that all go through
 * open, starting ShowSpecialActivity, GroupStandInfoActivity or TrainingCampActiviity with the
 * guid under "guid". Refresh from the failure view starts another MyTask.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.NewCategoryAdapter;
import com.meldaria.train.biz.NewCategoryDao;
import com.meldaria.train.entity.CategoryItem;
import com.meldaria.train.entity.NewCategoryEntity;

import java.util.ArrayList;

/**
 * 一个分类（tag）下的专题、训练营和课程，分别打开专题、训练营和课程页
 */
public class ShowCategoryActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	public ListView mListView;
	private NewCategoryAdapter mNewCategoryAdapter;
	private NewCategoryDao mNewCategoryDao;
	private String mTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showcategory);
		getSupportActionBar().hide();
		TransStatusBar();
		mTag = getIntent().getStringExtra("tag");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		((TextView) findViewById(R.id.topbar_title)).setText(mTag);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.category_list);
		// Starting with an empty list lets the list view get its adapter before any data exists.
		// Loads then swap the items in with setList instead of building a new adapter.
		mNewCategoryAdapter = new NewCategoryAdapter(this, new ArrayList<CategoryItem>());
		mListView.setAdapter(mNewCategoryAdapter);
		mNewCategoryDao = new NewCategoryDao(this);
		new MyTask().execute(mNewCategoryDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mNewCategoryDao);
			break;
		default:
			break;
		}
	}

	public void openSpecial(String guid) {
		open(guid, ShowSpecialActivity.class);
	}

	public void openGroup(String guid) {
		open(guid, GroupStandInfoActivity.class);
	}

	public void openJpCourse(String guid) {
		open(guid, TrainingCampActiviity.class);
	}

	/**
	 * This single helper builds every launch Intent for the screen, so each target receives the
	 * guid under the same "guid" key.
	 */
	private void open(String guid, Class<?> screen) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, screen);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<NewCategoryDao, String, NewCategoryEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected NewCategoryEntity doInBackground(NewCategoryDao... params) {
			// The fetch is keyed by the tag alone.
			return params[0].mapperJson(mTag);
		}

		@Override
		protected void onPostExecute(NewCategoryEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				// setList must come before notifyDataSetChanged so that the redraw reads the new
				// items rather than the old ones.
				mNewCategoryAdapter.setList(result.getItems());
				mNewCategoryAdapter.notifyDataSetChanged();
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
