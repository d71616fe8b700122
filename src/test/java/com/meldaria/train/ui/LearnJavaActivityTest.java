/*
 * Checks LearnJavaActivity once loading ends: which job section shows, and that each of the three
 * list rows opens the screen for its type. The screens and guids arrays are parallel, so row i
 * must start screens[i] with guids[i]. Adding a row to the seeded page means extending both arrays
 * and the loop bound.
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

@RunWith(RobolectricTestRunner.class)
public class LearnJavaActivityTest {

	@Test
	public void showsTheSectionsThatHoldCoursesAndRowsOpenTheirTargetsByType() {
		Backend.server();
		LearnJavaActivity activity = Robolectric.buildActivity(LearnJavaActivity.class).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.jobbox_02).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.jobbox_03).getVisibility());
		ListView list = activity.findViewById(R.id.splider_list);
		Class<?>[] screens = {TrainingCampActiviity.class, ShowSpecialActivity.class, GroupStandInfoActivity.class};
		String[] guids = {"e7b3c1a95d2f4e6b8a0c9d1f2e3a4b5c", "6ecd3d431ffb472c9ef41405dac7a7da",
				"9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a"};
		for (int i = 0; i < 3; i++) {
			// Each intent is taken off the started queue right after its click, so every loop pass
			// reads its own row's intent.
			list.getAdapter().getView(i, null, list).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(guids[i], next.getStringExtra("guid"));
		}
	}
}
