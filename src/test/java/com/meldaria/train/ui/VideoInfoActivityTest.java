/*
 * Opens a course's info screen by guid and checks its title, price and chapter list. The buy
 * button leads to the order screen for a user who has not bought the course and is hidden for one
 * who has. A course with a single chapter must still fill its list. C1 and text() come from the
 * course info screen's test.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.C1;
import static com.meldaria.train.ui.GroupStandInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoActivityTest {

	/**
	 * Opens the default course C1.
	 */
	private VideoInfoActivity open() {
		return open(C1);
	}

	private VideoInfoActivity open(String guid) {
		VideoInfoActivity activity = Robolectric.buildActivity(VideoInfoActivity.class,
				new Intent().putExtra("guid", guid)).setup().get();
		// A set adapter is the sign the chapters are loaded, so counts can be read right after.
		Backend.await(() -> activity.mListView.getAdapter() != null);
		return activity;
	}

	@Test
	public void showsTheChaptersAndOrdersTheCourse() {
		Backend.login("zhangsan");
		VideoInfoActivity activity = open();
		assertEquals("Java入门", text(activity, R.id.topbar_title));
		assertEquals("99.00元", text(activity, R.id.buycourse_price));
		assertEquals(3, activity.mListView.getAdapter().getCount());
		activity.findViewById(R.id.buycourse_buybtn).performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(VerifyOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(C1, order.getStringExtra("guid"));
	}

	@Test
	public void showsACourseWhoseListHoldsOnlyAChapter() {
		Backend.login("zhangsan");
		// A single row: the list must still be built when the course has only one chapter.
		assertEquals(1, open("7a1f3e5c9b2d4f6a8c0e1b3d5f7a9c2e").mListView.getAdapter().getCount());
	}

	@Test
	public void hidesTheBuyButtonForABuyer() {
		Backend.login("lisi");
		// GONE rather than INVISIBLE: for a buyer the button takes no space.
		assertEquals(View.GONE, open().findViewById(R.id.buycourse_buybtn).getVisibility());
	}
}
