/*
 * Plays a course video from the "url" extra in a VideoView with a MediaController, starting
 * playback as soon as the screen is created. Time in the foreground is measured from onResume to
 * onPause, and whole seconds are sent through SaveReadTimeDao with the video guid and login key.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.MediaController;
import android.widget.VideoView;

import com.meldaria.train.R;
import com.meldaria.train.biz.SaveReadTimeDao;

/**
 * 播放课程视频，离开时记录本次观看的秒数
 */
public class PlayVideoActivity extends BaseActivity {
	private VideoView mVideoView;
	private String mKey = "";
	private String mGuid;//视频ID
	private String mUrl;
	//本次显示开始的时间
	private long mShowTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playvideo);
		getSupportActionBar().hide();
		Intent intent = getIntent();
		mGuid = intent.getStringExtra("guid");
		mUrl = intent.getStringExtra("url");
		mKey = getSharedPreferences("login", MODE_PRIVATE).getString("key", "");

		mVideoView = (VideoView) findViewById(R.id.playvideo_view);
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.setVideoPath(mUrl);
		mVideoView.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mShowTime = SystemClock.elapsedRealtime();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback is paused before the elapsed time is taken, so the video stops when the screen
		// leaves instead of playing on while no time is counted.
		mVideoView.pause();
		long seconds = (SystemClock.elapsedRealtime() - mShowTime) / 1000;
		if (seconds > 0) {
			new SaveTask().execute(String.valueOf(seconds));
		}
	}

	/**
	 * 把观看秒数记到视频上
	 */
	public class SaveTask extends AsyncTask<String, String, Object> {
		@Override
		protected Object doInBackground(String... params) {
			return new SaveReadTimeDao(PlayVideoActivity.this).mapperJson(mGuid, mKey, params[0]);
		}
	}
}
