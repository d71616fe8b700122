/*
 * Runs an Alipay payment for one course order and then confirms it with the app's server. onCreate
 * reads the order number, price, app id, signing key and course details from the intent, fills the
 * order summary and starts payV2 at once. payV2 signs the order and calls the Alipay SDK on a
 * worker thread, which posts the result map to mHandler on the main thread. A "9000" status starts
 * PaySucessTask, which sends an action string built by encrypt from the guid and login key. The
 * server's status then sets the button text, and onClick reads that text to decide between
 * retrying and opening the course.
 */
package com.meldaria.train.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.meldaria.train.R;
import com.meldaria.train.alipay.OrderInfoUtil2_0;
import com.meldaria.train.alipay.PayResult;
import com.meldaria.train.biz.AlipaySucessDao;
import com.meldaria.train.entity.AlipaySucessResponse;

import java.util.Map;

/**
 * 支付宝支付界面
 */

public class AlipayActivity extends BaseActivity implements  View.OnClickListener{
    private LinearLayout returnBack;
    private TextView titleTextView;

    //传递过来的参数
    String mappid,mrsa,mcoursename,mcoursecover,mcoursebrief,morder,mguid,mprice;
    private LinearLayout mPayButton;
    TextView mOrderView,mOrderStatusView;
    ImageView mCoverImg;
    TextView mCourseName,mBriefView,mRepaytext,mPayStatus;
    ImageView mPayIcon;
    private String mKey = "";
    private SharedPreferences share;
    private AlipaySucessDao mAlipaySucessDao;
    private boolean mbPay = false; //是否支付
    private LinearLayout loadFaillayout,lineReapy;
    private LinearLayout loadLayout;
    private Button bn_refresh;

    /**
     * Receives the SDK result from the pay thread as message 1 and updates views on the main
     * thread; any status other than 9000 marks the payment failed and turns the button into a
     * retry.
     */
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mbPay = true;
                        //提交到服务器
                        new PaySucessTask().execute(mAlipaySucessDao);
                    } else {
                        Toast.makeText(AlipayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        mPayStatus.setText("付款失败");
                        mRepaytext.setText("重新支付");
                        mbPay = false;
                    }
                    break;
                }

            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        getSupportActionBar().hide();
        TransStatusBar();
        Intent intent = getIntent();
        mguid = intent.getStringExtra("guid");
        mappid = intent.getStringExtra("appid");
        mrsa = intent.getStringExtra("rsa");
        mprice = intent.getStringExtra("price");
        mcoursename = intent.getStringExtra("coursename");
        mcoursecover = intent.getStringExtra("coursecover");
        mcoursebrief = intent.getStringExtra("coursebrief");
        morder = intent.getStringExtra("order");
        share = getSharedPreferences("login", 0);
        mKey = share.getString("key", "");
        mPayIcon = (ImageView)findViewById(R.id.alipay_payicon);
        mCoverImg = (ImageView)findViewById(R.id.verifyorder_cover);
        mCourseName = (TextView)findViewById(R.id.verifyorder_name);
        mOrderStatusView = (TextView)findViewById(R.id.paysucess);
        mBriefView = (TextView)findViewById(R.id.verifyorder_brief);
        mRepaytext = (TextView)findViewById(R.id.repaytext);
        mOrderView = (TextView)findViewById(R.id.verifyorder_order);
        mPayStatus = (TextView)findViewById(R.id.alipay_stataus);
        lineReapy = (LinearLayout)findViewById(R.id.repay);

        mCourseName.setText(mcoursename);
        mBriefView.setText(mcoursebrief);
        mOrderView.setText(morder);

        //加载课程封面图片
        imageLoader.displayImage(mcoursecover, mCoverImg, options, null);

        // Same view as lineReapy; its clicks are handled in onClick under R.id.repay.
        mPayButton = (LinearLayout)findViewById(R.id.repay);
        mPayButton.setOnClickListener(this);
        //返回图标
        returnBack = (LinearLayout)findViewById(R.id.topbar_return);
        returnBack.setOnClickListener(this);
        //标题
        titleTextView = (TextView)findViewById(R.id.topbar_title);
        titleTextView.setText("使用支付宝支付");
        mOrderStatusView.setText("付款金额：" + mprice + "元");

        mAlipaySucessDao = new AlipaySucessDao(this);

        // Payment starts as soon as the screen opens, with no tap needed.
        payV2();


    }



    public void payV2() {
        // The order parameters are signed with the key passed in the intent as "rsa", and the
        // signature is appended after '&' to form the order string given to the SDK.
        Map<String,String> params = OrderInfoUtil2_0.buildOrderParamMap(mappid,mcoursename,mprice,morder);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String sign = OrderInfoUtil2_0.getSign(params,mrsa);
        final String orderInfo = orderParam + "&" + sign;

        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on its own thread and
        // hands its result to mHandler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // construct PayTask object
                PayTask alipay = new PayTask(AlipayActivity.this);
                // call pay interface to get pay result
                String version = alipay.getVersion();

                // Passing true asks the SDK to show its own loading indicator while it works.
                Map<String,String> result = alipay.payV2(orderInfo,true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // start the pay
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.topbar_return:
                finish();
                break;
            case R.id.repay:
                // The button text is the screen's state: "重新支付" after a failure restarts payment,
                // "进入课程" after a confirmed success opens the course by guid and closes this
                // screen, and any other text ignores the tap.
                if(mRepaytext.getText().equals("重新支付")){
                    payV2();
                }else if(mRepaytext.getText().equals("进入课程")){
                    Intent intent = new Intent();
                    intent.putExtra("guid", mguid);
                    intent.setClass(AlipayActivity.this, GroupStandInfoActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }


    //数据加密
    public String encrypt(String word,String s1,String s2){
        // Builds an 8-character string from fixed positions, in this order: s2[6], s1[5], s1[7],
        // s2[7], s1[6], s2[8], then s1[15] and s2[18]. The word argument is overwritten, so the
        // result depends only on s1 and s2. s1 needs at least 16 characters and s2 at least 19, or
        // substring or charAt throws.
        String part1 = s1.substring(5,8);
        String part2 = s2.substring(6,9);
        char c1 = part2.charAt(0);
        word = "" + c1;
        char c2 = part1.charAt(0);
        word = word + c2;
        char c3 = part1.charAt(2);
        word = word + c3;
        char c4 = part2.charAt(1);
        word = word + c4;
        char c5 = part1.charAt(1);
        word = word + c5;
        char c6 = part2.charAt(2);
        word = word + c6;
        char c7 = s1.charAt(15);
        word = word + c7;
        char c8 = s2.charAt(18);
        word = word + c8;
        return word;
    }

    /**
     * Confirms a payment with the server; execute must be given a dao, because doInBackground uses
     * param[0].
     */
    public class PaySucessTask extends AsyncTask<AlipaySucessDao,String,AlipaySucessResponse> {
        private boolean mUseCache;
        public PaySucessTask() {
            super();
            mUseCache = false;
        }
        public PaySucessTask( boolean useCache) {
            super();
            mUseCache = useCache;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AlipaySucessResponse doInBackground(AlipaySucessDao... param) {
            // Both the guid and the login key must be long enough for encrypt; an empty key from
            // logged-out preferences throws here.
            String paction =  encrypt("paymentmili",mguid,mKey);
            return param[0].mapperJson(paction,mguid,mKey);
        }

        @Override
        protected void onPostExecute(AlipaySucessResponse jmstJson) {
            super.onPostExecute(jmstJson);
            // A null response leaves the screen unchanged; status "1" shows success and offers to
            // enter the course, and any other status offers a retry.
            if(jmstJson != null){
                if(jmstJson.getStatus().equals("1")){
                    mPayIcon.setImageResource(R.drawable.icon_jycg);
                    mPayStatus.setText("付款成功");
                    mRepaytext.setText("进入课程");
                }else{
                    mPayStatus.setText("付款失败");
                    mRepaytext.setText("重新支付");
                }
            }
        }
    }


}
