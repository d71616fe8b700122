/*
 * Pages through one course's student comments, appending each page to a shared list. The list and
 * adapter are created once in onCreate. Every MyTask run sends the adapter's current item count as
 * the offset, adds the returned comments to that list and updates the "当前显示…/共…" line. Two flags
 * coordinate the pages: mbLoading blocks a scroll-triggered load while one is running, and
 * mbLoadMore stops loading once the shown count reaches the server's total. The refresh button
 * also calls MyTask, so it fetches the next page rather than reloading from the start.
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
import com.meldaria.train.adapter.LearnCommentAdapter;
import com.meldaria.train.biz.CommentListDao;
import com.meldaria.train.entity.CommentInfoItem;
import com.meldaria.train.entity.CommentListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员评论：一门课（guid）的评论，滚动到底部时加载下一页
 */
public class LearnCommentActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private TextView mCountView;
	private LearnCommentAdapter mLearnCommentAdapter;
	/**
	 * This activity owns the backing list and hands it to the adapter. In this class items are
	 * only appended, never cleared.
	 */
	private List<CommentInfoItem> mCommentInfoItemList = new ArrayList<CommentInfoItem>();
	private CommentListDao mCommentListDao;
	private String mGuid;
	// 还有未显示的评论；正在加载时不再加载
	private boolean mbLoadMore = true;
	private boolean mbLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		((TextView) findViewById(R.id.topbar_title)).setText("学员评论");
		findViewById(R.id.topbar_return).setOnClickListener(this);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mCountView = (TextView) findViewById(R.id.list_count);
		mListView = (ListView) findViewById(R.id.list);
		mLearnCommentAdapter = new LearnCommentAdapter(this, mCommentInfoItemList);
		mListView.setAdapter(mLearnCommentAdapter);
		// The listener reads mCommentListDao only when a scroll settles, which happens after the
		// assignment just below.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				// 停在最后一行时加载下一页
				if (state == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && mbLoadMore
						&& !mbLoading) {
					new MyTask().execute(mCommentListDao);
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
		mCommentListDao = new CommentListDao(this);
		new MyTask().execute(mCommentListDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mCommentListDao);
			break;
		default:
			break;
		}
	}

	public void showImg(String url) {
		Intent intent = new Intent();
		intent.putExtra("image", url);
		intent.setClass(this, ShowWebImageActivity.class);
		startActivity(intent);
	}

	/**
	 * 从已显示的评论数起加载一页，加在列表后面
	 */
	public class MyTask extends AsyncTask<CommentListDao, String, CommentListEntity> {
		private String mCount;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mbLoading = true;
			// Taken on the UI thread before the fetch, so the offset matches what is on screen;
			// with 20 comments shown it is "20".
			mCount = String.valueOf(mLearnCommentAdapter.getListCount());
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected CommentListEntity doInBackground(CommentListDao... params) {
			return params[0].mapperLearnCommentJson(mGuid, mCount);
		}

		@Override
		protected void onPostExecute(CommentListEntity result) {
			super.onPostExecute(result);
			// Cleared before the null check, so a failed page can be retried by the next scroll or
			// refresh.
			mbLoading = false;
			loadLayout.setVisibility(View.GONE);
			if (result == null) {
				loadFaillayout.setVisibility(View.VISIBLE);
				return;
			}
			mCommentInfoItemList.addAll(result.getCommentlist());
			mLearnCommentAdapter.notifyDataSetChanged();
			mCountView.setVisibility(View.VISIBLE);
			mCountView.setText("当前显示" + mLearnCommentAdapter.getListCount() + "条/共" + result.getAll() + "条");
			// For a total of "25", this is true after 10 comments are shown. After 25 it turns
			// false, and scrolling no longer loads more.
			mbLoadMore = mLearnCommentAdapter.getListCount() < Integer.parseInt(result.getAll());
		}
	}
}
