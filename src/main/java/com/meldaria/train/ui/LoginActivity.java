/*
 * Signs the user in by name and password, registers a new account, or starts a WeChat
 * authorization. The login and register buttons share one field check and one MyTask, which calls
 * LoginDao or RegisterDao off the main thread and returns the key only when the status is "1".
 * saveKey writes a returned key to the login preferences and the screen then closes. For WeChat
 * the key is stored by another screen, and onResume closes this one once the preference holds a
 * non-empty key.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldaria.train.R;
import com.meldaria.train.app.MyApplication;
import com.meldaria.train.biz.LoginDao;
import com.meldaria.train.biz.RegisterDao;
import com.meldaria.train.entity.LoginEntity;
import com.meldaria.train.entity.RegisterEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 登录界面：用户名密码登录、注册、微信登录，成功后保存登录key并关闭
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBack;
	private EditText mUserName;
	private EditText mPassword;
	private LinearLayout mLogin;
	private LinearLayout mRegister;
	private LinearLayout mWxLogin;
	private LoginDao mLoginDao;
	private RegisterDao mRegisterDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		getSupportActionBar().hide();
		TransStatusBar();
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		mUserName = (EditText) findViewById(R.id.login_username);
		mPassword = (EditText) findViewById(R.id.login_password);
		mLogin = (LinearLayout) findViewById(R.id.login_submit);
		mLogin.setOnClickListener(this);
		mRegister = (LinearLayout) findViewById(R.id.login_register);
		mRegister.setOnClickListener(this);
		mWxLogin = (LinearLayout) findViewById(R.id.login_wx);
		mWxLogin.setOnClickListener(this);
		mLoginDao = new LoginDao(this);
		mRegisterDao = new RegisterDao(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 微信登录在 WXEntryActivity 中保存key，回到这里时关闭
		if (!getSharedPreferences("login", Context.MODE_PRIVATE).getString("key", "").equals("")) {
			// Because onResume also runs right after onCreate, this closes the screen at once if a
			// key is already stored when it opens.
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.login_submit:
		case R.id.login_register:
			// Both fields are trimmed, so input made only of spaces counts as empty and shows the
			// toast.
			String name = mUserName.getText().toString().trim();
			String password = mPassword.getText().toString().trim();
			if (name.equals("") || password.equals("")) {
				showLongToast("用户名和密码不能为空");
				return;
			}
			// The clicked id chooses the mode: register for the register button, login for the
			// submit button.
			new MyTask(v.getId() == R.id.login_register).execute(name, password);
			break;
		case R.id.login_wx:
			// 微信授权的结果由 wxapi.WXEntryActivity 接收
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "train_login";
			MyApplication.api.sendReq(req);
			break;
		}
	}

	/**
	 * 保存登录key，各界面在onResume中重新读取
	 */
	public static void saveKey(Context context, String key) {
		// commit writes synchronously, so the key is stored before finish and is already there
		// when the next screen's onResume reads it.
		SharedPreferences.Editor editor = context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		editor.putString("key", key);
		editor.commit();
	}

	/**
	 * 登录或注册：参数为用户名和密码，结果为登录key，失败时为null
	 */
	public class MyTask extends AsyncTask<String, String, String> {
		private boolean mbRegister;
		/**
		 * Set on the background thread and read in onPostExecute; it is true only when the DAO
		 * returned null, which is reported as a network failure rather than a rejection.
		 */
		private boolean mbFailed;

		public MyTask(boolean register) {
			mbRegister = register;
		}

		@Override
		protected String doInBackground(String... params) {
			if (mbRegister) {
				RegisterEntity result = mRegisterDao.mapperJson(params[0], params[1]);
				mbFailed = result == null;
				// Status "1" yields the key; a non-null result with any other status yields null
				// with mbFailed false, which is shown as a rejection.
				return result != null && result.getStatus().equals("1") ? result.getKey() : null;
			}
			LoginEntity result = mLoginDao.mapperJson(params[0], params[1]);
			mbFailed = result == null;
			return result != null && result.getStatus().equals("1") ? result.getKey() : null;
		}

		@Override
		protected void onPostExecute(String key) {
			super.onPostExecute(key);
			if (key != null) {
				saveKey(LoginActivity.this, key);
				showLongToast(mbRegister ? "注册成功" : "登录成功");
				finish();
			} else if (mbFailed) {
				showLongToast("网络连接失败，请稍后重试");
			} else {
				// The rejection text depends on the mode: a name already taken for register, a
				// wrong name or password for login.
				showLongToast(mbRegister ? "该用户名已被注册" : "用户名或密码错误");
			}
		}
	}
}
