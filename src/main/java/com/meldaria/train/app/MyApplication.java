/*
 * Sets up process-wide services when the app starts: a WeChat API registered under WX_APP_ID and
 * the ImageLoader singleton with its default configuration; it also keeps the WeChat pay result
 * string for other code to read and set.
 */
package com.meldaria.train.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用入口：微信接口、图片加载器和微信支付结果
 */
public class MyApplication extends Application {
	/* 微信开放平台的应用ID，与微信支付使用的相同 */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	/**
	 * Null until onCreate assigns it; being static, every class reaches the same instance.
	 */
	public static IWXAPI api;
	/* 微信支付结果："1"成功，"0"失败，"-1"未知 */
	private String appWxPaySucess = "-1";

	@Override
	public void onCreate() {
		super.onCreate();
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		api.registerApp(WX_APP_ID);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public String getAppWxPaySucess() {
		return appWxPaySucess;
	}

	public void setAppWxPaySucess(String appWxPaySucess) {
		this.appWxPaySucess = appWxPaySucess;
	}
}
