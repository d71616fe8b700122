/*
 * Checks that a logged-in user's favourite course heads FavSpecialActivity's list and that it
 * opens the course page. The user logs in before the activity is built, so the list is loaded for
 * that user. The row comes from ExamUnitActivityTest.row. Its pubexam_answer view is clicked, not
 * the row itself, and that click must start GroupStandInfoActivity with the course guid.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static com.meldaria.train.ui.ExamUnitActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavSpecialActivityTest {

	@Test
	public void listsTheFavouriteCourseAndOpensIt() {
		Backend.login("zhangsan");
		FavSpecialActivity activity = Robolectric.buildActivity(FavSpecialActivity.class).setup().get();
		View first = row(activity, R.id.favspecial_list, 1, 0);
		assertEquals("Java项目实战", text(first, R.id.buycourse_name));
		first.findViewById(R.id.pubexam_answer).performClick();
		Intent course = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupStandInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("7a1f3e5c9b2d4f6a8c0e1b3d5f7a9c2e", course.getStringExtra("guid"));
	}
}
