/*
 * Receives WeChat Pay's callback and stores "1" for a successful payment or "0" for any other
 * result on MyApplication. It then closes at once without showing anything.
 */
package com.meldaria.train.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldaria.train.app.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调界面：记下支付结果，微信支付界面返回时显示
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		MyApplication.api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	/**
	 * Every result code other than ERR_OK, a user cancel included, is stored as "0".
	 */
	@Override
	public void onResp(BaseResp resp) {
		((MyApplication) getApplication()).setAppWxPaySucess(resp.errCode == BaseResp.ErrCode.ERR_OK ? "1" : "0");
		finish();
	}
}
