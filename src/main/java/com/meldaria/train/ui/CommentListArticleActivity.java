/*
 * Shows a paged list of article comments for the item whose id arrives in the "guid" extra. MyTask
 * loads the first page through mapperArticleCommentJson with offset "0" into mCommentInfoItemList,
 * the list the adapter shows. When the list settles at its bottom edge, onLoadMore fetches more
 * through mapperJson on a worker thread and posts the page to mHandler, which appends it on the
 * main thread. mbLoadMore allows one request at a time and stops paging once the shown count
 * reaches the total in mAll. The comment button opens CommentActivity without any login check.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.CommentListArticleAdapter;
import com.meldaria.train.biz.CommentListDao;
import com.meldaria.train.entity.CommentInfoItem;
import com.meldaria.train.entity.CommentListEntity;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CommentListArticleActivity extends BaseActivity implements
		View.OnClickListener {
	public ListView mListView;
	private CommentListArticleAdapter mCommentListAdapter;
	/**
	 * Backing list owned by this activity and handed to CommentListArticleAdapter; items are only
	 * appended, never cleared.
	 */
	private List<CommentInfoItem> mCommentInfoItemList;

	private LinearLayout loadLayout, loadFaillayout;
	private Button bn_refresh;
	private TextView mCommentTextView;
	private GifImageView mImgLoadView;

	private LinearLayout returnBack;
	private TextView titleTextView;
	private SharedPreferences share;

	private Handler mHandler;

	private String mKey = "";
	private String mGuid;
	/**
	 * Total comment count as text from the last successful response; it is parsed to an int for
	 * each comparison with the shown count.
	 */
	private String mAll = "";
	/**
	 * Gate for onLoadMore: it is cleared while a page is in flight and when everything is shown.
	 */
	private boolean mbLoadMore = true;

	private TextView mCommentBtn;

	private CommentListDao mCommentListDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_commentlist);
		getSupportActionBar().hide();
		TransStatusBar();
		Intent intent = getIntent();
		mGuid = intent.getStringExtra("guid");

		mListView = (ListView) findViewById(R.id.comment_list);
		mListView.setCacheColorHint(Color.TRANSPARENT);

		returnBack = (LinearLayout) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		mImgLoadView = (GifImageView) findViewById(R.id.comment_load);

		mCommentTextView = (TextView) findViewById(R.id.comment_text);

		mCommentBtn = (TextView) findViewById(R.id.showarticle_commentbtn);
		mCommentBtn.setOnClickListener(this);
		mCommentInfoItemList = new ArrayList<CommentInfoItem>();
		mCommentListAdapter = new CommentListArticleAdapter(this,
				mCommentInfoItemList);
		mListView.setAdapter(mCommentListAdapter);

		// 实现listview自动更新
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					if (isListViewReachBottomEdge(absListView)) {
						if (mbLoadMore) {
							onLoadMore();
						}
					}
				}

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		// 更新
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 0x111 is the only message onLoadMore posts. It brings the next page (null when
				// it failed), which is appended to mCommentInfoItemList here, on the main thread.
				if (msg.what == 0x111) {
					CommentListEntity commentListEntity = (CommentListEntity) msg.obj;
					if (commentListEntity != null) {
						mCommentInfoItemList.addAll(commentListEntity.getCommentlist());
						mAll = commentListEntity.getAll();
					}
					mCommentListAdapter.notifyDataSetChanged();

					// 显示统计文字，去除加载样式
					mCommentTextView.setVisibility(View.VISIBLE);
					mImgLoadView.setVisibility(View.GONE);

					// With 20 shown and a total of 57 this reads "当前显示20条/共57条".
					mCommentTextView.setText("当前显示"
							+ mCommentListAdapter.getListCount() + "条/共" + mAll
							+ "条");
					int all = Integer.parseInt(mAll);
					// Paging goes on while comments remain, also after a failed page.
					mbLoadMore = mCommentListAdapter.getListCount() < all;
				}
			}
		};
		mCommentListDao = new CommentListDao(this);
		new MyTask().execute(mCommentListDao);

	}

	/**
	 * True only when the adapter's last position is on screen and its row's bottom lies within the
	 * list's height. Child indexes start at the first visible row, so with rows 10 to 19 visible
	 * the last row is child 9.
	 */
	public boolean isListViewReachBottomEdge(final AbsListView listView) {
		boolean result = false;
		if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
			final View bottomChildView = listView.getChildAt(listView
					.getLastVisiblePosition() - listView.getFirstVisiblePosition());
			result = (listView.getHeight() >= bottomChildView.getBottom());
		}

		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			this.finish();
			break;
		case R.id.bn_refresh:
			// Requests offset "0" again and appends the result to the items already in the list.
			new MyTask().execute(mCommentListDao);
			break;
		case R.id.showarticle_commentbtn:

			Intent intent;
			intent = new Intent();
			intent.putExtra("guid", mGuid);
			// Type "1" is passed here, and this list stays open underneath CommentActivity.
			intent.putExtra("type", "1");
			intent.setClass(CommentListArticleActivity.this, CommentActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the first page. onPreExecute shows the loading view, doInBackground calls the DAO, and
	 * onPostExecute updates the views on the main thread.
	 */
	public class MyTask extends AsyncTask<CommentListDao, String, CommentListEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected CommentListEntity doInBackground(CommentListDao... params) {
			// Only this first request uses mapperArticleCommentJson; later pages from onLoadMore
			// go through mapperJson.
			return params[0].mapperArticleCommentJson(mGuid, "0");
		}

		protected void onPostExecute(CommentListEntity commentListEntity) {
			super.onPostExecute(commentListEntity);
			// On success both overlays are hidden and the page is appended. A null result swaps
			// the loading view for the load-fail view.
			if (commentListEntity != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mCommentInfoItemList.addAll(commentListEntity.getCommentlist());
				mCommentListAdapter.notifyDataSetChanged();

				mCommentTextView.setText("当前显示"
						+ mCommentListAdapter.getListCount() + "条/共"
						+ commentListEntity.getAll() + "条");
				mAll = commentListEntity.getAll();
				int all = Integer.parseInt(mAll);
				// This only ever turns paging off: 20 shown of 20 stops it, while 20 of 57 leaves
				// scrolling able to fetch more.
				if (mCommentListAdapter.getListCount() >= all) {
					mbLoadMore = false;
				}
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}

		}

	}

	// 滚动到底部时加载更多
	public void onLoadMore() {
		// No second page is asked for until this one has come back.
		mbLoadMore = false;
		// 加载样式
		mCommentTextView.setVisibility(View.GONE);
		mImgLoadView.setVisibility(View.VISIBLE);

		new Thread() {
			@Override
			public void run() {
				// A fresh DAO is built for each page request instead of reusing mCommentListDao.
				CommentListDao commentListDao = new CommentListDao(
						CommentListArticleActivity.this);
				// The offset is the adapter's current count; with 20 shown, it requests from "20".
				String commentNumber = String
						.valueOf(mCommentListAdapter.getListCount());
				CommentListEntity commentListEntity = commentListDao
						.mapperJson(mGuid, commentNumber);
				Message msg = new Message();
				msg.what = 0x111;
				msg.obj = commentListEntity;
				// The handler adds the page and refreshes the adapter and the views on the main
				// thread.
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Opens ShowWebImageActivity with the URL in the "image" extra; showImg behaves identically.
	 */
	public void openImage(String url) {
		Intent intent = new Intent();
		intent.putExtra("image", url);
		intent.setClass(this, ShowWebImageActivity.class);
		startActivity(intent);
	}

	public void showImg(String url) {
		Intent intent = new Intent();
		intent.putExtra("image", url);
		intent.setClass(this, ShowWebImageActivity.class);
		startActivity(intent);
	}

}
