/*
 * Checks that a category's list routes each row by its type: row 0 opens a special, row 1 a
 * training camp and row 2 a course, each with its own guid.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.meldaria.train.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowCategoryActivityTest {

	@Test
	public void rowsOpenTheSpecialTheCampOrTheCourseByType() {
		Backend.server();
		ShowCategoryActivity activity = Robolectric.buildActivity(ShowCategoryActivity.class,
				new Intent().putExtra("tag", "Java编程")).setup().get();
		ListView list = activity.mListView;
		// The count reaching 3 is the sign that the category's items have arrived.
		Backend.await(() -> list.getAdapter().getCount() == 3);
		Class<?>[] screens = {ShowSpecialActivity.class, TrainingCampActiviity.class, GroupStandInfoActivity.class};
		String[] guids = {"6ecd3d431ffb472c9ef41405dac7a7da", "e7b3c1a95d2f4e6b8a0c9d1f2e3a4b5c",
				"9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a"};
		for (int i = 0; i < 3; i++) {
			// Each row is clicked and the next started intent is read right after, so each check
			// sees only that row's screen.
			list.getAdapter().getView(i, null, list).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(guids[i], next.getStringExtra("guid"));
		}
	}
}
