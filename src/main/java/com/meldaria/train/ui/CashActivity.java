/*
 * Shows the withdrawable balance and bank details, and submits a withdrawal amount. onCreate reads
 * the stored login key and starts MyTask, which loads data through CashDao and chooses between the
 * submit area and an error message. The submit control runs validate against the loaded balance
 * before SubmentCashPay sends the amount through CashPayDao. The bank settings screen is opened
 * for a result, and a RESULT_OK return reruns MyTask to refresh the shown fields and the cached
 * mAccount, mName, mBankName and mBankNum.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldaria.train.R;
import com.meldaria.train.biz.CashDao;
import com.meldaria.train.biz.CashPayDao;
import com.meldaria.train.entity.CashEntity;
import com.meldaria.train.entity.CommentRetEntity;

public class CashActivity extends BaseActivity implements OnClickListener {

	private ImageView mLinearRetuen;
	
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private LinearLayout cashSubment;
	private LinearLayout cashErrorInfo;
	private LinearLayout cashSetBank;
	private LinearLayout cashInfo;
	private CashDao mCashDao;
	private CashPayDao mCashPayDao;
	
	private TextView cashAccoutView;
	private TextView cashNameView;
	private TextView cashBankNameView;
	private TextView cashBankNameNum;
	private TextView cashInfoTextView;
	
	/**
	 * Login preferences; mKey holds the value stored under "key", empty when nothing is stored,
	 * and both background tasks send it with their requests.
	 */
	private SharedPreferences share;
	private String mKey = "";
	
	/**
	 * Values from the last successful load. validate parses mAccount, and the bank settings screen
	 * gets the other three as extras; they stay empty until a load succeeds.
	 */
	private String mAccount = "";
	private String mName = "";
	private String mBankName = "";
	private String mBankNum = "";
	
	/**
	 * Amount to withdraw; a load with complete bank details fills it with the whole balance.
	 */
	private EditText mEditAccount;
	
	/**
	 * A new dialog is made by each submission and dismissed when its result arrives.
	 */
	private ProgressDialog pd;//圈圈显示
	private Toast toast;

	/**
	 * Request code used when opening the bank settings screen for a result.
	 */
	public final int REQUEST_CODE_BANKINO = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash);
		getSupportActionBar().hide();
		hideStatusBar();
		share = this.getSharedPreferences("login",
				Activity.MODE_PRIVATE);

		mKey = share.getString("key", "");
		
		mLinearRetuen = (ImageView) findViewById(R.id.examunit_return);
		mLinearRetuen.setOnClickListener(this);
		
        loadLayout = (LinearLayout) findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
        
        cashAccoutView = (TextView)findViewById(R.id.cash_account);
        cashNameView = (TextView)findViewById(R.id.cash_name);
        cashBankNameView = (TextView)findViewById(R.id.cash_bankname);
        cashBankNameNum = (TextView)findViewById(R.id.cash_banknum);
        cashInfoTextView = (TextView)findViewById(R.id.cash_infotext);
        
        cashSubment = (LinearLayout)findViewById(R.id.cash_subment);
        cashSubment.setOnClickListener(this);
        
        cashErrorInfo = (LinearLayout)findViewById(R.id.cash_errorinfo);
        
        cashSetBank = (LinearLayout)findViewById(R.id.cash_setbank);
        cashSetBank.setOnClickListener(this);
        
        cashInfo = (LinearLayout)findViewById(R.id.cash_txinfo);
        cashInfo.setOnClickListener(this);
        
        mEditAccount = (EditText) findViewById(R.id.cash_txaccount);
        
        mCashDao = new CashDao(CashActivity.this);
        
        mCashPayDao = new CashPayDao(CashActivity.this);
        
		// The balance is loaded here on creation and again in onActivityResult.
		MyTask mCashTask = new MyTask();
		mCashTask.execute(mCashDao);//调用AsynTask
		
	}
	/**
	 * From Lollipop on, the window lays out content behind the status bar and paints the system
	 * bar backgrounds itself; on KitKat the status bar is made translucent; older versions keep
	 * the default window.
	 */
	private void hideStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        }
    }
	/**
	 * Loads balance and bank details for mKey. The loading view is shown before the request and
	 * hidden on both outcomes, and a null result shows the failure view.
	 */
	public class MyTask extends AsyncTask<CashDao, String, CashEntity> {

		// onPreExecute方法用于在执行后台任务前做一些UI操作
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			loadLayout.setVisibility(View.VISIBLE);
		}

		// doInBackground方法内部执行后台任务,不可在此方法内修改UI
		@Override
		protected CashEntity doInBackground(CashDao... params) {
			return params[0].mapperJson(mKey);
		}

		// onPostExecute方法用于在执行完后台任务后更新UI,显示结果
		@Override
		protected void onPostExecute(CashEntity result) {
			super.onPostExecute(result);
			if (result!=null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mAccount = result.getAccount();
				mName = result.getName();
				mBankName = result.getBankname();
				mBankNum = result.getBanknum();
				// The shown balance gets a yuan suffix, while mAccount keeps the bare string so
				// validate can parse it.
				cashAccoutView.setText(result.getAccount() + "元");
				cashNameView.setText("收款人：" + result.getName());
				cashBankNameView.setText("开户行：" + result.getBankname());
				cashBankNameNum.setText("银行账户：" + result.getBanknum());
				// Status "0" hides the submit area and shows the message the server returned.
				if (result.getStatus().equals("0")){
					cashSubment.setVisibility(View.GONE);
					cashErrorInfo.setVisibility(View.VISIBLE);
					cashInfoTextView.setText(result.getMessge());
				}else {
					// Withdrawal is offered only when all three bank fields are non-empty; the
					// amount field then starts at the full balance, so a balance of 250.5 fills
					// 250.5.
					if (!result.getName().equals("") && !result.getBankname().equals("") && !result.getBanknum().equals("")){
						mEditAccount.setText(result.getAccount());
						cashSubment.setVisibility(View.VISIBLE);
						cashErrorInfo.setVisibility(View.GONE);
					}else {
						// Missing bank data shows a fixed prompt to set up the withdrawal bank
						// account first.
						cashSubment.setVisibility(View.GONE);
						cashErrorInfo.setVisibility(View.VISIBLE);
						cashInfoTextView.setText("请先配置提现银行账户信息");
					}
					
				}
				
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.examunit_return:
			finish();
			break;
		case R.id.cash_subment:
			// Only an amount that passes validate starts a submission; a rejected amount has
			// already shown its toast.
			if (validate(mEditAccount.getText().toString().trim())){
				new SubmentCashPay().execute(mCashPayDao);
			}
			break;
		case R.id.cash_setbank:
			// Passes the current bank details so the settings screen can show them; the result
			// comes back in onActivityResult.
			Intent intent = new Intent();
		    intent.putExtra("name", mName);
		    intent.putExtra("bankname", mBankName);
		    intent.putExtra("banknum", mBankNum);
			intent.setClass(this, SetCashBankActivity.class);
			startActivityForResult(intent, REQUEST_CODE_BANKINO);
			break;
			
		case R.id.cash_txinfo:
			Intent intentInfo = new Intent();
			intentInfo.setClass(this, CashPayListActivity.class);
			startActivity(intentInfo);//普通跳转不需要处理返回值
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // The request code is not checked, so any RESULT_OK result reloads; a cancelled bank
	    // screen leaves the shown data as it was.
	    if (resultCode == RESULT_OK) {
			MyTask mCashTask = new MyTask();
			mCashTask.execute(mCashDao);//调用AsynTask
	    }
	 }
	
	/**
	 * Rejects an empty or whitespace-only amount, an amount that is not above 0 (a lone dot counts
	 * as 0), and any amount above the loaded balance. An amount equal to the balance passes: 100
	 * against a balance of 100 is accepted.
	 */
	private Boolean validate(String value){
		
		// isvalid becomes true once the value is non-empty and turns false again only when the
		// amount exceeds the balance.
		boolean isvalid = false;
		if ((value == null) || (value.trim().equals(""))){
			toast = Toast.makeText(getApplicationContext(), "提现金额不能为空", Toast.LENGTH_LONG);
			//显示toast信息
			toast.setGravity(Gravity.CENTER,0,0);
			toast.show();
			return false;
		}else{
			isvalid = true;
		}
		
		Double nValue;
		// Text that is not a number, such as "12a", becomes 0 and is rejected by the next check.
		try {
			nValue = Double.valueOf(value);
		} catch (NumberFormatException e) {
			nValue = 0.0;
		}
		if (nValue <= 0){
			toast = Toast.makeText(getApplicationContext(), "提现金额必须大于0", Toast.LENGTH_LONG);
			//显示toast信息
			toast.setGravity(Gravity.CENTER,0,0);
			toast.show();
			return false;
		}
		// mAccount is the bare balance string from the last load; an amount of 120.5 against "100"
		// shows the toast and returns false.
		Double nAccount = Double.valueOf(mAccount);
		if (nValue>nAccount){
			isvalid = false;
			toast = Toast.makeText(getApplicationContext(), "提现金额不能大于可提现金额", Toast.LENGTH_LONG);
			//显示toast信息
			toast.setGravity(Gravity.CENTER,0,0);
			toast.show();
		}
		return isvalid;
	}
	
	//提交申请
	public class SubmentCashPay extends AsyncTask<CashPayDao, String, CommentRetEntity> {

		// onPreExecute方法用于在执行后台任务前做一些UI操作
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd=new ProgressDialog(CashActivity.this);
			pd.setTitle("提交中...");
			pd.setCancelable(false);//设置进度条是否可以按退回键取消
			pd.setIndeterminate(false);//设置进度条是否为不明确
			pd.show();
		}

		// doInBackground方法内部执行后台任务,不可在此方法内修改UI
		@Override
		protected CommentRetEntity doInBackground(CashPayDao... params) {
			// The amount is read from the field at this point, trimmed as in onClick.
			return params[0].mapperJson(mKey,mEditAccount.getText().toString().trim());
		}

		// onPostExecute方法用于在执行完后台任务后更新UI,显示结果
		@Override
		protected void onPostExecute(CommentRetEntity result) {
			super.onPostExecute(result);
			if (result!=null){
				pd.dismiss();
				// A status of "0" and a null result both count as failure; any other status is
				// reported as success, and the dialog is dismissed on every path.
				if (result.getStatus().equals("0")){
					toast = Toast.makeText(CashActivity.this.getApplicationContext(), "提交失败", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER,0,0);
					toast.show();
					
				}else {
					toast = Toast.makeText(CashActivity.this.getApplicationContext(), "提交成功", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER,0,0);
					toast.show();
				}
				
			} else {
				pd.dismiss();
				//数据错误
				toast = Toast.makeText(CashActivity.this.getApplicationContext(), "提交失败", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER,0,0);
				toast.show();
			}
		}

	}
	
}
