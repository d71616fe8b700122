/*
 * Shows one exam solution. MyTask loads an ArticleEntity for the Intent's guid, then sets its
 * title and author name, decodes its Base64 content into the text view and fills an auto-height
 * list with its comments. The loading and failure views follow the same pattern as the other
 * screens, and refresh starts a new MyTask. showImg is a public entry that opens
 * ShowWebImageActivity with the given image URL under "image".
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ExamAnswerCommentAdapter;
import com.meldaria.train.biz.ExamAnswerDao;
import com.meldaria.train.entity.ArticleEntity;
import com.meldaria.train.utils.AutoHeightListView;

/**
 * 显示一篇题解（guid）：标题、作者、内容和它的评论
 */
public class ShowAnswerActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	private TextView titleText, nameText, contentText;
	private AutoHeightListView mListView;
	private ExamAnswerDao mExamAnswerDao;
	private String mGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showanswer);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.answer_title);
		nameText = (TextView) findViewById(R.id.answer_usename);
		contentText = (TextView) findViewById(R.id.answer_content);
		mListView = (AutoHeightListView) findViewById(R.id.answer_comment_list);
		mExamAnswerDao = new ExamAnswerDao(this);
		new MyTask().execute(mExamAnswerDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mExamAnswerDao);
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

	public class MyTask extends AsyncTask<ExamAnswerDao, String, ArticleEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected ArticleEntity doInBackground(ExamAnswerDao... params) {
			// Only the guid is sent; this screen reads no login key.
			return params[0].mapperJson(mGuid);
		}

		@Override
		protected void onPostExecute(ArticleEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				titleText.setText(result.getTitle());
				nameText.setText(result.getName());
				// The content arrives Base64-encoded and is decoded here; new String turns the
				// decoded bytes back into text with the platform default charset.
				contentText.setText(new String(Base64.decode(result.getContent(), Base64.DEFAULT)));
				// A new adapter on each load means a refresh replaces the comment list rather than
				// adding to it.
				mListView.setAdapter(new ExamAnswerCommentAdapter(ShowAnswerActivity.this, result.getCommentlist()));
				// This is called only after the adapter is set, so it runs on a list that already
				// holds this result's comments.
				setAutoListViewHeightBasedOnChildren(mListView);
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
