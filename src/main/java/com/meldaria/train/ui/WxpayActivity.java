/*
 * Starts a WeChat Pay payment for an order and shows its result. onCreate fills the order summary
 * from the extras VerifyOrderActivity sent, then MyTask asks WxPayDao for a prepay id. When the
 * response code is "1000", MyTask stores the returned fields and posts message 0x1000 to mHandler,
 * which calls PayWx to build, sign and send a PayReq through MyApplication.api. The outcome
 * arrives through the application-wide payment result, which onResume reads: "1" switches to
 * success and a course link, and "0" switches to failure and a retry. The repay row acts on its
 * current label.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.app.MyApplication;
import com.meldaria.train.biz.WxPayDao;
import com.meldaria.train.entity.WxPayEntity;
import com.meldaria.train.utils.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Random;

public class WxpayActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private String mKey = "";
	private SharedPreferences share;
	private LinearLayout returnBack;
	private TextView titleTextView;
	String mguid;
	String mappid;
	ImageView mCoverImg;
	TextView mCourseName;
	ImageView mPayIcon;
	TextView mOrderStatusView;
	TextView mBriefView;
	TextView mRepaytext;
	TextView mOrderView;
	String mrsa;
	String mprice;
	String mcoursebrief;
	String mcoursecover;
	String mcoursename;
	String morder;
	TextView mPayStatus;
	private boolean mbPay=false;
	private LinearLayout mPayButton;
	private LinearLayout lineReapy;
	private WxPayDao mWxPayDao;
	String mPaysign;// 签名，其他参数没有用到
	/**
	 * Filled from the server response and used as the prepayId in every PayWx call, including
	 * retries.
	 */
	String mPrepayid;// 交易ID
	String mTimeStamp;// 时间戳，其他没有用到
	String mNoncestr;
	private Handler mHandler;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay);
		getSupportActionBar().hide();
		TransStatusBar();

		share = getSharedPreferences("login", Context.MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBack = (LinearLayout) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.topbar_title);
		titleTextView.setText("使用微信支付");
		
		Intent intent = getIntent();
		mguid = intent.getStringExtra("guid");// 订单ID
		mappid = intent.getStringExtra("appid");
		mrsa = intent.getStringExtra("rsa");
		mprice = intent.getStringExtra("price");// 支付的金额
		mcoursename = intent.getStringExtra("coursename");// 支付的课程
		mcoursecover = intent.getStringExtra("coursecover");// 课程的封面
		mcoursebrief = intent.getStringExtra("coursebrief");// 课程的简介
		morder = intent.getStringExtra("order");// 订单号
		
		share = getSharedPreferences("login", Context.MODE_PRIVATE);
		mKey = share.getString("key", "");
		mPayIcon=(ImageView)findViewById(R.id.alipay_payicon);
		mCoverImg = (ImageView) findViewById(R.id.verifyorder_cover);
		mCourseName = (TextView) findViewById(R.id.verifyorder_name);
		mOrderStatusView = (TextView) findViewById(R.id.paysucess);
		mBriefView = (TextView) findViewById(R.id.verifyorder_brief);
		mRepaytext=(TextView)findViewById(R.id.repaytext);
		mOrderView = (TextView) findViewById(R.id.verifyorder_order);
		mPayStatus=(TextView)findViewById(R.id.alipay_stataus);
		lineReapy=(LinearLayout)findViewById(R.id.repay);
		mCourseName.setText(mcoursename);
		mBriefView.setText(mcoursebrief);
		mOrderView.setText(morder);
		imageLoader.displayImage(mcoursecover, mCoverImg, options, null);
		mPayButton=(LinearLayout)findViewById(R.id.repay);
		mPayButton.setOnClickListener(this);
		
		mOrderStatusView.setText("付款金额：" + mprice + "元");


		mWxPayDao=new WxPayDao(this);
		// The task only triggers payment. A null result or any code other than "1000" leaves the
		// screen as it is.
		new MyTask().execute(new WxPayDao[]{mWxPayDao});//加载内容

		// mHandler is assigned after execute, but onPostExecute runs on the main thread only after
		// onCreate returns, so the handler exists by the time a message is sent.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0x1000:// 已获取交易ID，发起支付
					PayWx();
					break;
				

				}
			}
		};


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
		    this.finish();//返回不做任何处理
			break;
		case R.id.repay:
             // The labels are set only in onResume, so before any result arrives neither branch
             // matches and a tap does nothing.
             if(mRepaytext.getText().equals("重新支付")){
         			PayWx();
             }

			
			if(mRepaytext.getText().equals("进入课程")){
				Intent intent=new Intent();
			   	 // "courseguid" comes from the WeChat branch of VerifyOrderActivity. finish
			   	 // removes this payment screen from the back stack.
			   	 intent.putExtra("guid",getIntent().getStringExtra("courseguid"));
			   	 intent.setClass(this, GroupStandInfoActivity.class);
			   	 startActivity(intent);	
			   	 this.finish();
			}
			
	    }
	}

	/*
	 * 调用微信支付SDK实现微信支付实现代码
	 */
	public void PayWx() {
		// 组装请求
		PayReq req = new PayReq();

		// 设置参数
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_MCH_ID";// 商户号
		// The nonce and timestamp below are generated fresh on each call rather than taken from
		// mNoncestr or mTimeStamp, so each retry sends a new signature.
		req.prepayId = mPrepayid;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = getRandomStringByLength(32);// 32 位内的随机串，防止重复

		// Seconds since the epoch as a decimal string. For example, 12,345,678 ms divided by 1000
		// becomes "12345".
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);// 时间戳
		req.sign = signNum(req.partnerId, req.prepayId, req.packageValue,
				req.nonceStr, req.timeStamp,
				"YOUR_WX_API_KEY");

		// 调用微信支付
		MyApplication.api.sendReq(req);

	}

	/**
	 * Joins the fields into a query string with keys in ASCII order (appid, noncestr, package,
	 * partnerid, prepayid, timestamp), appends "&key=" and the key, then upper-cases the MD5
	 * digest string. The app id is written inline and is not a parameter, so it must match the one
	 * set in PayWx.
	 */
	private String signNum(String partnerId, String prepayId, String packageValue,
			String nonceStr, String timeStamp, String key) {// 微信支付签名
		String stringA = "appid=" + "YOUR_WX_APP_ID" + "&noncestr="
				+ nonceStr + "&package=" + packageValue + "&partnerid="
				+ partnerId + "&prepayid=" + prepayId + "&timestamp="
				+ timeStamp;
		String stringSignTemp = stringA + "&key=" + key;
		String sign = MD5.getMessageDigest(stringSignTemp.getBytes())
				.toUpperCase();
		return sign;
	}

	// 获取一个随机数字符串
	public String getRandomStringByLength(int length) {
		String base = "abcdefghijklmnopqrstuvwxyz0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// nextInt(36) gives 0 to 35: 0 maps to 'a' and 26 maps to '0'. A length of 32 yields
			// 32 such characters, and a length of 0 yields an empty string.
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));

		}
		return sb.toString();
	}

	public class MyTask extends AsyncTask<WxPayDao, String, WxPayEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected WxPayEntity doInBackground(WxPayDao... params) {
			return params[0].mapperJson(mguid, mKey,"0","20");
		}

		@Override
		protected void onPostExecute(WxPayEntity result) {
			super.onPostExecute(result);

			if (result != null) {
				// Only code "1000" leads to a payment. Other codes are ignored silently.
				if (result.getCode().equals("1000")) {
					mPrepayid = result.getPrepayid();
					mPaysign = result.getPaySign();
					mTimeStamp = result.getTimeStamp();
					mNoncestr = result.getNonceStr();


					// Sending the message through mHandler makes PayWx run on a later pass of the
					// main looper rather than inside onPostExecute.
					Message msg = new Message();
					msg.what = 0x1000;
					mHandler.sendMessage(msg);
				}

			}

		}

	}
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// VerifyOrderActivity sets this shared value to "-1" before opening this screen. Any value
    	// other than "1" or "0" leaves the status views untouched, and the check repeats each time
    	// the activity resumes.
    	String result = ((MyApplication) getApplication()).getAppWxPaySucess();

		if (result.equals("1")) {// 表示支付成功
			mPayIcon.setImageResource(R.drawable.icon_jycg);
			mPayStatus.setText("付款成功");
			// Changing the label changes what the repay row does. "进入课程" makes onClick open the
			// course and close this screen.
			mRepaytext.setText("进入课程");
		}
		
		if (result.equals("0")) {// 表示支付失败
			mPayStatus.setText("付款失败");
			// The "重新支付" label makes the repay row call PayWx again with the same prepay id.
			mRepaytext.setText("重新支付");
			
		}
		
    }
    


}
