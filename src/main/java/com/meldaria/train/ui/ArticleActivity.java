package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.CommentAdapter;
import com.meldaria.train.biz.ArticleDao;
import com.meldaria.train.entity.ArticleEntity;
import com.meldaria.train.utils.AutoHeightListView;

/**
 * 一篇文章（guid）：网页内容和它的评论，可写评论、看全部评论
 */
public class ArticleActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	private TextView titleText, infoText;
	private WebView mWebView;
	private AutoHeightListView mListView;
	private ArticleDao mArticleDao;
	private String mGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.article_commentbtn).setOnClickListener(this);
		findViewById(R.id.article_allcomment).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.article_title);
		infoText = (TextView) findViewById(R.id.article_info);
		mWebView = (WebView) findViewById(R.id.article_web);
		mListView = (AutoHeightListView) findViewById(R.id.article_comment_list);
		mArticleDao = new ArticleDao(this);
		new MyTask().execute(mArticleDao);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mArticleDao);
			break;
		case R.id.article_commentbtn:
			intent.putExtra("guid", mGuid);
			intent.setClass(this, CommentArticelActivity.class);
			startActivity(intent);
			break;
		case R.id.article_allcomment:
			intent.putExtra("guid", mGuid);
			intent.setClass(this, CommentListArticleActivity.class);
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

	public class MyTask extends AsyncTask<ArticleDao, String, ArticleEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected ArticleEntity doInBackground(ArticleDao... params) {
			return params[0].mapperJson(mGuid);
		}

		@Override
		protected void onPostExecute(ArticleEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				titleText.setText(result.getTitle());
				infoText.setText(result.getName() + "  " + result.getDate());
				mWebView.loadUrl(result.getUrl());
				mListView.setAdapter(new CommentAdapter(ArticleActivity.this, result.getCommentlist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
