/*
 * Opens the course list with no user logged in, and checks that a practice course row and a
 * tutorial row each start their detail page with the expected guid.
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
public class NewCourseListActivityTest {
	@Test
	public void practiceCoursesAndTutorialsOpenTheirPages() {
		Backend.server();
		NewCourseListActivity activity = Robolectric.buildActivity(NewCourseListActivity.class).setup().get();
		// mListView's adapter is only set once loading ends, so the test waits for it before
		// building rows.
		Backend.await(() -> activity.mListView.getAdapter() != null);
		ListView practice = activity.mListView;
		// In a practice row it is the join button, not the row itself, that opens
		// PracticeActivity.
		practice.getAdapter().getView(0, null, practice).findViewById(R.id.groupinfo_join).performClick();
		Intent course = shadowOf(activity).getNextStartedActivity();
		assertEquals(PracticeActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("7a1f3e5c9b2d4f6a8c0e1b3d5f7a9c2e", course.getStringExtra("guid"));
		ListView tutorials = activity.mItem2ListView;
		View tutorial = tutorials.getAdapter().getView(0, null, tutorials);
		// A tutorial row is clicked as a whole and opens GroupStandInfoActivity.
		tutorial.performClick();
		Intent group = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupStandInfoActivity.class.getName(), group.getComponent().getClassName());
		assertEquals("9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a", group.getStringExtra("guid"));
	}
}
