/*
 * Starts the video screen with a URL on the test server and checks that it is the video view's
 * path. It then stays 30 seconds and leaves. Watch time is summed with the article test's helpers,
 * so the stored total must grow by exactly 30.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
	/**
	 * Guid of the video whose "progress" rows are summed.
	 */
	static final String V1 = "3c4d5e6f7a8b49c0d1e2f3a4b5c6d7e8";

	@Test
	public void playsTheUrlAndLeavingRecordsTheWatchTime() {
		String key = Backend.login("zhangsan");
		int before = NewShowArticleActivityTest.usetime(key, V1);
		String url = Backend.server().address() + "/files/intro.mp4";
		ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class,
				new Intent().putExtra("guid", V1).putExtra("url", url)).setup();
		assertEquals(url, shadowOf((VideoView) controller.get().findViewById(R.id.playvideo_view)).getVideoPath());
		NewShowArticleActivityTest.leaveAfter(controller, 30);
		Backend.await(() -> NewShowArticleActivityTest.usetime(key, V1) == before + 30);
	}
}
