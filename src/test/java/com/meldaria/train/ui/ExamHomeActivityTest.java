/*
 * Tests the exam home screen. open() waits until the scroll content is visible, and tap(),
 * opened() and tab() click a view or pick a bottom navigation item, then return the intent that
 * was started. With a user and one stored attempt, the screen shows the course summary and links
 * to the course's units. Logged out, the gated places lead to the login screen while the open ones
 * still work. After a failed first load, refresh loads the content.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static com.meldaria.train.ui.ExamUnitActivityTest.COURSE;
import static com.meldaria.train.ui.ExamUnitActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldaria.train.Backend;
import com.meldaria.train.MainActivity;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamHomeActivityTest {

	/** The screen once it has loaded. */
	private static ExamHomeActivity open() {
		ExamHomeActivity activity = Robolectric.buildActivity(ExamHomeActivity.class).setup().get();
		Backend.await(() -> activity.findViewById(R.id.exam_scroll).getVisibility() == View.VISIBLE);
		return activity;
	}

	private static Intent tap(ExamHomeActivity activity, View view) {
		view.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String opened(ExamHomeActivity activity, int id) {
		return tap(activity, activity.findViewById(id)).getComponent().getClassName();
	}

	/**
	 * Selecting an item programmatically runs the same handler as a tap, which starts the tab's
	 * screen.
	 */
	private static String tab(ExamHomeActivity activity, int item) {
		((BottomNavigationView) activity.findViewById(R.id.exam_navigation)).setSelectedItemId(item);
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheUsersExamCourseAndOpensItsUnits() {
		String key = Backend.newUser();
		// A finished attempt at the first unit's practice paper, stored for the new user so the
		// summary has practice to show.
		Backend.server().store.insert("attempts", Store.map("guid", Store.guid(), "key", key,
				"paper", "5da0adaca2e54225b464484498ba585a", "answer", "AB", "current", "1", "time", "60",
				"finished", "1", "date", "2024-06-08", "mode", "1"));
		ExamHomeActivity activity = open();
		View root = activity.getWindow().getDecorView();
		assertEquals("Java程序设计", text(root, R.id.exam_tjlxname));
		assertEquals("共3个知识单元", text(root, R.id.exam_tjkenow));
		assertEquals("1", text(root, R.id.exam_lxday));
		assertEquals("25%", text(root, R.id.exam_lxratio));
		// The list must hold exactly one course row. Its name, unit count and question count are
		// joined for one comparison.
		View first = row(activity, R.id.examhome_list, 1, 0);
		assertEquals("Java程序设计 共有3个知识单元 4试题", text(first, R.id.examhome_item_name) + " "
				+ text(first, R.id.examhome_item_unit) + " " + text(first, R.id.examhome_item_count));
		Intent units = tap(activity, first);
		assertEquals(ExamUnitActivity.class.getName(), units.getComponent().getClassName());
		assertEquals(COURSE, units.getStringExtra("guid"));
		// The begin-study button opens the same course's units as the course row does.
		assertEquals(COURSE, tap(activity, activity.findViewById(R.id.exam_beginstudy)).getStringExtra("guid"));
		// Logged in, the mine tab opens the user's page. Logged out, it opens the login screen.
		assertEquals(MineActivity.class.getName(), tab(activity, R.id.navigation_mine));
	}

	@Test
	public void aCourseTileOpensItsTestsWithItsExtras() {
		Backend.login("zhangsan");
		ExamHomeActivity activity = open();
		Intent test = tap(activity, activity.findViewById(R.id.exam_javacourse));
		assertEquals(CourseTestActivity.class.getName(), test.getComponent().getClassName());
		assertEquals("Java课程同步测试 Java编程 Java", test.getStringExtra("title") + " " + test.getStringExtra("tag")
				+ " " + test.getStringExtra("type"));
	}

	@Test
	public void loggedOutTheGatedPlacesOpenTheLogIn() {
		// The backend is started without logging in, so the gated places redirect.
		Backend.server();
		ExamHomeActivity activity = open();
		String login = LoginActivity.class.getName();
		assertEquals(login, tap(activity, row(activity, R.id.examhome_list, 1, 0)).getComponent().getClassName());
		assertEquals(login, opened(activity, R.id.exam_beginstudy));
		assertEquals(login, opened(activity, R.id.exam_javacourse));
		// The project-manager tile is not gated and carries its tag even when logged out.
		assertEquals("项目管理师", tap(activity, activity.findViewById(R.id.exam_xmgl)).getStringExtra("tag"));
		assertEquals(MainActivity.class.getName(), tab(activity, R.id.navigation_java));
		assertEquals(IntellActivity.class.getName(), tab(activity, R.id.navigation_intell));
		assertEquals(login, tab(activity, R.id.navigation_mine));
	}

	@Test
	public void aFailedLoadShowsTheFailureViewAndRefreshLoadsAgain() {
		ExamHomeActivity activity = Backend.startOffline(ExamHomeActivity.class, null);
		// Refresh must load the content again and reveal the scroll area that the failed first
		// load left hidden.
		activity.findViewById(R.id.bn_refresh).performClick();
		Backend.await(() -> activity.findViewById(R.id.exam_scroll).getVisibility() == View.VISIBLE);
		assertEquals("Java程序设计", text(activity.getWindow().getDecorView(), R.id.exam_tjlxname));
	}
}
