/*
 * Robolectric tests for the course comment list, opened on a fixed course guid through open(). One
 * test checks that writing first routes through login and afterwards to the comment screen.
 * Another scrolls to the end and checks that the second and last page arrives and that a further
 * scroll fetches nothing more. The last test seeds 21 rows for a new course and hands the list to
 * the shared paging check.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {
	private static final String COURSE = "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a";

	/**
	 * Every test that uses this helper gets a started server and a screen whose list already holds
	 * rows, so it can read them straight away.
	 */
	private static ActivityController<CommentListActivity> open() {
		Backend.server();
		ActivityController<CommentListActivity> controller = Robolectric.buildActivity(CommentListActivity.class,
				new Intent().putExtra("guid", COURSE)).setup();
		ListView list = controller.get().findViewById(R.id.comment_list);
		// A count above zero is the sign that the first page has loaded.
		Backend.await(() -> list.getCount() > 0);
		return controller;
	}

	@Test
	public void writeAsksForALoginFirstThenOpensTheCommentScreen() {
		ActivityController<CommentListActivity> controller = open();
		CommentListActivity activity = controller.get();
		activity.findViewById(R.id.showarticle_commentbtn).performClick();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) loginActivity.findViewById(R.id.login_username)).setText("zhangsan");
		((EditText) loginActivity.findViewById(R.id.login_password)).setText("123456");
		loginActivity.findViewById(R.id.login_submit).performClick();
		Backend.await(loginActivity::isFinishing);

		// The test relies on a pause and resume for the screen to see the new login before the
		// second tap; otherwise the tap could still lead to the login screen.
		controller.pause().resume();
		activity.findViewById(R.id.showarticle_commentbtn).performClick();
		Intent write = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());
		assertEquals(COURSE, write.getStringExtra("guid"));
		assertEquals("0", write.getStringExtra("type"));
		// Handing over to the comment screen also finishes this list, as the assertion requires.
		assertTrue(activity.isFinishing());
	}

	/**
	 * Shows the last row and stops scrolling. The server is held until the list has laid out its
	 * loading view, as a slower network would: the screen adds the page's rows from its loading
	 * thread and only then tells the list.
	 */
	private static void scrollToEnd(ListView list) {
		// The index is the count minus one, which puts the final entry on screen. Idling the main
		// looper lets that layout run before the scroll event is sent.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The lock is released only after the second idle, so a load that needs the store can go
		// ahead only once the loading view is laid out.
		synchronized (Backend.server().store) {
			shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageWithItsReplies() {
		CommentListActivity activity = open().get();
		ListView list = activity.findViewById(R.id.comment_list);
		TextView shown = activity.findViewById(R.id.comment_text);
		// The caption counts comments while the list counts entries: 10 comments give 12 entries
		// here. After the second page, 13 comments give 16 entries, so the three new comments
		// bring four entries.
		assertEquals("当前显示10条/共13条", shown.getText().toString());
		assertEquals(12, list.getCount());

		scrollToEnd(list);
		// The caption becoming visible is taken as the sign that the second page has arrived.
		Backend.await(() -> shown.getVisibility() == View.VISIBLE);
		assertEquals("当前显示13条/共13条", shown.getText().toString());
		assertEquals(16, list.getCount());
		// Scrolling again once all 13 comments are shown must not fetch anything, so the count
		// stays at 16.
		scrollToEnd(list);
		assertEquals(16, list.getCount());
	}

	@Test
	public void pagesOneAtATimeUpToTheLastComment() {
		String course = Store.guid();
		// The fresh guid keeps these 21 rows apart from the fixed course's comments.
		SealListActivityTest.rows("comments", 21, "target", course, "name", "wangwu", "headimg", "",
				"content", "5aW96K++", "date", "2024-09-01");
		SealListActivityTest.pagesToTheLastRow(Robolectric.buildActivity(CommentListActivity.class,
				new Intent().putExtra("guid", course)).setup().get(), R.id.comment_list);
	}
}
