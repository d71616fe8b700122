/*
 * Covers the specials screen, which holds two lists: specials, with buttons for each special and
 * its articles, and question banks. row() waits for a list's adapter and builds one row, and
 * click() taps a view and returns the screen it started. The second test checks that a bank row
 * asks for a login first. After login, it opens an exam list or a test depending on the row.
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {

	/**
	 * Waits for the given list to get an adapter, then builds the row at that position with no
	 * recycled view.
	 */
	private static View row(SpecialActivity activity, int list, int position) {
		ListView view = activity.findViewById(list);
		Backend.await(() -> view.getAdapter() != null);
		return view.getAdapter().getView(position, null, view);
	}

	/**
	 * Returns null if the click started nothing.
	 */
	private static Intent click(SpecialActivity activity, View view) {
		view.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listsTheSpecialsAndOpensASpecialOrItsArticle() {
		Backend.server();
		SpecialActivity activity = Robolectric.buildActivity(SpecialActivity.class).setup().get();
		View special = row(activity, R.id.special_list, 0);
		// The count is read only after row() has waited for the adapter.
		assertEquals(2, ((ListView) activity.findViewById(R.id.special_list)).getAdapter().getCount());
		assertEquals("数学与算法", ((TextView) special.findViewById(R.id.special_name)).getText().toString());
		assertEquals("动态规划的思路", ((TextView) special.findViewById(R.id.item1_name)).getText().toString());
		assertEquals("把大问题拆成小问题", ((TextView) special.findViewById(R.id.item2_brief)).getText().toString());

		Intent show = click(activity, special.findViewById(R.id.special_enter_bar));
		assertEquals(ShowSpecialActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("2063119a92cd40f9b2fae25fc6df82dc", show.getStringExtra("guid"));
		// item2_button opens the second article shown in the special's row, whose brief was
		// checked above.
		Intent article = click(activity, special.findViewById(R.id.item2_button));
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("7cd7a83ccf324282ba161995983b2129", article.getStringExtra("guid"));
	}

	@Test
	public void aBankAsksForALoginThenOpensByItsName() {
		Backend.server();
		ActivityController<SpecialActivity> controller = Robolectric.buildActivity(SpecialActivity.class).setup();
		SpecialActivity activity = controller.get();
		View programming = row(activity, R.id.ncre_list, 0);
		assertEquals("编程算法练习", ((TextView) programming.findViewById(R.id.enterprise_name)).getText().toString());
		assertEquals("5题", ((TextView) programming.findViewById(R.id.enterprise_exam_count)).getText().toString());
		// Before login, tapping the bank row opens LoginActivity instead of the bank.
		assertEquals(LoginActivity.class.getName(), click(activity, programming).getComponent().getClassName());

		Backend.login("zhangsan");
		// Pausing and resuming runs the screen's resume path after the login; the same row view is
		// then clicked again without being rebuilt.
		controller.pause().resume();
		Intent list = click(activity, programming);
		assertEquals(ExamListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("bde64b86bb844ae59e2d42ee2a85766c", list.getStringExtra("examguid"));
		assertEquals("编程算法练习", list.getStringExtra("name"));
		// Row 1 opens DoTestActivity directly instead of a list, with type "6" and an empty
		// "courseguid" extra.
		Intent test = click(activity, row(activity, R.id.ncre_list, 1));
		assertEquals(DoTestActivity.class.getName(), test.getComponent().getClassName());
		assertEquals("333e57b61e484200973b4a74b84fcbd4", test.getStringExtra("examguid"));
		assertEquals("6", test.getStringExtra("type"));
		assertEquals("", test.getStringExtra("courseguid"));
	}
}
