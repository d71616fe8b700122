/*
 * Shows an article lesson in its web view with its comments, and checks that leaving adds the time
 * spent to the user's "progress" rows. The video test shares usetime and leaveAfter. The stored
 * seconds are read before opening, the screen stays for a set time on the main looper and is
 * paused, then the test waits until the sum has grown by exactly that time.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewShowArticleActivityTest {
	/**
	 * A1 is the article's guid. C1 is passed as its "groupguid".
	 */
	static final String A1 = "1a2b3c4d5e6f47a8b9c0d1e2f3a4b5c6";
	static final String C1 = "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a";

	/** The seconds the store holds for the user on an article or video. */
	static int usetime(String key, String id) {
		// Sums every matching row, so repeated visits add up. With no row yet the sum is 0.
		return Backend.rows("progress").stream().filter(row -> key.equals(row.get("key")) && id.equals(row.get("id")))
				.mapToInt(row -> Integer.parseInt((String) row.get("usetime"))).sum();
	}

	/** Stays shown for the given seconds, then leaves. */
	static void leaveAfter(ActivityController<?> controller, int seconds) {
		// idleFor moves the main looper's clock forward, so the screen sees the seconds pass
		// without the test sleeping. pause is the step after which the record is expected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		controller.pause();
	}

	@Test
	public void showsThePageAndCommentsAndLeavingRecordsTheReadingTime() {
		String key = Backend.login("lisi");
		int before = usetime(key, A1);
		ActivityController<NewShowArticleActivity> controller = Robolectric.buildActivity(NewShowArticleActivity.class,
				new Intent().putExtra("guid", A1).putExtra("groupguid", C1)).setup();
		NewShowArticleActivity activity = controller.get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		// The page is loaded from the test server's own files path.
		assertEquals(Backend.server().address() + "/files/lesson1.htm",
				shadowOf((WebView) activity.findViewById(R.id.showarticle_web)).getLastLoadedUrl());
		ListView list = activity.findViewById(R.id.showarticle_list);
		// Rows 0 and 2 use different layouts: row 0 holds a comment's text and row 2 a reply's
		// content.
		assertEquals("跟着视频装好了环境，第一个程序跑起来了", DoTestActivityTest.text(list.getAdapter().getView(0, null, list), R.id.comment_text));
		assertEquals("把JDK的bin目录加到PATH里再试试。", DoTestActivityTest.text(list.getAdapter().getView(2, null, list), R.id.commentreplay_content));
		// The image in row 1 starts a screen that carries the image URL as its "image" extra.
		list.getAdapter().getView(1, null, list).findViewById(R.id.qimg1).performClick();
		assertEquals("https://img.learnapp.example/comment/javac.jpg", shadowOf(activity).getNextStartedActivity().getStringExtra("image"));

		activity.findViewById(R.id.showarticle_commentbtn).performClick();
		Intent write = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());
		assertEquals(A1, write.getStringExtra("guid"));
		// The comment screen gets the article's guid with type "1".
		assertEquals("1", write.getStringExtra("type"));

		leaveAfter(controller, 61);
		// Example: if before is 120 and the screen stays 61 seconds, the wait ends when the stored
		// sum reaches 181.
		Backend.await(() -> usetime(key, A1) == before + 61);
	}
}
