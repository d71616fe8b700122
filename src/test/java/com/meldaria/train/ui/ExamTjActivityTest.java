/*
 * Tests the screen that lists a user's problem activity. For a seeded user, it checks the two
 * rows' titles, status texts and date, and that tapping a row opens that problem's screen with the
 * guid and type it needs.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamTjActivityTest {

	/**
	 * Reads a TextView's text as a string. The other tests import a shared text() helper instead.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheUsersProblemActivityAndOpensAProblemForSharing() {
		Backend.login("lisi");
		ExamTjActivity activity = Robolectric.buildActivity(ExamTjActivity.class).setup().get();
		// The adapter appears only after the load, so the test waits for it before counting rows.
		Backend.await(() -> activity.mListView.getAdapter() != null);
		ListAdapter adapter = activity.mListView.getAdapter();
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, activity.mListView);
		assertEquals("两数之和", text(row, R.id.exam_title));
		// A problem that is solved and has a posted solution shows both statuses in one text.
		assertEquals("已通过 已发题解", text(row, R.id.exam_diffcult));
		assertEquals("2024-08-03", text(row, R.id.exam_tag));
		// The second row only shows the followed status.
		assertEquals("已关注", text(adapter.getView(1, null, activity.mListView), R.id.exam_diffcult));

		row.performClick();
		Intent show = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowExamActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("b28f198f3c4d45fb8849eaf998a5dadd", show.getStringExtra("guid"));
		// ShowExamActivity's share reads it
		assertEquals("1", show.getStringExtra("type"));
	}
}
