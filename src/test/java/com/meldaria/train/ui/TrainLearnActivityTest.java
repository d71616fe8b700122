/*
 * Checks a camp's lesson list. For a user who may open the lessons, row 1's text, video and check
 * buttons each start their screen with the article and video ids, the camp guid and the video URL.
 * For another user, a closed row starts nothing and shows a dialog whose positive button opens the
 * order screen for the camp. CAMP comes from the camp screen's test.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.TrainingCampActiviityTest.CAMP;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrainLearnActivityTest {
	/**
	 * Guids of the article and the video in lesson row 1.
	 */
	static final String A1 = "1a2b3c4d5e6f47a8b9c0d1e2f3a4b5c6";
	static final String V1 = "3c4d5e6f7a8b49c0d1e2f3a4b5c6d7e8";

	/**
	 * Logs in the given user before building the screen, so the lesson list loads for that user.
	 */
	private static TrainLearnActivity open(String user) {
		Backend.login(user);
		TrainLearnActivity activity = Robolectric.buildActivity(TrainLearnActivity.class,
				new Intent().putExtra("guid", CAMP)).setup().get();
		Backend.await(() -> activity.mListView.getAdapter() != null);
		return activity;
	}

	/** Clicks the button id of lesson row i and returns the screen it opened. */
	private static Intent tap(TrainLearnActivity activity, int i, int id) {
		ListView list = activity.mListView;
		// The row is built fresh from the adapter, and the button inside it is clicked rather than
		// the row itself.
		list.getAdapter().getView(i, null, list).findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aLessonOpensItsTextVideoAndCheck() {
		TrainLearnActivity activity = open("lisi");
		Intent article = tap(activity, 1, R.id.learn_text_btn);
		assertEquals(NewShowArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(A1, article.getStringExtra("guid"));
		assertEquals(CAMP, article.getStringExtra("groupguid"));
		Intent video = tap(activity, 1, R.id.learn_video_btn);
		assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(V1, video.getStringExtra("guid"));
		assertEquals(Backend.server().address() + "/files/intro.mp4", video.getStringExtra("url"));
		Intent check = tap(activity, 1, R.id.learn_check_btn);
		assertEquals(CheckActivity.class.getName(), check.getComponent().getClassName());
		assertEquals(A1, check.getStringExtra("guid"));
		assertEquals(CAMP, check.getStringExtra("groupguid"));
		assertEquals(V1, check.getStringExtra("videoid"));
		// The check screen must get the same video URL that the video button passed.
		assertEquals(video.getStringExtra("url"), check.getStringExtra("videopath"));
		assertEquals("第一个Java程序", check.getStringExtra("articlename"));
	}

	@Test
	public void aClosedLessonOffersTheOrder() {
		TrainLearnActivity activity = open("zhangsan");
		// A null next intent means the tap started nothing; a dialog is shown instead.
		assertEquals(null, tap(activity, 2, R.id.learn_video_btn));
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(VerifyOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(CAMP, order.getStringExtra("guid"));
	}
}
