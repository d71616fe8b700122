/*
 * Checks IntellActivity, the user's own page: its four counters, the list of bought courses, and
 * the exam tab of the bottom navigation. The first test creates a fresh user and writes one
 * purchase, one attempt, one question and two comments straight into the server store before
 * building the activity. That is why the counters read 1 1 1 2 and the list holds the bought camp.
 * The second test only checks that selecting the exam tab starts ExamHomeActivity.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static com.meldaria.train.ui.ExamUnitActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntellActivityTest {
	private static final String CAMP = "e7b3c1a95d2f4e6b8a0c9d1f2e3a4b5c";

	@Test
	public void showsTheUsersCountsAndBoughtCoursesAndOpensOne() {
		String key = Backend.newUser();
		Store store = Backend.server().store;
		// A purchase row links the user key to a course guid, and CAMP is the course the first
		// list row and its click must show.
		store.insert("purchases", Store.map("key", key, "course", CAMP));
		// One finished attempt on the Java paper, which gives the exam count of 1.
		store.insert("attempts", Store.map("guid", Store.guid(), "key", key, "paper", DoTestActivityTest.JAVA_PAPER,
				"answer", "A", "current", "0", "time", "0", "finished", "1", "date", "2024-06-08", "mode", "0"));
		// Questions and comments get fresh target guids, so only the key, or the name "u" plus the
		// key, ties them to this user.
		store.insert("questions", Store.map("guid", Store.guid(), "target", Store.guid(), "key", key));
		store.insert("comments", Store.map("guid", Store.guid(), "target", Store.guid(), "name", "u" + key));
		store.insert("comments", Store.map("guid", Store.guid(), "target", Store.guid(), "name", "u" + key));
		IntellActivity activity = Robolectric.buildActivity(IntellActivity.class).setup().get();
		View first = row(activity, R.id.intell_list, 1, 0);
		View root = activity.getWindow().getDecorView();
		// The four counters are joined with spaces to check them in one go: courses, exams,
		// questions, comments.
		assertEquals("1 1 1 2", text(root, R.id.intell_coursecount) + " " + text(root, R.id.intell_examcount) + " "
				+ text(root, R.id.intell_questioncount) + " " + text(root, R.id.intell_commentcount));
		assertEquals("Java全栈训练营", text(first, R.id.intell_item_name));
		// The camp's text and video unit counts come from the server's seeded course, not from
		// rows written here.
		assertEquals("3节图文", text(first, R.id.intell_item_textunit));
		assertEquals("1节视频", text(first, R.id.intell_item_videounit));
		first.performClick();
		Intent course = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupStandInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals(CAMP, course.getStringExtra("guid"));
	}

	@Test
	public void theExamTabOpensTheAssessmentHome() {
		Backend.server();
		IntellActivity activity = Robolectric.buildActivity(IntellActivity.class).setup().get();
		// The page's start-up work is settled first, so the next started activity is the one the
		// tab opens.
		Backend.settle();
		((BottomNavigationView) activity.findViewById(R.id.intell_navigation)).setSelectedItemId(R.id.navigation_exam);
		assertEquals(ExamHomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
