/*
 * Checks LearPythonActivity once its loading view is gone: both prices, which job sections are
 * shown, and that a list row opens its special.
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
public class LearPythonActivityTest {

	@Test
	public void showsTheSectionsThatHoldCoursesAndARowOpensItsTarget() {
		Backend.server();
		LearPythonActivity activity = Robolectric.buildActivity(LearPythonActivity.class).setup().get();
		// The checks below read values set by the page load, so they wait for the loading view to
		// be hidden.
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		// Sale price and original price are joined with a space and compared at once.
		assertEquals("199.00 299.00", ((TextView) activity.findViewById(R.id.base_sealprice)).getText() + " "
				+ ((TextView) activity.findViewById(R.id.base_opprice)).getText());
		// Of the three job boxes checked, only box 02 is visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.jobbox_02).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.jobbox_03).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.jobbox_04).getVisibility());
		ListView list = activity.findViewById(R.id.splider_list);
		// Three rows; the row at position 1 must open ShowSpecialActivity with its special's guid.
		assertEquals(3, list.getAdapter().getCount());

		list.getAdapter().getView(1, null, list).performClick();
		Intent special = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowSpecialActivity.class.getName(), special.getComponent().getClassName());
		assertEquals("2063119a92cd40f9b2fae25fc6df82dc", special.getStringExtra("guid"));
	}
}
