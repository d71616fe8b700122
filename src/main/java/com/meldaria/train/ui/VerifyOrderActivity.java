/*
 * Confirms an order for one course before payment. onCreate reads the course guid from the
 * launching intent and the login key from the "login" preferences, wires the views, then starts
 * MyTask, which fetches a VerifyOrderEntity off the main thread and fills the screen. The returned
 * fields are kept in the m-prefixed strings. onClick later packs those strings into the intent for
 * WxpayActivity or AlipayActivity, so the pay rows carry real values only once a load has
 * succeeded.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.app.MyApplication;
import com.meldaria.train.biz.VerifyDao;
import com.meldaria.train.entity.VerifyOrderEntity;

public class VerifyOrderActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Course guid from the launching intent. It is sent to the order lookup and forwarded to both
	 * payment screens.
	 */
	private String mGuid="";
	/**
	 * Login key from the "login" preferences; empty when none is stored.
	 */
	private String mKey="";
	private SharedPreferences share;
	private String mPrice;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private VerifyDao mVerifyDao;
	private LinearLayout returnBack;
	private TextView titleTextView;									
	ImageView mCoverImg;										
	TextView mCourseName;																													   										 
	TextView mCourseBrief;																					   														 
	TextView mCoursePrice;																							 
	TextView mOrderView;
	/**
	 * These stay null until MyTask succeeds. onClick copies them into the payment intents.
	 */
	String mappid;
	String mrsa;
	String mcover;
	String mprice;
	String mbrief;
	String morder;
	String memberOrderGuid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verifyorder);
		getSupportActionBar().hide();
		TransStatusBar();
	    
		mGuid=getIntent().getStringExtra("guid");
	    

		share=getSharedPreferences("login", Context.MODE_PRIVATE); 
		mKey=share.getString("key", "");
	
		mCoverImg=(ImageView)findViewById(R.id.verifyorder_cover);
		mCourseName=(TextView)findViewById(R.id.verifyorder_name);
		mCourseBrief=(TextView)findViewById(R.id.verifyorder_brief);
		mCoursePrice=(TextView)findViewById(R.id.verifyorder_price);
		mOrderView=(TextView)findViewById(R.id.verifyorder_order);
		
		loadLayout=(LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout=(LinearLayout)findViewById(R.id.view_load_fail);
		bn_refresh=(Button)findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		
		returnBack=(LinearLayout)findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		titleTextView=(TextView)findViewById(R.id.topbar_title);
		titleTextView.setText("订单确认");
		
		mVerifyDao=new VerifyDao(this);
	    // Both pay rows become clickable as soon as onCreate returns, before MyTask has filled the
	    // order fields.
	    payWx=(LinearLayout)findViewById(R.id.vefify_wxpay);
	    payWx.setOnClickListener(this);
	    payZfb=(LinearLayout)findViewById(R.id.vefify_zfbpay);
	    payZfb.setOnClickListener(this);
	    // The load runs once here. After a failure, bn_refresh in onClick reruns the same task.
	    new MyTask().execute(new VerifyDao[]{mVerifyDao});//加载内容
	}
	private LinearLayout payWx;
	private LinearLayout payZfb;
	
	/**
	 * onPreExecute shows the loading view, doInBackground calls VerifyDao.mapperJson on a worker
	 * thread, and onPostExecute runs on the main thread to show either the content or the failure
	 * view. A null entity is the only failure signal.
	 */
	public class MyTask extends AsyncTask<VerifyDao, String, VerifyOrderEntity>{



		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			
		}

		@Override
		protected VerifyOrderEntity doInBackground(VerifyDao... params) {
			// Only the first DAO in params is used.
			return params[0].mapperJson(mGuid, mKey,mPrice);
		}

		@Override
		protected void onPostExecute(VerifyOrderEntity result) {
			super.onPostExecute(result);
			
			if(result!=null){//加载成功
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

					mCourseName.setText(result.getCoursename());
					mCourseBrief.setText(result.getBrief());
					mCoursePrice.setText("金额："+result.getAccount()+"元");
					mOrderView.setText("订单号："+result.getOrdernum());
					// The label is kept with the number so the payment screen can show it
					// unchanged.
					morder="订单号："+result.getOrdernum();
					mappid=result.getAppid();
					mrsa=result.getRsa();		
					mprice=result.getAccount();
					mcover=result.getPhoto();
					mbrief=result.getBrief();
				    // Order guid, distinct from the course guid in mGuid. The WeChat branch sends
				    // it under "guid".
				    memberOrderGuid=result.getGuid();
					imageLoader.displayImage(result.getPhoto(),mCoverImg,options,null);

				
				
			}else{
				// Hiding the spinner and showing the failure layout exposes bn_refresh for a
				// retry.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
				
				return;
			}
			
			
		}
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			this.finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(new VerifyDao[]{mVerifyDao});//重新加载
			break;
		// The shared payment result is set to "-1" before either payment screen opens.
		// WxpayActivity.onResume reacts only to "1" or "0", so a value left from an earlier
		// payment cannot show as this order's outcome.
		case R.id.vefify_wxpay:
			 ((MyApplication) getApplication()).setAppWxPaySucess("-1");//重置微信支付结果
			Intent wxintent=new Intent();
			wxintent.putExtra("guid", memberOrderGuid);//订单id
			// WxpayActivity reads "courseguid" to open the course after a successful payment.
			wxintent.putExtra("courseguid", mGuid);//课程id
			wxintent.putExtra("appid", mappid);
			wxintent.putExtra("rsa", mrsa);
			wxintent.putExtra("price", mprice);
		    // The name is read back from the TextView, so it is whatever the last successful load
		    // displayed.
		    wxintent.putExtra("coursename", mCourseName.getText());
			wxintent.putExtra("coursecover", mcover);
			wxintent.putExtra("coursebrief", mbrief);
			wxintent.putExtra("order", morder);
	    	wxintent.setClass(this, WxpayActivity.class);
			startActivity(wxintent);
		    break;
		case R.id.vefify_zfbpay:
			 ((MyApplication) getApplication()).setAppWxPaySucess("-1");//重置微信支付结果

			Intent intent=new Intent();
			// This branch puts the course guid under "guid". The WeChat branch puts the order guid
			// there and the course guid under "courseguid".
			intent.putExtra("guid", mGuid);
			intent.putExtra("appid", mappid);
			intent.putExtra("rsa", mrsa);
			intent.putExtra("price", mprice);
            intent.putExtra("coursename", mCourseName.getText());
			intent.putExtra("coursecover", mcover);
			intent.putExtra("coursebrief", mbrief);
			intent.putExtra("order", morder);
	    	intent.setClass(this, AlipayActivity.class);
			startActivity(intent);
		    break;
		}
	}
	
    
	
}
