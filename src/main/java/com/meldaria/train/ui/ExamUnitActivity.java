/*
 * Shows one assessment course's units with mastery and practice progress, and starts practice for
 * a unit. The course guid comes from the launching intent's "guid" extra and the login key from
 * preferences; both are fixed in onCreate. Each onResume and each refresh runs MyTask, which
 * fetches the course off the UI thread. On success it fills the header texts, stores the
 * server-given type and sets the unit adapter. openDoTest forwards that stored type and the course
 * guid along with the unit guid.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ExamUnitAdapter;
import com.meldaria.train.biz.ExamUnitDao;
import com.meldaria.train.entity.ExamUnitEntity;

/**
 * 单元练习：测评课程的各单元、掌握程度和练习进度；有题的单元打开DoTestActivity练习
 */
public class ExamUnitActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBack;
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private TextView mNameText, mRationText, mCountText;
	private SharedPreferences share;
	private String mKey = "";
	/* 测评课程的guid */
	private String mGuid;
	/* 单元练习的类型，由服务器给出 */
	private String mType = "";
	private ExamUnitDao mExamUnitDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examunit);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		mGuid = getIntent().getStringExtra("guid");
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mNameText = (TextView) findViewById(R.id.examunit_name);
		mRationText = (TextView) findViewById(R.id.examunit_ration);
		mCountText = (TextView) findViewById(R.id.examunit_count);
		mListView = (ListView) findViewById(R.id.examunit_list);
		mExamUnitDao = new ExamUnitDao(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 练习回来后显示新的进度
		new MyTask().execute(mExamUnitDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mExamUnitDao);
			break;
		}
	}

	/**
	 * 练习一个单元
	 */
	public void openDoTest(String guid) {
		// DoTestActivity receives the unit as "examguid" and this course as "courseguid"; the type
		// is whatever the last load stored.
		Intent intent = new Intent();
		intent.putExtra("examguid", guid);
		intent.putExtra("type", mType);
		intent.putExtra("courseguid", mGuid);
		intent.setClass(this, DoTestActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<ExamUnitDao, String, ExamUnitEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected ExamUnitEntity doInBackground(ExamUnitDao... params) {
			// Both arguments are the values captured in onCreate. The course guid is null if the
			// intent lacked the extra, since getStringExtra returns null for a missing key.
			return params[0].mapperJson(mKey, mGuid);
		}

		@Override
		protected void onPostExecute(ExamUnitEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mType = result.getType();
				mNameText.setText(result.getCoursename());
				// The parts are joined as sent by the server, with no formatting; for ration 0.8
				// and useaday 3 this reads "已掌握0.8    练习3天".
				mRationText.setText("已掌握" + result.getRation() + "    练习" + result.getUseaday() + "天");
				// For useallcount 12 and allcount 50 this reads "已练习12 / 50题".
				mCountText.setText("已练习" + result.getUseallcount() + " / " + result.getAllcount() + "题");
				mListView.setAdapter(new ExamUnitAdapter(ExamUnitActivity.this, result.getItemlist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
