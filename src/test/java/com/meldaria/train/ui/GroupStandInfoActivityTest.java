/*
 * Covers GroupStandInfoActivity, the course page: its header, outline, price and comment count,
 * and which rows and buttons need a login or a purchase. It also covers the contact, resource,
 * service, comment and share actions. open and tap are shared with other tests in the package.
 * open starts the server and waits until the outline adapter is set, and tap renders one outline
 * row and clicks a view inside it. The comment count and the lesson time are read back from the
 * server store rather than written into the test, so they follow the seeded data.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroupStandInfoActivityTest {
	/**
	 * Course guid passed as the "guid" extra and expected back on every intent that concerns the
	 * course.
	 */
	static final String C1 = "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a";
	/**
	 * Lesson guid that opening row 1 of the outline puts into the article intent.
	 */
	static final String A1 = "1a2b3c4d5e6f47a8b9c0d1e2f3a4b5c6";

	/**
	 * Reads a TextView's text by id; if the id is missing or names another view type, this throws
	 * instead of returning.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The started course page for guid, once its outline has loaded. */
	static ActivityController<GroupStandInfoActivity> open(String guid) {
		Backend.server();
		ActivityController<GroupStandInfoActivity> controller = Robolectric.buildActivity(
				GroupStandInfoActivity.class, new Intent().putExtra("guid", guid)).setup();
		// A set adapter is taken as the outline having loaded, and the header fields are read
		// after this point too.
		Backend.await(() -> controller.get().mListView.getAdapter() != null);
		return controller;
	}

	/** Clicks the view id in row i of the course outline and returns the screen it opened. */
	static Intent tap(GroupStandInfoActivity activity, int i, int id) {
		ListView list = activity.mListView;
		// getView with no recycled view builds a fresh row for position i, so the click goes to
		// that row's listeners, not to a view on screen.
		View row = list.getAdapter().getView(i, null, list);
		row.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsTheCourseWithItsPriceOutlineExamsAndCommentCount() {
		// The returned key is kept to find this user's progress rows below.
		String key = Backend.login("zhangsan");
		GroupStandInfoActivity activity = open(C1).get();
		assertEquals("Java入门", text(activity, R.id.groupstand_name));
		assertEquals("从零开始学Java：语法、面向对象和常用类库。", text(activity, R.id.groupinfo_brief));
		assertEquals("¥99.00", text(activity, R.id.groupinfo_price));
		assertEquals("共12课，已更新到第2课，每周更新两课", text(activity, R.id.groupinfo_update));
		// The expected count comes from the stored comments on C1, so adding seeded comments does
		// not break this check.
		assertEquals("共" + Backend.server().store.where("comments", "target", C1).size() + "条评价",
				text(activity, R.id.group_commentcount));
		// The outline has three rows, and row 1 is the lesson whose name and time are checked
		// next.
		assertEquals(3, activity.mListView.getAdapter().getCount());
		View lesson = activity.mListView.getAdapter().getView(1, null, activity.mListView);
		assertEquals("第一个Java程序", ((TextView) lesson.findViewById(R.id.courseinfo_articlename)).getText());
		// The time the user spent on the lesson's video, from the progress that setreadtime keeps
		Map<String, Object> seen = Backend.server().store.where("progress", "key", key).stream()
				.filter(row -> row.get("id").equals("3c4d5e6f7a8b49c0d1e2f3a4b5c6d7e8")).findFirst().get();
		// The usetime value stored for the lesson must appear unchanged in the row.
		assertEquals(seen.get("usetime"), ((TextView) lesson.findViewById(R.id.videoinfo_usetime)).getText());
		assertEquals(1, activity.mExamListView.getAdapter().getCount());
		// This user has no purchase, so the join label shows the buy text; the purchasing user in
		// the join test sees the questions text instead.
		assertEquals("立即购买", text(activity, R.id.dotest_answettext));
	}

	@Test
	public void opensLessonsVideosAndTestsOnlyWhenLoggedIn() {
		ActivityController<GroupStandInfoActivity> controller = open(C1);
		// Before login, tapping the lesson sends the guest to LoginActivity.
		assertEquals(LoginActivity.class.getName(), tap(controller.get(), 1, R.id.courseinfo_read).getComponent().getClassName());

		Backend.login("zhangsan");
		// Pausing and resuming reloads the page for the logged-in user, and settle lets that load
		// finish before the rows are rendered again.
		controller.pause().resume();
		Backend.settle();
		Intent article = tap(controller.get(), 1, R.id.courseinfo_read);
		assertEquals(NewShowArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(A1, article.getStringExtra("guid"));
		assertEquals(C1, article.getStringExtra("groupguid"));
		// Row 1 offers the video and the test paper through separate child views, and each opens
		// its own screen.
		Intent video = tap(controller.get(), 1, R.id.groupstand_video_content);
		assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(Backend.server().address() + "/files/intro.mp4", video.getStringExtra("url"));
		Intent paper = tap(controller.get(), 1, R.id.groupstand_test1_content);
		assertEquals(DoTestActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals("333e57b61e484200973b4a74b84fcbd4", paper.getStringExtra("examguid"));

		// Lesson 2 is for buyers: the dialog offers the order
		tap(controller.get(), 2, R.id.courseinfo_read);
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		Intent order = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(VerifyOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(C1, order.getStringExtra("guid"));
	}

	@Test
	public void joinOrdersTheCourseOrOpensItsQuestionsOnceBought() {
		Backend.login("zhangsan");
		GroupStandInfoActivity activity = open(C1).get();
		// With no purchase, the join button starts the order screen for C1.
		activity.findViewById(R.id.groupinfo_join).performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(VerifyOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(C1, order.getStringExtra("guid"));

		// The second user has a purchase, so the test first waits for the label to switch to the
		// questions text, and then join must open CourseQuestionActivity.
		Backend.login("lisi");
		GroupStandInfoActivity bought = open(C1).get();
		Backend.await(() -> text(bought, R.id.dotest_answettext).equals("课程答疑"));
		bought.findViewById(R.id.groupinfo_join).performClick();
		Intent questions = shadowOf(bought).getNextStartedActivity();
		assertEquals(CourseQuestionActivity.class.getName(), questions.getComponent().getClassName());
		assertEquals(C1, questions.getStringExtra("guid"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps, which sharing scales
	public void opensContactCardsResourcesServiceCommentsAndShares() {
		Backend.login("zhangsan");
		GroupStandInfoActivity activity = open(C1).get();
		ListView charts = activity.mChartListView;
		// Row 0 of the contact list opens ChartInfoActivity, and the brief reaches the intent with
		// its markup unchanged.
		charts.getAdapter().getView(0, null, charts).performClick();
		Intent chart = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChartInfoActivity.class.getName(), chart.getComponent().getClassName());
		assertEquals("擅长<b>Java</b>教学", chart.getStringExtra("brief"));
		assertEquals("wang_java", chart.getStringExtra("wx"));
		opensForTheCourse(activity, R.id.groupstandinfo_kczy, DownResourceActivity.class);
		opensForTheCourse(activity, R.id.groupinfo_custom, CustomServiceActivity.class);
		opensForTheCourse(activity, R.id.group_comment, CommentListActivity.class);
		// Sharing shows a popup; after both share targets and cancel are clicked, the popup must
		// no longer be showing.
		activity.findViewById(R.id.examunit_share).performClick();
		PopupWindow share = shadowOf(activity.getApplication()).getLatestPopupWindow();
		share.getContentView().findViewById(R.id.wxshare).performClick();
		share.getContentView().findViewById(R.id.friendshare).performClick();
		share.getContentView().findViewById(R.id.pubshare_cancel).performClick();
		assertEquals(false, share.isShowing());
	}

	/**
	 * Clicks a page button and checks both the started screen and that it was given C1 as its
	 * guid.
	 */
	private static void opensForTheCourse(Activity activity, int button, Class<?> screen) {
		activity.findViewById(button).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(C1, next.getStringExtra("guid"));
	}
}
