/*
 * Receives WeChat's callback intent and passes it to MyApplication.api, which calls back onReq or
 * onResp. A successful auth response starts MyTask. MyTask turns the code into a login key through
 * a chain of requests on a background thread. The key is saved the same way the log-in screen
 * saves it, a toast reports the outcome, and the screen closes. Any other request or response
 * closes the screen at once.
 */
package com.meldaria.train.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.meldaria.train.app.MyApplication;
import com.meldaria.train.biz.LoginDao;
import com.meldaria.train.biz.WxLoginDao;
import com.meldaria.train.biz.WxTokenDao;
import com.meldaria.train.biz.WxUserInofDao;
import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.entity.LoginEntity;
import com.meldaria.train.entity.WxTokenEntity;
import com.meldaria.train.entity.WxUserInfoEntity;
import com.meldaria.train.ui.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 微信回调界面：取得授权code后换取令牌和用户信息，保存微信用户并登录
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/* 微信开放平台的应用密钥 */
	public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Storing and handling the new intent lets a reused instance process a later callback too.
		MyApplication.api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Cancelled or denied logins, and responses of other kinds, close the screen without a
		// toast.
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			new MyTask().execute(((SendAuth.Resp) resp).code);
		} else {
			finish();
		}
	}

	/**
	 * code换取令牌，读取微信用户信息，保存用户后以openid登录，结果为登录key
	 */
	public class MyTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			WxTokenEntity token = new WxTokenDao(WXEntryActivity.this).mapperJson(MyApplication.WX_APP_ID,
					WX_APP_SECRET, params[0], "authorization_code");
			// Each failed step returns null, which onPostExecute turns into the failure toast.
			if (token == null) {
				return null;
			}
			String json = new WxUserInofDao(WXEntryActivity.this).mapperJson(token.getAccess_token(), token.getOpenid());
			try {
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				WxUserInfoEntity user = mapper.readValue(json, WxUserInfoEntity.class);
				CommentRetEntity saved = new WxLoginDao(WXEntryActivity.this).mapperJson(user.getOpenid(),
						token.getUnionid(), user.getNickname(), user.getHeadimgurl());
				// A save status of "0" ends the login before the login request is sent.
				if (saved == null || saved.getStatus().equals("0")) {
					return null;
				}
				LoginEntity login = new LoginDao(WXEntryActivity.this).mapperJson(user.getOpenid(), token.getUnionid());
				// Only status "1" yields a key; any other status or a null entity gives null.
				return login != null && login.getStatus().equals("1") ? login.getKey() : null;
			} catch (Exception e) {
				// Any exception in parsing or the later requests, such as unparsable user JSON,
				// ends as a failed login.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String key) {
			super.onPostExecute(key);
			if (key != null) {
				LoginActivity.saveKey(WXEntryActivity.this, key);
				Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_LONG).show();
			}
			finish();
		}
	}
}
