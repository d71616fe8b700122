/*
 * Shows a camp's units and lessons for the guid from the intent, with the camp name as the title.
 * The data is reloaded with the current login key every time the screen resumes. The first load
 * comes from onResume, which always follows onCreate. The public open methods start the lesson
 * text, video, check or order screen through open, which swaps in the login screen when no key is
 * saved. openMessage asks in a dialog before going to the order screen.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.TrainLearnAdapter;
import com.meldaria.train.biz.TrainLearnDao;
import com.meldaria.train.entity.TrainLearnEntity;
import com.meldaria.train.utils.CommomDialog;

/**
 * 训练营（guid）的学习页：单元和课时，课时的文字、视频和考核；未开放的课时提示购买
 */
public class TrainLearnActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	private TextView titleText;
	public ListView mListView;
	private TrainLearnDao mTrainLearnDao;
	/**
	 * Null if the starting intent has no "guid" extra; it is then passed as is to the loader and
	 * to the extras.
	 */
	private String mGuid;
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trainlearn);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.topbar_title);
		mListView = (ListView) findViewById(R.id.trainlearn_list);
		mTrainLearnDao = new TrainLearnDao(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 学习或购买后回到本页，按新的进度和状态重新加载
		mKey = getSharedPreferences("login", Activity.MODE_PRIVATE).getString("key", "");
		// Reading the key before execute means the background request uses the login state current
		// at this resume.
		new MyTask().execute(mTrainLearnDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mTrainLearnDao);
			break;
		default:
			break;
		}
	}

	/** 打开需要登录的页面，未登录时去登录 */
	private void open(Intent intent, Class<?> screen) {
		// Without a key, the prepared intent and its extras are dropped, so the login screen opens
		// empty and the lesson must be tapped again afterwards.
		if (mKey.equals("")) {
			intent = new Intent();
			screen = LoginActivity.class;
		}
		intent.setClass(this, screen);
		startActivity(intent);
	}

	public void openArticle(String id, String titlePrefix) {
		open(new Intent().putExtra("guid", id).putExtra("groupguid", mGuid), NewShowArticleActivity.class);
	}

	public void openVideo(String videoid, String videopath, String videoname, String photo) {
		open(new Intent().putExtra("guid", videoid).putExtra("url", videopath), PlayVideoActivity.class);
	}

	public void openCheck(String id, String videoid, String videopath, String name) {
		open(new Intent().putExtra("guid", id).putExtra("groupguid", mGuid).putExtra("videoid", videoid)
				.putExtra("videopath", videopath).putExtra("articlename", name), CheckActivity.class);
	}

	// 提示购买：确定后去下单
	public void openMessage() {
		// Confirm is true only for the positive button, 购买课程. The listener dismisses the dialog
		// itself because CommomDialog never closes on its own.
		CommomDialog dialog = new CommomDialog(this, R.style.dialog, "您还没有购买课程呢", new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				dialog.dismiss();
				if (confirm) {
					open(new Intent().putExtra("guid", mGuid), VerifyOrderActivity.class);
				}
			}
		});
		// The labels and title must be set before show(), because CommomDialog copies them into
		// its views only in onCreate at the first show.
		dialog.setNegativeButton("关闭");
		dialog.setPositiveButton("购买课程");
		dialog.setTitle("提示框").show();
	}

	public class MyTask extends AsyncTask<TrainLearnDao, String, TrainLearnEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected TrainLearnEntity doInBackground(TrainLearnDao... params) {
			// mKey and mGuid are set on the UI thread before execute, so this background read sees
			// the values from the last resume.
			return params[0].mapperJson(mKey, mGuid);
		}

		@Override
		protected void onPostExecute(TrainLearnEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			// On a null result, the title and list keep whatever the last successful load put
			// there.
			if (result != null) {
				titleText.setText(result.getName());
				mListView.setAdapter(new TrainLearnAdapter(TrainLearnActivity.this, result.getTopiclist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
