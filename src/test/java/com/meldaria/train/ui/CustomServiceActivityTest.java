/*
 * Robolectric tests for a course's customer service thread. row(), also used by
 * CourseQuestionActivityTest, joins a row's question and answer text with "|". One test reads an
 * existing user's two-row thread and opens a question picture in ShowWebImageActivity. The other
 * starts from a user with one row, asks through AddGroupQuestionActivity tagged for customer
 * questions, and checks that the new question appears as row 1 after the screen restarts.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
public class CustomServiceActivityTest {
	static final String COURSE = "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a";

	/** The question and the answer that row i of the thread shows. */
	static String row(ListView list, int i) {
		// A fresh view is built for position i with no convertView, so the text comes from the
		// adapter for that position whatever is laid out.
		android.view.View row = list.getAdapter().getView(i, null, list);
		// An empty answer leaves the string ending in "|", which is how unanswered questions are
		// matched.
		return ((TextView) row.findViewById(R.id.customquestion_title)).getText() + "|"
				+ ((TextView) row.findViewById(R.id.customquestion_content)).getText();
	}

	@Test
	public void showsTheUsersThreadDecodedAndOpensAPictureInFull() {
		Backend.login("zhangsan");
		CustomServiceActivity activity = Robolectric.buildActivity(CustomServiceActivity.class,
				new Intent().putExtra("guid", COURSE)).setup().get();
		ListView list = activity.findViewById(R.id.custom_list);
		Backend.await(() -> list.getAdapter() != null);
		// The first user has two rows, and the picture that is clicked is row 1's question image.
		assertEquals(2, list.getCount());
		assertEquals("课程可以看多久？|购买后一年内可以反复观看。", row(list, 0));
		list.getAdapter().getView(1, null, list).findViewById(R.id.qimg1).performClick();
		Intent shown = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowWebImageActivity.class.getName(), shown.getComponent().getClassName());
		// The image extra is the server address plus the file path.
		assertEquals(Backend.server().address() + "/files/error.jpg", shown.getStringExtra("image"));
	}

	@Test
	public void asksThroughTheQuestionScreenAndShowsTheQuestionOnReturn() {
		Backend.login("lisi");
		ActivityController<CustomServiceActivity> controller = Robolectric.buildActivity(
				CustomServiceActivity.class, new Intent().putExtra("guid", COURSE)).setup();
		ListView list = controller.get().findViewById(R.id.custom_list);
		Backend.await(() -> list.getAdapter() != null);
		// This user starts with one row, so the new question lands at index 1.
		assertEquals(1, list.getCount());

		controller.get().findViewById(R.id.showarticle_commentbtn).performClick();
		Intent ask = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(AddGroupQuestionActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals("客户咨询", ask.getStringExtra("tag"));
		// Stopping the thread screen first lets restart and resume bring it back as a return from
		// the question screen would.
		controller.pause().stop();
		AddGroupQuestionActivity question = Robolectric.buildActivity(AddGroupQuestionActivity.class, ask).setup().get();
		EditText edit = question.findViewById(R.id.edittext_discuss);
		edit.setText("课程有配套的习题吗？");
		shadowOf(question).setCurrentFocus(edit);
		question.findViewById(R.id.commnet_send).performClick();
		Backend.await(question::isFinishing);

		controller.restart().resume();
		// The test waits for the second row to appear instead of reading it right after resume.
		Backend.await(() -> list.getCount() == 2);
		assertEquals("课程有配套的习题吗？|", row(list, 1));
	}
}
