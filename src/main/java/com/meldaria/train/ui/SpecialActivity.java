/*
 * Loads two lists in one background task using the saved login key: topics and question banks. It
 * fills both lists only when both loads succeed; otherwise the failure view shows, and its refresh
 * button runs the same task again. After the first load in onCreate, only that button reloads the
 * lists. The public open methods start the next screen for a chosen topic, article or bank. The
 * key is read on create and again on each resume.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldaria.train.R;
import com.meldaria.train.adapter.NcreAdapter;
import com.meldaria.train.adapter.SpecialListAdapter;
import com.meldaria.train.biz.EnterpriseExamDao;
import com.meldaria.train.biz.SpecialListDao;
import com.meldaria.train.entity.EnterpriseExamEntity;
import com.meldaria.train.entity.SpecialListEntity;
import com.meldaria.train.utils.AutoHeightListView;

/**
 * 专题列表和题库列表：专题打开ShowSpecialActivity，专题里的文章打开ArticleActivity，题库需要登录
 */
public class SpecialActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn;
	private LinearLayout loadLayout, loadFaillayout;
	private AutoHeightListView mSpecialListView, mNcreListView;
	private SpecialListDao mSpecialListDao;
	private EnterpriseExamDao mEnterpriseExamDao;
	private EnterpriseExamEntity mEnterpriseExamEntity;
	private SharedPreferences share;
	/**
	 * An empty string means nobody is logged in, and openEnterpriseExam then sends the user to the
	 * login screen.
	 */
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", Activity.MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mSpecialListView = (AutoHeightListView) findViewById(R.id.special_list);
		mNcreListView = (AutoHeightListView) findViewById(R.id.ncre_list);
		mSpecialListDao = new SpecialListDao(this);
		mEnterpriseExamDao = new EnterpriseExamDao(this);
		new MyTask().execute(mSpecialListDao);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录后回到本页，题库按新的登录状态打开
		mKey = share.getString("key", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mSpecialListDao);
			break;
		default:
			break;
		}
	}

	public void openSpecial(String guid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, ShowSpecialActivity.class);
		startActivity(intent);
	}

	public void openArticle(String guid, String specialguid) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(this, ArticleActivity.class);
		startActivity(intent);
	}

	/**
	 * 同MainActivity.openEnterpriseExam：需要登录；名字含“编程”的题库打开题目列表，其它的直接做题
	 */
	public void openEnterpriseExam(String guid, String examname) {
		Intent intent = new Intent();
		// The login intent carries no extras, so after logging in the user taps the bank again;
		// onResume will have picked up the new key by then.
		if (mKey.equals("")) {
			intent.setClass(this, LoginActivity.class);
		} else if (examname.indexOf("编程") == -1) {
			// A name without 编程 opens the test directly with type "6" and an empty course guid.
			// For example, a bank whose name contains 编程 takes the else branch and opens its
			// question list with the name passed along.
			intent.putExtra("examguid", guid);
			intent.putExtra("type", "6");
			intent.putExtra("courseguid", "");
			intent.setClass(this, DoTestActivity.class);
		} else {
			intent.putExtra("examguid", guid);
			intent.putExtra("name", examname);
			intent.setClass(this, ExamListActivity.class);
		}
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<SpecialListDao, String, SpecialListEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected SpecialListEntity doInBackground(SpecialListDao... params) {
			// Both requests run one after the other on the same background thread. The bank result
			// goes into a field because the task returns only one value, and onPostExecute reads
			// that field on the UI thread after this method returns.
			mEnterpriseExamEntity = mEnterpriseExamDao.mapperJson(mKey);
			return params[0].mapperJson(mKey);
		}

		@Override
		protected void onPostExecute(SpecialListEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			// A null from either request counts as failure, so neither list is filled when only
			// one load fails.
			if (result != null && mEnterpriseExamEntity != null) {
				mSpecialListView.setAdapter(new SpecialListAdapter(SpecialActivity.this, result.getItems()));
				mNcreListView.setAdapter(new NcreAdapter(SpecialActivity.this, mEnterpriseExamEntity.getItems()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
