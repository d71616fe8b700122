/*
 * Opens a training camp by guid and checks its name, prices, sections, syllabus and comments. It
 * then checks the join button. For a guest it goes to login, for a user without the camp to the
 * order screen, and for a buyer to the learning screen. text() is shared from the course info
 * screen's test.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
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
public class TrainingCampActiviityTest {
	static final String CAMP = "e7b3c1a95d2f4e6b8a0c9d1f2e3a4b5c";

	/**
	 * Waits for the comment list's adapter, taken as the sign that the camp's data is on screen.
	 */
	private static TrainingCampActiviity open() {
		Backend.server();
		TrainingCampActiviity activity = Robolectric.buildActivity(TrainingCampActiviity.class,
				new Intent().putExtra("guid", CAMP)).setup().get();
		Backend.await(() -> activity.mCommentListView.getAdapter() != null);
		return activity;
	}

	/**
	 * Reads a TextView inside row i, built fresh from the adapter.
	 */
	private static String row(ListView list, int i, int id) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheCampWithItsPriceSectionsSyllabusAndComments() {
		TrainingCampActiviity activity = open();
		assertEquals("Java全栈训练营", text(activity, R.id.trainingcamp_name));
		assertEquals("¥299.00", text(activity, R.id.trainingcamp_price));
		assertEquals("优惠价：¥199.00", text(activity, R.id.trainingcamp_sealprice));
		assertEquals("学前准备", text(activity, R.id.trainingcamp_prepare_name));
		// The five rows mix unit headers and lessons: row 3 holds a unit name and row 4 a lesson's
		// article name.
		assertEquals(5, activity.mListView.getAdapter().getCount());
		assertEquals("第2单元：项目实战", row(activity.mListView, 3, R.id.groupstand_unitname));
		assertEquals("图书管理系统", row(activity.mListView, 4, R.id.courseinfo_articlename));
		assertEquals(2, activity.mCommentListView.getAdapter().getCount());
		assertEquals("助教答疑很及时", row(activity.mCommentListView, 1, R.id.comment_text));
	}

	@Test
	public void itsButtonLogsInOrdersOrStartsLearningOnceBought() {
		TrainingCampActiviity anonymous = open();
		anonymous.findViewById(R.id.trainingcamp_join).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(anonymous).getNextStartedActivity().getComponent().getClassName());
		Backend.login("zhangsan");
		// Each join() opens a new screen after the login, so the button reflects whoever is logged
		// in when the camp loads.
		assertEquals(VerifyOrderActivity.class.getName(), join().getComponent().getClassName());
		Backend.login("lisi");
		Intent learn = join();
		assertEquals(TrainLearnActivity.class.getName(), learn.getComponent().getClassName());
		assertEquals(CAMP, learn.getStringExtra("guid"));
	}

	/**
	 * Opens the camp as whoever is logged in, presses join and checks that the next screen gets
	 * the camp guid, whichever screen that is.
	 */
	private static Intent join() {
		TrainingCampActiviity activity = open();
		activity.findViewById(R.id.trainingcamp_join).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CAMP, next.getStringExtra("guid"));
		return next;
	}
}
