/*
 * Drives the home screen under Robolectric against the server reached through Backend. It checks
 * that the feed fills three lists, that a failed load still hides the loading view, how the
 * privacy notice behaves, and where the bottom navigation, images and list rows lead. Most tests
 * go through start(), which builds the activity and waits for loading to end. They then simulate
 * taps and read the next started intent from the activity's shadow. Tests that log in part-way
 * cycle the controller through pause and resume before clicking again.
 */
package com.meldaria.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldaria.train.ui.DoTestActivity;
import com.meldaria.train.ui.ExamListActivity;
import com.meldaria.train.ui.GroupStandInfoActivity;
import com.meldaria.train.ui.LoginActivity;
import com.meldaria.train.ui.MineActivity;
import com.meldaria.train.ui.NewCourseListActivity;
import com.meldaria.train.ui.ShowSpecialActivity;
import com.meldaria.train.ui.SpecialActivity;
import com.meldaria.train.ui.TrainingCampActiviity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Builds and sets up the home activity, then blocks until the loading view is GONE, so the
	 * feed has arrived before any list or row is read.
	 */
	private static ActivityController<MainActivity> start() {
		// Called for its effect before the activity is built, so the server the feed is fetched
		// from is running when setup() starts the first request.
		Backend.server();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Backend.await(() -> controller.get().findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return controller;
	}

	/**
	 * Asks the adapter for the row view directly instead of reading the list's laid-out children;
	 * passing null means no recycled view is reused.
	 */
	private static View row(MainActivity activity, int list, int position) {
		ListView view = activity.findViewById(list);
		return view.getAdapter().getView(position, null, view);
	}

	/**
	 * Clicks the view and returns the intent the click started, or null if it started none. Each
	 * call takes one entry off the shadow's queue of started activities.
	 */
	private static Intent click(MainActivity activity, View view) {
		view.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Selects a bottom-navigation item and returns the class name of the activity it launched. It
	 * throws if the selection started nothing, because getComponent is called on the result.
	 */
	private static String opened(MainActivity activity, int item) {
		((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theFeedFillsTheThreeLists() {
		MainActivity activity = start().get();
		// One row in the first list, two in the grid and two in the last list, matching what the
		// server feed holds.
		assertEquals(1, activity.mJpListView.getAdapter().getCount());
		assertEquals(2, activity.mZxjcGridView.getAdapter().getCount());
		assertEquals(2, activity.mNcreListView.getAdapter().getCount());
		View latest = row(activity, R.id.gridview_zxjc, 0);
		assertEquals("Java入门", ((TextView) latest.findViewById(R.id.newcourse_name)).getText().toString());
		assertEquals("1人学过", ((TextView) latest.findViewById(R.id.studaycount)).getText().toString());
	}

	@Test
	public void aFailedLoadShowsTheFailureView() {
		// The test relies on Backend.startOffline producing a failed load; even then the loading
		// view must end up hidden.
		MainActivity activity = Backend.startOffline(MainActivity.class, null);
		assertEquals(View.GONE, activity.findViewById(R.id.view_loading).getVisibility());
	}

	@Test
	public void disagreeingWithThePrivacyNoticeClosesTheApp() {
		MainActivity activity = start().get();
		// The privacy dialog is the latest one shown after start(). Here the privacy_positive id
		// holds the disagree label, so the assertion ties that id to its text.
		TextView disagree = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_positive);
		assertEquals("不同意", disagree.getText().toString());
		disagree.performClick();
		assertTrue(activity.isFinishing());
		// Starting again after disagreeing must show the notice once more, giving two shown
		// dialogs in this test.
		start();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void agreeingKeepsTheAppAndTheNoticeShowsOnlyOnce() {
		MainActivity activity = start().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView agree = dialog.findViewById(R.id.privacy_negative);
		assertEquals("同意", agree.getText().toString());
		agree.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// After agreeing, a second start shows no new notice, so the shown count stays at one. The
		// agreement therefore has to outlive the first activity.
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void theBottomNavigationOpensItsScreensAndMineNeedsALogin() {
		ActivityController<MainActivity> controller = start();
		MainActivity activity = controller.get();
		assertEquals(SpecialActivity.class.getName(), opened(activity, R.id.navigation_intell));
		assertEquals(NewCourseListActivity.class.getName(), opened(activity, R.id.navigation_exam));
		assertEquals(LoginActivity.class.getName(), opened(activity, R.id.navigation_mine));
		// The controller is cycled after the login so that the activity picks up the new login
		// state on resume before mine is selected again.
		Backend.login("zhangsan");
		controller.pause().resume();
		assertEquals(MineActivity.class.getName(), opened(activity, R.id.navigation_mine));
	}

	@Test
	public void theImagesOpenTheFixedSpecialAndTheSpecials() {
		MainActivity activity = start().get();
		// The math image opens the special screen with a fixed guid extra; for the ncre image only
		// the target class is checked.
		Intent math = click(activity, activity.findViewById(R.id.math_img));
		assertEquals(ShowSpecialActivity.class.getName(), math.getComponent().getClassName());
		assertEquals("2063119a92cd40f9b2fae25fc6df82dc", math.getStringExtra("guid"));
		assertEquals(SpecialActivity.class.getName(),
				click(activity, activity.findViewById(R.id.ncre_img)).getComponent().getClassName());
	}

	@Test
	public void rowsOpenTheCampTheCourseAndTheBanksBehindTheLogin() {
		ActivityController<MainActivity> controller = start();
		MainActivity activity = controller.get();
		// The first camp row's join button and the second grid row's open button each pass their
		// own item's guid on.
		Intent camp = click(activity, row(activity, R.id.jpcourse_list, 0).findViewById(R.id.groupinfo_join));
		assertEquals(TrainingCampActiviity.class.getName(), camp.getComponent().getClassName());
		assertEquals("e7b3c1a95d2f4e6b8a0c9d1f2e3a4b5c", camp.getStringExtra("guid"));
		Intent course = click(activity, row(activity, R.id.gridview_zxjc, 1).findViewById(R.id.open_course_btn));
		assertEquals(GroupStandInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("7a1f3e5c9b2d4f6a8c0e1b3d5f7a9c2e", course.getStringExtra("guid"));
		// The same row view is clicked before and after logging in, so its click handling must
		// check the login state at click time.
		View programming = row(activity, R.id.ncre_list, 0);
		assertEquals(LoginActivity.class.getName(), click(activity, programming).getComponent().getClassName());

		Backend.login("zhangsan");
		controller.pause().resume();
		Intent list = click(activity, programming);
		assertEquals(ExamListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("编程算法练习", list.getStringExtra("name"));
		// The second row of this list goes straight to a test with its exam guid, instead of to an
		// exam list.
		Intent test = click(activity, row(activity, R.id.ncre_list, 1));
		assertEquals(DoTestActivity.class.getName(), test.getComponent().getClassName());
		assertEquals("333e57b61e484200973b4a74b84fcbd4", test.getStringExtra("examguid"));
	}
}
