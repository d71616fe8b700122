/*
 * Tests one company bank's problem list. open() starts the list for a fixed bank and waits until
 * the count label has text, which marks a finished load. popup() gives the content of the latest
 * popup window. The difficulty and tag buttons each open a popup whose choice narrows the list. A
 * chosen tag is kept, so a new instance of the screen shows and applies it again. The tag popup
 * does not open until the list has loaded.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExamListActivityTest {

	private static ExamListActivity open() {
		Backend.server();
		// This is the same bank that the first row of the company bank screen opens.
		ExamListActivity activity = Robolectric.buildActivity(ExamListActivity.class, new Intent()
				.putExtra("examguid", "bde64b86bb844ae59e2d42ee2a85766c").putExtra("name", "算法练习")).setup().get();
		// The count label stays empty until the problems arrive, so its first text means the load
		// has finished.
		Backend.await(() -> ((TextView) activity.findViewById(R.id.exam_count)).getText().length() > 0);
		return activity;
	}

	private static View popup() {
		// Popup windows are tracked on the application's shadow, not the activity's.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void listsTheBankNarrowsItByDifficultyAndOpensAProblem() {
		ExamListActivity activity = open();
		ListView list = activity.findViewById(R.id.exam_list);
		assertEquals("共5题", ((TextView) activity.findViewById(R.id.exam_count)).getText().toString());
		assertEquals(5, list.getAdapter().getCount());

		activity.findViewById(R.id.enterprise_diffcult).performClick();
		popup().findViewById(R.id.diffcult_kn).performClick();
		// The hard option leaves 2 of the 5 problems.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// A row's title is the problem's number, two spaces, then its name.
		assertEquals("4  合并K个升序链表", ((TextView) row.findViewById(R.id.exam_title)).getText().toString());
		assertEquals("困难", ((TextView) row.findViewById(R.id.exam_diffcult)).getText().toString());

		row.performClick();
		Intent show = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowExamActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("60c2100534364c308998c8e926bac8a3", show.getStringExtra("guid"));
		// The problem screen is opened with type "1".
		assertEquals("1", show.getStringExtra("type"));
	}

	@Test
	public void aChosenTagFiltersTheListAndIsKeptForTheNextVisit() {
		ExamListActivity activity = open();
		activity.findViewById(R.id.enterprise_tag).performClick();
		GridView tags = popup().findViewById(R.id.gridview_tag);
		// The grid holds 5 entries, and the first is the "all" choice.
		assertEquals(5, tags.getAdapter().getCount());
		View first = tags.getAdapter().getView(0, null, tags);
		assertEquals("全部", ((TextView) first.findViewById(R.id.tag_name)).getText().toString());
		// Choosing entry 1 leaves 2 problems.
		tags.getAdapter().getView(1, null, tags).performClick();
		ListView list = activity.findViewById(R.id.exam_list);
		assertEquals(2, list.getAdapter().getCount());

		// A second, separate instance of the screen still shows the chosen tag and 2 rows, so the
		// choice outlives the screen that made it.
		ExamListActivity again = open();
		assertEquals("标签：数组", ((TextView) again.findViewById(R.id.text_tag)).getText().toString());
		assertEquals(2, ((ListView) again.findViewById(R.id.exam_list)).getAdapter().getCount());
	}

	@Test
	public void theTagFilterWaitsForTheList() {
		ExamListActivity activity = Backend.startOffline(ExamListActivity.class, new Intent()
				.putExtra("examguid", "bde64b86bb844ae59e2d42ee2a85766c").putExtra("name", "算法练习"));
		activity.findViewById(R.id.enterprise_tag).performClick();
		// With no loaded list, tapping the tag button opens no popup at all.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}
}
