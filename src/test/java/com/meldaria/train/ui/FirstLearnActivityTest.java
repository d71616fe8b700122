/*
 * Checks that FirstLearnActivity's java_core tile sends a guest to LoginActivity and a logged-in
 * user to the matching course. tapCore builds a fresh activity on each call, so the second tap
 * sees the login made between the two calls. The returned intent then builds
 * GroupStandInfoActivity, and the test waits until that page shows the course name loaded for the
 * guid.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstLearnActivityTest {

	private static Intent tapCore() {
		FirstLearnActivity activity = Robolectric.buildActivity(FirstLearnActivity.class).setup().get();
		activity.findViewById(R.id.java_core).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aTileOpensItsCourseOnlyWhenLoggedIn() {
		assertEquals(LoginActivity.class.getName(), tapCore().getComponent().getClassName());
		Backend.login("zhangsan");
		Intent course = tapCore();
		assertEquals(GroupStandInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("2a569b54080e4bd4afb4dc3bf26d540d", course.getStringExtra("guid"));
		GroupStandInfoActivity page = Robolectric.buildActivity(GroupStandInfoActivity.class, course).setup().get();
		Backend.await(() -> GroupStandInfoActivityTest.text(page, R.id.groupstand_name).equals("Java核心技术"));
	}
}
