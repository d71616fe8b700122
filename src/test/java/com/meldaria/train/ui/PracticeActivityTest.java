/*
 * Checks the practice course page logged out and logged in. open builds the screen for C2 and
 * waits until the course name is filled, and next takes the next started intent. Logged out, join
 * and custom service both send the user to login. Logged in, join starts ordering and the service
 * and comment buttons open their screens. The lesson, paper and teacher lists each start their own
 * page.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.text;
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
public class PracticeActivityTest {
	/**
	 * The same guid that the first practice row of the course list opens.
	 */
	static final String C2 = "7a1f3e5c9b2d4f6a8c0e1b3d5f7a9c2e";

	private PracticeActivity open() {
		PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class,
				new Intent().putExtra("guid", C2)).setup().get();
		// The course loads after setup, so the test waits for its name text before reading
		// anything.
		Backend.await(() -> text(activity, R.id.groupstand_name).length() > 0);
		return activity;
	}

	private static String next(PracticeActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsThePracticeCourseAndSendsTheLoggedOutToLogIn() {
		// Only starts the server, so no user is logged in.
		Backend.server();
		PracticeActivity activity = open();
		assertEquals("Java项目实战", text(activity, R.id.groupstand_name));
		// The price is shown with a yen sign and two decimals.
		assertEquals("¥149.00", text(activity, R.id.groupinfo_seal_price));
		activity.findViewById(R.id.groupinfo_join).performClick();
		assertEquals(LoginActivity.class.getName(), next(activity));
		activity.findViewById(R.id.groupinfo_custom).performClick();
		assertEquals(LoginActivity.class.getName(), next(activity));
	}

	@Test
	public void joinOrdersTheCourseAndCustomServiceOpensForTheLoggedIn() {
		Backend.login("zhangsan");
		PracticeActivity activity = open();
		activity.findViewById(R.id.groupinfo_join).performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(VerifyOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(C2, order.getStringExtra("guid"));
		activity.findViewById(R.id.groupinfo_custom).performClick();
		assertEquals(CustomServiceActivity.class.getName(), next(activity));
		activity.findViewById(R.id.group_comment).performClick();
		assertEquals(CommentListActivity.class.getName(), next(activity));
	}

	@Test
	public void itsListsOpenALessonTheBuyPromptThePaperAndTheTeachersCard() {
		Backend.login("zhangsan");
		// Built for C1 rather than C2, and it waits for the lesson list instead of the name.
		PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class,
				new Intent().putExtra("guid", GroupStandInfoActivityTest.C1)).setup().get();
		Backend.await(() -> activity.mListView.getAdapter() != null);
		ListView lessons = activity.mListView;
		// Row 1's read button opens the article. Row 2's read button instead shows a dialog whose
		// positive button starts ordering.
		lessons.getAdapter().getView(1, null, lessons).findViewById(R.id.courseinfo_read).performClick();
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewShowArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(GroupStandInfoActivityTest.A1, article.getStringExtra("guid"));
		lessons.getAdapter().getView(2, null, lessons).findViewById(R.id.courseinfo_read).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		assertEquals(VerifyOrderActivity.class.getName(), next(activity));

		ListView papers = activity.mExamListView;
		// The first paper row starts DoTestActivity with the paper's guid as "examguid".
		papers.getAdapter().getView(0, null, papers).performClick();
		Intent paper = shadowOf(activity).getNextStartedActivity();
		assertEquals(DoTestActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals("333e57b61e484200973b4a74b84fcbd4", paper.getStringExtra("examguid"));
		ListView charts = activity.mChartListView;
		charts.getAdapter().getView(0, null, charts).performClick();
		// A teacher card row passes the teacher's handle as the "wx" extra.
		assertEquals("wang_java", shadowOf(activity).getNextStartedActivity().getStringExtra("wx"));
	}
}
