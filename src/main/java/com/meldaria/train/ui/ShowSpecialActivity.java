/*
 * Shows one special topic. MyTask loads a ShowSpecialEntity by the Intent's guid and the login
 * key, sets the name as title, decodes the Base64 brief, and gives the article items to one
 * adapter created empty in onCreate. The sort control reverses the adapter's article list in place
 * and flips the adapter's nShow between 0 and 1. Every fresh load resets nShow to 0 and the label
 * to "倒序", so the state matches the order the new list arrived in. Articles open ArticleActivity
 * through the public openArticle with the guid under "guid".
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ShowSpecialAdapter;
import com.meldaria.train.biz.ShowSpecialDao;
import com.meldaria.train.entity.ShowSpecialEntity;
import com.meldaria.train.entity.SpecialArticleItem;
import com.meldaria.train.utils.AutoHeightListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 一个专题（guid）：简介和文章列表，可切换排序，文章打开ArticleActivity
 */
public class ShowSpecialActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	private TextView titleText, briefText, sortText;
	private AutoHeightListView mListView;
	private ShowSpecialAdapter mShowSpecialAdapter;
	private ShowSpecialDao mShowSpecialDao;
	private String mGuid;
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showspecial);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		mKey = getSharedPreferences("login", Activity.MODE_PRIVATE).getString("key", "");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.topbar_title);
		briefText = (TextView) findViewById(R.id.showspecial_brief);
		sortText = (TextView) findViewById(R.id.showspecial_sort);
		sortText.setOnClickListener(this);
		mListView = (AutoHeightListView) findViewById(R.id.showspecial_list);
		// The adapter is made once and kept: loads hand it each new item list through
		// SetArticleList, and the sort control works on the list it holds.
		mShowSpecialAdapter = new ShowSpecialAdapter(this, new ArrayList<SpecialArticleItem>());
		mListView.setAdapter(mShowSpecialAdapter);
		mShowSpecialDao = new ShowSpecialDao(this);
		new MyTask().execute(mShowSpecialDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mShowSpecialDao);
			break;
		case R.id.showspecial_sort:
			// 反转列表，序号随nShow反向，每篇文章保持原来的序号
			Collections.reverse(mShowSpecialAdapter.getArticleList());
			// 1 - n toggles between the two values, so 0 becomes 1 and 1 becomes 0, and two taps
			// return to the starting state; this holds only while nShow stays 0 or 1.
			mShowSpecialAdapter.setnShow(1 - mShowSpecialAdapter.getnShow());
			mShowSpecialAdapter.notifyDataSetChanged();
			// The label is chosen from nShow after the flip: 0 shows "倒序" and 1 shows "正序".
			sortText.setText(mShowSpecialAdapter.getnShow() == 0 ? "倒序" : "正序");
			break;
		default:
			break;
		}
	}

	public void openArticle(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, ArticleActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<ShowSpecialDao, String, ShowSpecialEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected ShowSpecialEntity doInBackground(ShowSpecialDao... params) {
			// Unlike the category screens, this fetch sends the login key along with the topic
			// guid.
			return params[0].mapperJson(mGuid, mKey);
		}

		@Override
		protected void onPostExecute(ShowSpecialEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				titleText.setText(result.getName());
				// The brief arrives Base64-encoded; new String turns the decoded bytes into text
				// with the platform default charset.
				briefText.setText(new String(Base64.decode(result.getBrief(), Base64.DEFAULT)));
				mShowSpecialAdapter.SetArticleList(result.getItems());
				// Reset after every load because the new list comes in the order it was received,
				// so any earlier reversal no longer applies to it.
				mShowSpecialAdapter.setnShow(0);
				mShowSpecialAdapter.notifyDataSetChanged();
				sortText.setText("倒序");
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
