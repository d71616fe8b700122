/*
 * Drives the homework question screen under Robolectric. It logs in, opens the screen for a course
 * and a work, and waits for the thread list to load. It then checks the first row and that its
 * image click passes a server URL on. Last, it checks that the ask button starts
 * AddGroupQuestionActivity for the work, carrying the homework tag.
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
public class WorkQuestionActivityTest {
	static final String WORK = "6c1f8e2d4b7a4935a0e3d9c8b7f6a5e4";

	@Test
	public void showsTheHomeworkThreadAndAsksUnderTheWork() {
		Backend.login("zhangsan");
		// The course guid is shared with CustomServiceActivityTest, while the work guid is this
		// file's own. They travel as the guid and workguid extras.
		WorkQuestionActivity activity = Robolectric.buildActivity(WorkQuestionActivity.class, new Intent()
				.putExtra("guid", CustomServiceActivityTest.COURSE).putExtra("workguid", WORK)).setup().get();
		ListView list = activity.findViewById(R.id.custom_list);
		// Rows can only be read once the adapter is set, so the test waits for it.
		Backend.await(() -> list.getAdapter() != null);
		assertEquals("第二题的循环条件应该怎么写？|参考下图中的写法。", CustomServiceActivityTest.row(list, 0));
		list.getAdapter().getView(0, null, list).findViewById(R.id.aimg1).performClick();
		// The expected URL is built from the running server's address, so the test does not depend
		// on a fixed host or port.
		assertEquals(Backend.server().address() + "/files/loop.jpg",
				shadowOf(activity).getNextStartedActivity().getStringExtra("image"));

		activity.findViewById(R.id.showarticle_commentbtn).performClick();
		Intent ask = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddGroupQuestionActivity.class.getName(), ask.getComponent().getClassName());
		// The question is filed under the work, not the course: guid carries WORK.
		assertEquals(WORK, ask.getStringExtra("guid"));
		assertEquals("作业疑问", ask.getStringExtra("tag"));
	}
}
