/*
 * Exercises GroupInfoNewActivity, a course page with lesson, paper and video lists, checking which
 * screen each row opens and with which extras. open starts the server, builds the activity for
 * course C1 and waits for the video adapter, which the tests take as the sign that the page has
 * loaded. tap renders a row through the adapter, clicks the row or a child view, and returns the
 * next started intent. A guest is sent to login. After login, the page is paused and resumed so it
 * reloads, and rows lead to the article, the test paper and the video player. A closed lesson
 * offers the order screen through a dialog.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.A1;
import static com.meldaria.train.ui.GroupStandInfoActivityTest.C1;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoNewActivityTest {

	private static ActivityController<GroupInfoNewActivity> open() {
		Backend.server();
		ActivityController<GroupInfoNewActivity> controller = Robolectric.buildActivity(GroupInfoNewActivity.class,
				new Intent().putExtra("guid", C1)).setup();
		Backend.await(() -> controller.get().mVideoListView.getAdapter() != null);
		return controller;
	}

	/** Clicks row i of the list (or the view id in it) and returns the screen it opened. */
	private static Intent tap(GroupInfoNewActivity activity, ListView list, int i, int id) {
		// getView with no recycled view builds a fresh row bound to position i, so the click
		// reaches that row's listeners.
		View row = list.getAdapter().getView(i, null, list);
		(id == 0 ? row : row.findViewById(id)).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void opensLessonsPapersAndVideosOnlyWhenLoggedIn() {
		ActivityController<GroupInfoNewActivity> controller = open();
		GroupInfoNewActivity activity = controller.get();
		assertOpens(LoginActivity.class, tap(activity, activity.mCourseListView, 1, 0));

		Backend.login("zhangsan");
		// The old adapter is kept so the wait below can see the reload: resume must install a new
		// adapter, not refill this one.
		ListAdapter before = activity.mVideoListView.getAdapter();
		controller.pause().resume();
		Backend.await(() -> activity.mVideoListView.getAdapter() != before);
		Intent article = tap(activity, activity.mCourseListView, 1, 0);
		assertOpens(NewShowArticleActivity.class, article);
		assertEquals(A1, article.getStringExtra("guid"));
		assertEquals(C1, article.getStringExtra("groupguid"));
		Intent paper = tap(activity, activity.mExamListView, 0, 0);
		assertOpens(DoTestActivity.class, paper);
		assertEquals("333e57b61e484200973b4a74b84fcbd4", paper.getStringExtra("examguid"));
		assertEquals("6", paper.getStringExtra("type"));
		Intent video = tap(activity, activity.mVideoListView, 1, R.id.videinfo_play);
		assertOpens(PlayVideoActivity.class, video);
		// The expected url is built from the running server's address, so it matches whichever
		// address the test server has.
		assertEquals(Backend.server().address() + "/files/intro.mp4", video.getStringExtra("url"));
	}

	@Test
	public void showsAVideosBriefAndOffersTheOrderForAClosedLesson() {
		Backend.login("zhangsan");
		GroupInfoNewActivity activity = open().get();
		tap(activity, activity.mVideoListView, 1, R.id.videinfo_text);
		assertEquals("安装JDK，写出并运行第一个Hello World程序。",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.commom_content)).getText());

		// Row 2 is a lesson this user has not bought, so the click raises a dialog whose positive
		// button leads to the order screen.
		tap(activity, activity.mCourseListView, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertOpens(VerifyOrderActivity.class, order);
		assertEquals(C1, order.getStringExtra("guid"));
	}
}
