/*
 * Robolectric tests for the exam paper list. open() puts the same subject into the title, the tag
 * and the type, and tapFirst clicks row 0 and returns the intent that click started. One subject
 * leads to login and then to DoExamActivity once a user is logged in. Another subject starts
 * DoTestActivity as type "6". A list that fails to load recovers through the refresh button.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CourseTestActivityTest {

	private ActivityController<CourseTestActivity> open(String tag) {
		Backend.server();
		ActivityController<CourseTestActivity> controller = Robolectric.buildActivity(CourseTestActivity.class,
				new Intent().putExtra("title", tag + "套卷").putExtra("tag", tag).putExtra("type", tag)).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.examcourse_list);
		Backend.await(() -> list.getAdapter() != null);
		return controller;
	}

	private static Intent tapFirst(CourseTestActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.examcourse_list);
		list.getAdapter().getView(0, null, list).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensAnExamPaperOnceTheUserHasLoggedIn() {
		ActivityController<CourseTestActivity> controller = open("软件设计师");
		// Before any login, the first row leads to the login screen instead of the paper.
		assertEquals(LoginActivity.class.getName(), tapFirst(controller.get()).getComponent().getClassName());
		Backend.login("zhangsan");
		// Pause and resume let the screen pick up the login made after it opened, before the
		// second tap.
		controller.pause().resume();
		Intent exam = tapFirst(controller.get());
		assertEquals(DoExamActivity.class.getName(), exam.getComponent().getClassName());
		assertEquals("a53406213cf145a2a23dbf2084f03f91", exam.getStringExtra("guid"));
	}

	@Test
	public void otherSubjectsOpenThePaperAsAPracticeTest() {
		Backend.login("zhangsan");
		Intent test = tapFirst(open("Java编程").get());
		assertEquals(DoTestActivity.class.getName(), test.getComponent().getClassName());
		assertEquals("6", test.getStringExtra("type"));
		assertEquals("333e57b61e484200973b4a74b84fcbd4", test.getStringExtra("examguid"));
	}

	@Test
	public void aFailedLoadIsLoadedAgainByRefresh() {
		Backend.login("zhangsan");
		// The screen is started without a server to load from, so its first load ends on the
		// failure view.
		CourseTestActivity activity = Backend.startOffline(CourseTestActivity.class,
				new Intent().putExtra("title", "Java编程套卷").putExtra("tag", "Java编程").putExtra("type", "Java编程"));
		activity.findViewById(R.id.bn_refresh).performClick();
		// The failure view going to GONE is the sign that the refreshed load succeeded. The first
		// row then opens the practice test, as in the test above.
		Backend.await(() -> activity.findViewById(R.id.view_load_fail).getVisibility() == View.GONE);
		assertEquals(DoTestActivity.class.getName(), tapFirst(activity).getComponent().getClassName());
	}
}
