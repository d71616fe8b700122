/*
 * Robolectric test for the course list screen. With the server up, it opens a list by guid, waits
 * for the adapter and checks two courses. It then checks the name and brief on the second row, and
 * that tapping that row starts the course details screen with that course's guid.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

	@Test
	public void listsTheCoursesOfTheListAndOpensOne() {
		Backend.server();
		CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class,
				new Intent().putExtra("guid", "cd531b8bd78445839fbcf7ed1f916050")).setup().get();
		ListView list = activity.findViewById(R.id.list);
		// The test treats a non-null adapter as the sign that the load is done.
		Backend.await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1, the second course, is both checked and tapped. getView with a null
		// convertView inflates a fresh row.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Java项目实战", ((TextView) row.findViewById(R.id.courselist_item_name)).getText().toString());
		assertEquals("跟着老师完成一个图书管理系统。", ((TextView) row.findViewById(R.id.courselist_item_brief)).getText().toString());

		row.performClick();
		Intent course = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupStandInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("7a1f3e5c9b2d4f6a8c0e1b3d5f7a9c2e", course.getStringExtra("guid"));
	}
}
