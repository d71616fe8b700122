/*
 * Opens the homework screen for article A1 and work WORK as zhangsan and waits for loading. It
 * checks the title and the two history entries, newest first. It then checks that the question
 * button opens the homework-question form with both guids.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckExamActivityTest {

	@Test
	public void showsTheHomeworkWithItsHistoryAndAsksAboutIt() {
		Backend.login("zhangsan");
		CheckExamActivity activity = Robolectric.buildActivity(CheckExamActivity.class, new Intent()
				.putExtra("guid", NewShowArticleActivityTest.A1).putExtra("workguid", WorkQuestionActivityTest.WORK)).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		assertEquals("第1课作业：九九乘法表", text(activity.getWindow().getDecorView(), R.id.checkexam_title));
		ListView list = activity.findViewById(R.id.checkexam_list);
		// Two past submissions: position 0 carries the latest date and its status.
		assertEquals(2, list.getAdapter().getCount());
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("作业提交于：2024-06-08", text(newest, R.id.histroywork_time));
		assertEquals("作业状态：通过", text(newest, R.id.histroywork_status));
		// The older entry at position 1 shows the code text that was submitted.
		assertEquals("for (int i = 1; i <= 9; i++) System.out.println(i);",
				text(list.getAdapter().getView(1, null, list), R.id.histroywork_content));

		// The question button forwards the same article and work guids the screen was started
		// with.
		activity.findViewById(R.id.checkexam_questionbtn).performClick();
		Intent ask = shadowOf(activity).getNextStartedActivity();
		assertEquals(WorkQuestionActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals(NewShowArticleActivityTest.A1, ask.getStringExtra("guid"));
		assertEquals(WorkQuestionActivityTest.WORK, ask.getStringExtra("workguid"));
	}
}
