/*
 * Collects a name, an email and feedback text, checks them on the UI thread, then sends them
 * through a FeedBackDao in a background task. onCreate fills the name field from the "name" intent
 * extra and reads the saved login key from the "login" preferences. A tap on the submit area runs
 * validate, and only a true result starts MyTask. MyTask shows a progress dialog, Base64-encodes
 * and then URL-encodes the trimmed content, and passes the key, name, email and content to
 * mapperJson. A null entity or the result "0" shows a failure toast; any other result shows
 * success and closes the screen.
 */
package com.meldaria.train.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldaria.train.R;
import com.meldaria.train.biz.FeedBackDao;
import com.meldaria.train.entity.FeedBackEntity;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * 意见与建议界面
 *
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	/* 返回 */
	private ImageView returnBack;
	private SharedPreferences share;
	private String mKey = "";
	private ProgressDialog pd;// 进度条
	private FeedBackDao mFeedBackDao;
	private EditText feed_username;
	private EditText feed_email;
	private EditText feed_content;
	private LinearLayout subment_feed;
	private Toast toast;

	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		getSupportActionBar().hide();
		TransStatusBar();
		String name = getIntent().getStringExtra("name");
		share = getSharedPreferences("login", Context.MODE_PRIVATE);
		// The key falls back to an empty string when none was saved. It is read only here, so the
		// value stays fixed while this screen is open.
		mKey = share.getString("key", "");
		feed_username = (EditText) findViewById(R.id.feed_username);
		feed_username.setText(name);
		/* 邮箱 */
		feed_email = (EditText) findViewById(R.id.feed_email);
		/* 内容 */
		feed_content = (EditText) findViewById(R.id.feed_content);
		/* 返回 */
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		/* 事件监听 */
		returnBack.setOnClickListener(this);
		subment_feed = (LinearLayout) findViewById(R.id.subment_feed);
		subment_feed.setOnClickListener(this);
		mFeedBackDao = new FeedBackDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.subment_feed:
			/* -------------- 点击提交反馈信息 ---------------- */
			/* 拿到用户名 */
			String strUname = feed_username.getText().toString().trim();
			/* 拿到提交邮箱 */
			String semail = feed_email.getText().toString().trim();
			
			/* 拿到反馈内容 */
			String sfeedcontent = feed_content.getText().toString()
					.trim();
			// The email is passed in but validate never checks it, so an empty email still passes.
			Boolean b = validate(strUname, semail, sfeedcontent);

			if (b) {
				/* 请求提交 */
				new MyTask().execute(mFeedBackDao);
			}
			break;
		}
	}

	/**
	 * 判断提交是否正确
	 * 
	 * @param sname
	 *            用户名
	 * @param semail
	 *            邮箱
	 * @param sfeedcontent
	 *            反馈内容
	 * @return Boolean
	 */
	private Boolean validate(String sname, String semail, String sfeedcontent) {
		// The checks run in order and return at the first failure, so each tap shows at most one
		// toast.
		if (sname == null || sname.trim().equals("")) {
			toast = Toast.makeText(getApplicationContext(), "您的称呼不能为空",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return false;
		}
		if (sfeedcontent == null || sfeedcontent.trim().equals("")) {
			toast = Toast.makeText(getApplicationContext(), "意见和建议不能为空",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return false;
		}

		// The length counts UTF-16 chars of text that onClick has already trimmed. For example,
		// "abcde" (5) is rejected and "abcdef" (6) is accepted.
		if (sfeedcontent.length() < 6) {
			toast = Toast.makeText(getApplicationContext(), "意见和建议不能小于6个字符",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return false;
		}
		return true;
	}

	/**
	 * 用户请求反馈信息
	 * 
	 */
	public class MyTask
			extends
				AsyncTask<FeedBackDao, String, FeedBackEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(FeedBackActivity.this);
			pd.setTitle("提交中...");
			// Because the dialog cannot be cancelled, it stays until onPostExecute dismisses it on
			// either outcome.
			pd.setCancelable(false);// 后退键无效
			pd.setIndeterminate(false);
			pd.show();
		}

		@Override
		protected FeedBackEntity doInBackground(FeedBackDao... params) {
			FeedBackEntity result = null;
			FeedBackDao dao = params[0];
			String key = mKey;
			String uname = feed_username.getText().toString().trim();// 拿到用户名
			String email = feed_email.getText().toString().trim();// 邮箱
			String strBase = feed_content.getText().toString().trim();// 内容
			// With no argument, getBytes uses the platform default charset to turn the content
			// into bytes.
			byte[] bytes = strBase.getBytes();

			// Base64.DEFAULT output can hold line breaks and the characters '+', '/' and '='. The
			// URL encoding below turns these into escapes; for example, '+' becomes "%2B".
			byte[] encode = Base64.encode(bytes, Base64.DEFAULT);
			String encodeStr = new String(encode);

			try {
				// UnsupportedEncodingException is an IOException. If it is thrown, encodeStr keeps
				// the plain Base64 text.
				encodeStr = URLEncoder.encode(encodeStr, "UTF-8");
			} catch (IOException e) {
				// 编码失败时提交未经URL编码的内容
			}
			result = dao.mapperJson(key, uname, email, encodeStr);
			return result;
		}

		@Override
		protected void onPostExecute(FeedBackEntity result) {
			super.onPostExecute(result);
			if (result != null) {
				pd.dismiss();// 进度条消失
				// Only the exact string "0" counts as failure; any other value is reported as
				// success.
				if (result.getResult().equals("0")) {
					toast = Toast.makeText(getApplicationContext(), "提交失败",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					toast = Toast.makeText(getApplicationContext(), "提交成功",Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// The screen closes only on success, so after a failure the entered text stays
					// and the user can submit again.
					FeedBackActivity.this.finish();
				}
			} else {
				pd.dismiss();
				toast = Toast.makeText(getApplicationContext(), "提交失败",Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

	}
}
