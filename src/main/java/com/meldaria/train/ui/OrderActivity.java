/*
 * Lists the user's orders. MyTask fetches an OrderEntity with the login key and sets an
 * OrderAdapter over its course list. It runs on every onResume, which also covers the first
 * display, since onCreate only sets up views and DAOs. cancelOrder and payOrder are public entry
 * points taking an order guid: cancel runs CancelTask, which reloads the list when the server
 * status is "1" and shows a toast otherwise, while pay opens VerifyOrderActivity with the guid
 * under "guid".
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

import com.meldaria.train.R;
import com.meldaria.train.adapter.OrderAdapter;
import com.meldaria.train.biz.CancelOrderDao;
import com.meldaria.train.biz.OrderDao;
import com.meldaria.train.entity.OrderEntity;
import com.meldaria.train.entity.ReturnEntity;

/**
 * 我的订单：取消订单，或打开订单去付款
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBack;
	private LinearLayout loadLayout, loadFaillayout;
	private ListView mListView;
	private SharedPreferences share;
	private String mKey = "";
	private OrderDao mOrderDao;
	private CancelOrderDao mCancelOrderDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.order_list);
		mOrderDao = new OrderDao(this);
		// Both DAOs are made once here and reused by every task this screen starts, including
		// repeated loads and cancels.
		mCancelOrderDao = new CancelOrderDao(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 付款回来后显示新的订单状态
		new MyTask().execute(mOrderDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mOrderDao);
			break;
		}
	}

	public void cancelOrder(String guid) {
		// Runs in the background and leaves the shown list untouched; the list changes only when
		// CancelTask reloads it after a confirmed cancel.
		new CancelTask().execute(guid);
	}

	/**
	 * 打开课程的订单付款
	 */
	public void payOrder(String id) {
		Intent intent = new Intent();
		intent.putExtra("guid", id);
		intent.setClass(this, VerifyOrderActivity.class);
		startActivity(intent);
	}

	public class MyTask extends AsyncTask<OrderDao, String, OrderEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected OrderEntity doInBackground(OrderDao... params) {
			return params[0].mapperJson(mKey);
		}

		@Override
		protected void onPostExecute(OrderEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mListView.setAdapter(new OrderAdapter(OrderActivity.this, result.getCourselist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 取消订单，成功后重新读取订单
	 */
	public class CancelTask extends AsyncTask<String, String, ReturnEntity> {
		@Override
		protected ReturnEntity doInBackground(String... params) {
			return mCancelOrderDao.mapperJson(params[0]);
		}

		@Override
		protected void onPostExecute(ReturnEntity result) {
			super.onPostExecute(result);
			// Only a non-null result whose status equals "1" counts as success. A null result
			// falls to the toast, and writing "1".equals keeps a null status from throwing.
			if (result != null && "1".equals(result.getStatus())) {
				new MyTask().execute(mOrderDao);
			} else {
				showLongToast("取消订单失败");
			}
		}
	}
}
