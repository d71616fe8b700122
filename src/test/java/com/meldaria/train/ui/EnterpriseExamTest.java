/*
 * Tests the company question-bank screen. Logged out, the first bank opens the login screen. After
 * a login and a pause/resume cycle, the first bank opens its problem list by guid and name, and
 * the second opens a test with type "6" and an empty course guid.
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
public class EnterpriseExamTest {

	/**
	 * Waits for the adapter, then builds the row at position through getView with no recycled view
	 * and clicks it. This works even for rows the ListView has not laid out.
	 */
	private static Intent click(EnterpriseExam activity, int position) {
		ListView list = activity.findViewById(R.id.list);
		Backend.await(() -> list.getAdapter() != null);
		View row = list.getAdapter().getView(position, null, list);
		row.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aBankAsksForALoginThenOpensByItsName() {
		Backend.server();
		// The controller is kept so the screen can be paused and resumed after logging in.
		ActivityController<EnterpriseExam> controller = Robolectric.buildActivity(EnterpriseExam.class).setup();
		EnterpriseExam activity = controller.get();
		assertEquals(LoginActivity.class.getName(), click(activity, 0).getComponent().getClassName());

		Backend.login("zhangsan");
		// The pause/resume cycle makes the screen see the new login before the next click.
		controller.pause().resume();
		Intent list = click(activity, 0);
		assertEquals(ExamListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("bde64b86bb844ae59e2d42ee2a85766c", list.getStringExtra("examguid"));
		assertEquals("编程算法练习", list.getStringExtra("name"));
		Intent test = click(activity, 1);
		assertEquals(DoTestActivity.class.getName(), test.getComponent().getClassName());
		assertEquals("333e57b61e484200973b4a74b84fcbd4", test.getStringExtra("examguid"));
		assertEquals("6", test.getStringExtra("type"));
		// This bank's test belongs to no course, so the course guid extra is empty.
		assertEquals("", test.getStringExtra("courseguid"));
	}
}
