/*
 * Opens the code-practice screen for the Java tag and waits until its list has an adapter. It
 * checks the two sets listed and the first row's name and question count. It then follows that
 * row's click into the test screen and checks the test's title and progress. The test activity is
 * built from the exact intent the list started, so the extras it reads are the ones the row set.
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
public class ActivityProgramCodeTest {

	@Test
	public void listsTheSetsOfATagAndPractisesOne() {
		Backend.server();
		ActivityProgramCode activity = Robolectric.buildActivity(ActivityProgramCode.class,
				new Intent().putExtra("tag", "Java")).setup().get();
		ListView list = activity.findViewById(R.id.list);
		// The list gets an adapter once the sets have arrived, so a non-null adapter is the signal
		// that loading is done.
		Backend.await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("循环与分支", ((TextView) row.findViewById(R.id.examunit_item_name)).getText().toString());
		assertEquals("试题数量:2", ((TextView) row.findViewById(R.id.examhome_item_count)).getText().toString());

		row.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DoTestActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1314fda628434e9ba96d85381edaa668", started.getStringExtra("examguid"));
		DoTestActivity test = Robolectric.buildActivity(DoTestActivity.class, started).setup().get();
		Backend.await(() -> test.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		assertEquals("循环与分支", ((TextView) test.findViewById(R.id.dotest_name)).getText().toString());
		// 1/2 reads as the first of two questions, which agrees with the row's count of 2.
		assertEquals("1/2题", ((TextView) test.findViewById(R.id.dotest_examcount)).getText().toString());
	}
}
