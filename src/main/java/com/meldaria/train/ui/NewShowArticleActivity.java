/*
 * Shows one course article. The article guid and course guid come from the launching Intent;
 * MyTask loads a NewArticleEntity with them, then sets the title, loads the entity's URL into the
 * WebView and fills the comment list. Time in the foreground is measured with
 * SystemClock.elapsedRealtime from onResume to onPause, and whole seconds go to SaveTask, which
 * sends them with the article guid and login key through SaveReadTimeDao. The comment button opens
 * CommentActivity for this article with type "1". showImg is a public entry that opens
 * ShowWebImageActivity for an image URL.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.NewCommentAdapter;
import com.meldaria.train.biz.NewArticleDao;
import com.meldaria.train.biz.SaveReadTimeDao;
import com.meldaria.train.entity.CommentInfoItem;
import com.meldaria.train.entity.NewArticleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程文章：网页正文和评论，离开时记录本次阅读的秒数
 */
public class NewShowArticleActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout returnBack;
	private TextView titleTextView;
	private LinearLayout loadLayout, loadFaillayout;
	private Button bn_refresh;
	private WebView mWebView;
	private ListView mListView;
	private TextView mCommentBtn;
	private SharedPreferences share;

	private String mKey = "";
	private String mGuid;//文章ID
	private String mGroupGuid;//课程ID
	//本次显示开始的时间
	private long mShowTime;

	/**
	 * The adapter is built over this same list object, so loads must clear and refill it in place
	 * rather than assign a new list, or the adapter would keep showing the old one.
	 */
	private List<CommentInfoItem> mCommentList = new ArrayList<>();
	private NewCommentAdapter mCommentAdapter;
	private NewArticleDao mNewArticleDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newshowarticle);
		getSupportActionBar().hide();
		TransStatusBar();
		Intent intent = getIntent();
		mGuid = intent.getStringExtra("guid");
		mGroupGuid = intent.getStringExtra("groupguid");
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");

		returnBack = (LinearLayout) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.topbar_title);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mWebView = (WebView) findViewById(R.id.showarticle_web);
		mListView = (ListView) findViewById(R.id.showarticle_list);
		mCommentAdapter = new NewCommentAdapter(this, mCommentList);
		mListView.setAdapter(mCommentAdapter);
		mCommentBtn = (TextView) findViewById(R.id.showarticle_commentbtn);
		mCommentBtn.setOnClickListener(this);

		mNewArticleDao = new NewArticleDao(this);
		new MyTask().execute(mNewArticleDao);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The clock restarts on every resume, so each pause reports only the stretch since the
		// last resume, never the total time spent on the screen across visits.
		mShowTime = SystemClock.elapsedRealtime();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Integer division drops the remainder. For example, 2,500 ms gives 2 seconds, and
		// anything under 1,000 ms gives 0, which the check below skips so no save is sent.
		long seconds = (SystemClock.elapsedRealtime() - mShowTime) / 1000;
		if (seconds > 0) {
			new SaveTask().execute(String.valueOf(seconds));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mNewArticleDao);
			break;
		case R.id.showarticle_commentbtn:
			Intent intent = new Intent();
			intent.putExtra("guid", mGuid);
			intent.putExtra("type", "1");
			intent.setClass(this, CommentActivity.class);
			startActivity(intent);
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

	public class MyTask extends AsyncTask<NewArticleDao, String, NewArticleEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected NewArticleEntity doInBackground(NewArticleDao... params) {
			return params[0].mapperJson(mGuid, mGroupGuid);
		}

		@Override
		protected void onPostExecute(NewArticleEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				titleTextView.setText(result.getTitle());
				mWebView.loadUrl(result.getUrl());
				// Clearing before addAll keeps a refresh from appending the fresh comments after
				// the ones already shown.
				mCommentList.clear();
				mCommentList.addAll(result.getCommentlist());
				mCommentAdapter.notifyDataSetChanged();
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 把阅读秒数记到文章上
	 */
	public class SaveTask extends AsyncTask<String, String, Object> {
		@Override
		protected Object doInBackground(String... params) {
			// A new SaveReadTimeDao is built for each save. The seconds arrive as the task's
			// string parameter, and the returned value is not read by any callback.
			return new SaveReadTimeDao(NewShowArticleActivity.this).mapperJson(mGuid, mKey, params[0]);
		}
	}
}
