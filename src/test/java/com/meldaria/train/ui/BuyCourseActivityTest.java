/*
 * Checks lisi's bought-courses list both through the screen and through BuyCourseDao directly. On
 * the screen, the first row shows the course name and price, and its answer button opens that
 * course page by guid. The DAO's parsed response must name the same first course. row() comes from
 * ExamUnitActivityTest and text() from DoTestActivityTest.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static com.meldaria.train.ui.ExamUnitActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.biz.BuyCourseDao;
import com.meldaria.train.entity.BuycourseResponseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuyCourseActivityTest {

	@Test
	public void listsTheBoughtCourseAndOpensIt() {
		Backend.login("lisi");
		BuyCourseActivity activity = Robolectric.buildActivity(BuyCourseActivity.class).setup().get();
		View first = row(activity, R.id.buycourse_list, 2, 0);
		assertEquals("Java入门", text(first, R.id.buycourse_name));
		// The price is shown in the view named buycourse_brief, formatted with two decimals.
		assertEquals("99.00", text(first, R.id.buycourse_brief));
		first.findViewById(R.id.pubexam_answer).performClick();
		Intent course = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupStandInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals(GroupStandInfoActivityTest.C1, course.getStringExtra("guid"));
	}

	@Test
	public void buyCourseDaoReadsTheSameList() {
		String key = Backend.login("lisi");
		// mapperJson is called with the login key and "0" and must return the same first course
		// the screen lists.
		BuycourseResponseEntity bought = new BuyCourseDao(RuntimeEnvironment.getApplication()).mapperJson(key, "0");
		assertEquals("Java入门", bought.getCourselist().get(0).getName());
	}
}
