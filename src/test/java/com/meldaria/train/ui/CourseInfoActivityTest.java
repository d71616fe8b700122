/*
 * Robolectric test for the course outline screen, opened on course C1 from
 * GroupStandInfoActivityTest. It waits for the adapter and checks that row 0 holds the course
 * brief and row 1 the first chapter heading. It then taps rows 2 and 3 to check that only the
 * first lesson starts the article screen, with the lesson and course guids as extras.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.A1;
import static com.meldaria.train.ui.GroupStandInfoActivityTest.C1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseInfoActivityTest {

	@Test
	public void showsTheOutlineAndOpensOnlyTheLessonsOpenToReading() {
		Backend.server();
		CourseInfoActivity activity = Robolectric.buildActivity(CourseInfoActivity.class,
				new Intent().putExtra("guid", C1)).setup().get();
		// The list is read from the activity's mListView field rather than by view id.
		ListView list = activity.mListView;
		Backend.await(() -> list.getAdapter() != null);
		// There are four rows: the brief, a chapter heading and two lessons, matching the
		// positions 0 to 3 used below.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("从零开始学Java：语法、面向对象和常用类库。",
				((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.courseinfo_brief)).getText());
		assertEquals("第1章  Java基础",
				((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.courseinfo_chaptername)).getText());

		// The row is built straight from the adapter with no convertView, and the test relies on
		// that view handling the click itself.
		list.getAdapter().getView(2, null, list).performClick();
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewShowArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(A1, article.getStringExtra("guid"));
		assertEquals(C1, article.getStringExtra("groupguid"));
		// Lesson 2 is for buyers only
		list.getAdapter().getView(3, null, list).performClick();
		// No intent of any kind is started for the closed lesson, not even a login screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
