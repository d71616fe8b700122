package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.text;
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
public class PracticeActivityTest {
	static final String C2 = "7a1f3e5c9b2d4f6a8c0e1b3d5f7a9c2e";

	private PracticeActivity open() {
		PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class,
				new Intent().putExtra("guid", C2)).setup().get();
		Backend.await(() -> text(activity, R.id.groupstand_name).length() > 0);
		return activity;
	}

	private static String next(PracticeActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsThePracticeCourseAndSendsTheLoggedOutToLogIn() {
		Backend.server();
		PracticeActivity activity = open();
		assertEquals("Java项目实战", text(activity, R.id.groupstand_name));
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
}
