/*
 * Checks the category course screen's three lists, two of courses and one of specials. Each check
 * clicks a view in the first row of a list and reads the class and guid of the screen that opens.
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
public class ShowCategoryCourseActivtyTest {

	/**
	 * Clicks the view with the given id in row 0 of the list, then checks the class and "guid"
	 * extra of the started screen.
	 */
	private static void assertOpens(Class<?> screen, String guid, ShowCategoryCourseActivty activity, ListView list,
			int id) {
		list.getAdapter().getView(0, null, list).findViewById(id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(guid, next.getStringExtra("guid"));
	}

	@Test
	public void rowsOpenTheCoursesTheSpecialAndItsArticles() {
		Backend.server();
		ShowCategoryCourseActivty activity = Robolectric.buildActivity(ShowCategoryCourseActivty.class,
				new Intent().putExtra("tag", "Java编程")).setup().get();
		// A set mZxListView adapter is taken as the sign that all three lists are filled; the
		// other lists are read without waiting.
		Backend.await(() -> activity.mZxListView.getAdapter() != null);
		assertOpens(GroupStandInfoActivity.class, "e7b3c1a95d2f4e6b8a0c9d1f2e3a4b5c", activity, activity.mJpListView,
				R.id.groupinfo_join);
		assertOpens(GroupStandInfoActivity.class, "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a", activity, activity.mZxListView,
				R.id.groupinfo_join);
		assertOpens(ShowSpecialActivity.class, "6ecd3d431ffb472c9ef41405dac7a7da", activity, activity.mSpecialListView,
				R.id.special_enter_bar);
		// The special's newest article comes first
		assertOpens(ArticleActivity.class, "503c5ecb13a14bd38f912f3c3b310270", activity, activity.mSpecialListView,
				R.id.article_num1);
	}
}
