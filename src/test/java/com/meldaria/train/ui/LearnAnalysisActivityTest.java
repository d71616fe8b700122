/*
 * Checks that LearnAnalysisActivity's three lists each open a different screen. The java_list row
 * opens a training camp, the qd_list row a special, and the db_list row a course page. assertOpens
 * waits for the chosen list's adapter, clicks its first row, and checks the started screen and its
 * guid extra. The wait is made per list before each click.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnAnalysisActivityTest {

	private static void assertOpens(Class<?> screen, String guid, LearnAnalysisActivity activity, int list) {
		ListView view = activity.findViewById(list);
		// getView would fail on a null adapter, so the list must be filled before its row is
		// rendered.
		Backend.await(() -> view.getAdapter() != null);
		view.getAdapter().getView(0, null, view).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(guid, intent.getStringExtra("guid"));
	}

	@Test
	public void rowsOpenTheCampTheSpecialOrTheCourseByApply() {
		Backend.server();
		LearnAnalysisActivity activity = Robolectric.buildActivity(LearnAnalysisActivity.class).setup().get();
		assertOpens(TrainingCampActiviity.class, "e7b3c1a95d2f4e6b8a0c9d1f2e3a4b5c", activity, R.id.java_list);
		assertOpens(ShowSpecialActivity.class, "2063119a92cd40f9b2fae25fc6df82dc", activity, R.id.qd_list);
		assertOpens(GroupStandInfoActivity.class, "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a", activity, R.id.db_list);
	}
}
