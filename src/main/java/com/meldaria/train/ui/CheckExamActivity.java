package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.HistroryWorkAdapter;
import com.meldaria.train.biz.WorkInfoDao;
import com.meldaria.train.entity.WorkCheckEntity;
import com.meldaria.train.entity.WorkExamCheckItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 课后作业：作业要求和历次提交的批改记录，可以就作业提问
 */
public class CheckExamActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout returnBack;
	private LinearLayout loadLayout, loadFaillayout;
	private Button bn_refresh;
	private TextView mTitleText;
	private TextView mContentText;
	private ListView mListView;
	private TextView mQuestionBtn;

	private String mKey = "";
	private String mGuid;//课程章节ID
	private String mWorkGuid;//作业ID

	private List<WorkExamCheckItem> mWorkList = new ArrayList<>();
	private HistroryWorkAdapter mAdapter;
	private WorkInfoDao mWorkInfoDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkexam);
		getSupportActionBar().hide();
		TransStatusBar();
		Intent intent = getIntent();
		mGuid = intent.getStringExtra("guid");
		mWorkGuid = intent.getStringExtra("workguid");
		mKey = getSharedPreferences("login", MODE_PRIVATE).getString("key", "");

		returnBack = (LinearLayout) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mTitleText = (TextView) findViewById(R.id.checkexam_title);
		mContentText = (TextView) findViewById(R.id.checkexam_content);
		mListView = (ListView) findViewById(R.id.checkexam_list);
		mAdapter = new HistroryWorkAdapter(this, mWorkList);
		mListView.setAdapter(mAdapter);
		mQuestionBtn = (TextView) findViewById(R.id.checkexam_questionbtn);
		mQuestionBtn.setOnClickListener(this);

		mWorkInfoDao = new WorkInfoDao(this);
		new MyTask().execute(mWorkInfoDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mWorkInfoDao);
			break;
		case R.id.checkexam_questionbtn:
			Intent intent = new Intent();
			intent.putExtra("guid", mGuid);
			intent.putExtra("workguid", mWorkGuid);
			intent.setClass(this, WorkQuestionActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public class MyTask extends AsyncTask<WorkInfoDao, String, WorkCheckEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected WorkCheckEntity doInBackground(WorkInfoDao... params) {
			return params[0].mapperJson(mWorkGuid, mKey);
		}

		@Override
		protected void onPostExecute(WorkCheckEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mTitleText.setText(result.getTitle());
				mContentText.setText(result.getContent());
				mWorkList.clear();
				mWorkList.addAll(result.getItems());
				mAdapter.notifyDataSetChanged();
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
