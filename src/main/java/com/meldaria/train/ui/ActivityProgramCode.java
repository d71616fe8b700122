package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ProgramCodeAdapter;
import com.meldaria.train.biz.ProgramCodeDao;
import com.meldaria.train.entity.ProgramCodeEntity;

/**
 * 编程练习：一个标签（tag）的练习题组，点开一组做题
 */
public class ActivityProgramCode extends BaseActivity implements View.OnClickListener {
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private ProgramCodeDao mProgramCodeDao;
	private String mTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		getSupportActionBar().hide();
		TransStatusBar();
		mTag = getIntent().getStringExtra("tag");
		((TextView) findViewById(R.id.topbar_title)).setText("编程练习");
		findViewById(R.id.topbar_return).setOnClickListener(this);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mListView = (ListView) findViewById(R.id.list);
		mProgramCodeDao = new ProgramCodeDao(this);
		new MyTask().execute(mProgramCodeDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mProgramCodeDao);
			break;
		default:
			break;
		}
	}

	/**
	 * 练习题组按课程练习来做：类型不是6（模拟）或8（智能更新），题目按题组guid读取
	 */
	public void openDoTest(String guid) {
		Intent intent = new Intent();
		intent.putExtra("examguid", guid);
		intent.putExtra("type", "1");
		intent.putExtra("courseguid", "");
		intent.setClass(this, DoTestActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<ProgramCodeDao, String, ProgramCodeEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected ProgramCodeEntity doInBackground(ProgramCodeDao... params) {
			return params[0].mapperJson(mTag);
		}

		@Override
		protected void onPostExecute(ProgramCodeEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mListView.setAdapter(new ProgramCodeAdapter(ActivityProgramCode.this, result.getItems()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
