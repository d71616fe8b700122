/*
 * Opens the image address from the "image" extra in a full-screen WebView with a black background
 * and no action bar, so the user can pinch to zoom it.
 */
package com.meldaria.train.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meldaria.train.R;

/**
 * 全屏查看网络图片，可缩放
 *
 */
public class ShowWebImageActivity extends BaseActivity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showwebimage);
		getSupportActionBar().hide();
		String image = getIntent().getStringExtra("image");
		mWebView = (WebView) findViewById(R.id.showimage_web);
		WebSettings settings = mWebView.getSettings();
		settings.setBuiltInZoomControls(true);
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		settings.setDisplayZoomControls(false);
		// With a wide viewport and overview mode together, the page first opens zoomed out to fit
		// the screen width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		mWebView.setBackgroundColor(Color.BLACK);
		mWebView.loadUrl(image);
	}
}
