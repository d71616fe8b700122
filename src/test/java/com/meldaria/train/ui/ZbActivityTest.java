/*
 * Opens the live-course list with no one logged in and waits for its adapter. It checks that the
 * list holds a single row with the course name and the zb_sy count. It then clicks that row and
 * checks that it starts GroupStandInfoActivity for the course's guid.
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
public class ZbActivityTest {

	@Test
	public void listsTheLiveCoursesAndOpensOne() {
		// Called only for its effect, its result unused; no user logs in for this test.
		Backend.server();
		ZbActivity activity = Robolectric.buildActivity(ZbActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.list);
		Backend.await(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Java入门", ((TextView) row.findViewById(R.id.zb_name)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.zb_sy)).getText().toString());

		// The click goes to the row view the adapter built, and the started intent is read from
		// the activity's shadow.
		row.performClick();
		Intent course = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupStandInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a", course.getStringExtra("guid"));
	}
}
