/*
 * Shows the questions and answers of one course, identified by the guid extra, as a paged list.
 * Each MyTask asks the DAO for the page that starts at the number of items the adapter already
 * holds. It then appends the returned items to mQuestionList, which the adapter shares, and sets
 * the brief. mbLoading blocks a second fetch while one is running, and mbLoadMore stops fetching
 * once the shown count reaches the server's total. The scroll listener starts the next page when
 * the list comes to rest on its last row.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.LearnQuestionAdapter;
import com.meldaria.train.biz.CustomServiceDao;
import com.meldaria.train.entity.CustomServiceEntity;
import com.meldaria.train.entity.CustomServiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习答疑：一门课（guid）的问答，首行是课程简介，滚动到底部时加载下一页
 */
public class LearnQuestionActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private LearnQuestionAdapter mLearnQuestionAdapter;
	/**
	 * The same list instance handed to the adapter in onCreate; this class only appends to it and
	 * never clears it.
	 */
	private List<CustomServiceItem> mQuestionList = new ArrayList<CustomServiceItem>();
	private CustomServiceDao mCustomServiceDao;
	private String mGuid;
	// 还有未显示的问题；正在加载时不再加载
	private boolean mbLoadMore = true;
	private boolean mbLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		((TextView) findViewById(R.id.topbar_title)).setText("学习答疑");
		findViewById(R.id.topbar_return).setOnClickListener(this);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mListView = (ListView) findViewById(R.id.list);
		mLearnQuestionAdapter = new LearnQuestionAdapter(this, mQuestionList, "");
		mListView.setAdapter(mLearnQuestionAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				// 停在最后一行时加载下一页
				if (state == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && mbLoadMore
						&& !mbLoading) {
					// Example: with 11 rows, coming to rest with row 10 as the last visible row
					// starts a fetch, but only if more questions remain and no fetch is running.
					new MyTask().execute(mCustomServiceDao);
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
		mCustomServiceDao = new CustomServiceDao(this);
		new MyTask().execute(mCustomServiceDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			// Retry fetches from the current count, so pages already shown are kept and the
			// missing page is appended.
			new MyTask().execute(mCustomServiceDao);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the image viewer with the url under "image".
	 */
	public void showImg(String url) {
		Intent intent = new Intent();
		intent.putExtra("image", url);
		intent.setClass(this, ShowWebImageActivity.class);
		startActivity(intent);
	}

	/**
	 * 从已显示的问题数起加载一页，加在列表后面；count是问题总数
	 */
	public class MyTask extends AsyncTask<CustomServiceDao, String, CustomServiceEntity> {
		private String mCount;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the main thread before the fetch, so the scroll listener cannot start an
			// overlapping request.
			mbLoading = true;
			// The offset is read here, on the main thread, so the request uses the count as it
			// stood when the task started.
			mCount = String.valueOf(mLearnQuestionAdapter.getListCount());
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected CustomServiceEntity doInBackground(CustomServiceDao... params) {
			return params[0].mapperLearnQuestionJson(mGuid, mCount);
		}

		@Override
		protected void onPostExecute(CustomServiceEntity result) {
			super.onPostExecute(result);
			// Cleared on failure as well, so a later scroll or retry can try again.
			mbLoading = false;
			loadLayout.setVisibility(View.GONE);
			if (result == null) {
				loadFaillayout.setVisibility(View.VISIBLE);
				return;
			}
			mLearnQuestionAdapter.setmBrief(result.getBrief());
			mQuestionList.addAll(result.getItems());
			mLearnQuestionAdapter.notifyDataSetChanged();
			// count is the server's total as a decimal string. Example: if getListCount returns 10
			// and count is "25", this is true; once it returns 25 it becomes false and scrolling
			// stops fetching.
			mbLoadMore = mLearnQuestionAdapter.getListCount() < Integer.parseInt(result.getCount());
		}
	}
}
