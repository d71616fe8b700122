/*
 * Checks the list of a user's paper attempts. attempt writes rows straight into the store's
 * "attempts" table for a new user. The activity is then built, and each row's texts and its open
 * and delete buttons are checked against those rows.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static com.meldaria.train.ui.ExamUnitActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyExamActivityTest {

	/**
	 * Each attempt gets a fresh guid, answer "A0", current "1" and a time of 75 seconds. finished
	 * "1" marks it done. The returned map is kept so the test can compare its guid and look for it
	 * later.
	 */
	private static Map<String, Object> attempt(String key, String paper, String finished, String mode) {
		return Backend.server().store.insert("attempts", Store.map("guid", Store.guid(), "key", key, "paper", paper,
				"answer", "A0", "current", "1", "time", "75", "finished", finished, "date", "2024-06-01", "mode", mode));
	}

	@Test
	public void listsThePaperAttemptsResumesOrAnalysesThemAndDeletesOne() {
		String key = Backend.newUser();
		attempt(key, DoTestActivityTest.JAVA_PAPER, "0", "0");
		Map<String, Object> done = attempt(key, DoExamActivityTest.SOFT_PAPER, "1", "0");
		attempt(key, DoTestActivityTest.JAVA_PAPER, "0", "1");
		MyExamActivity activity = Robolectric.buildActivity(MyExamActivity.class).setup().get();
		View first = row(activity, R.id.myexam_list, 2, 0);
		assertEquals("Java基础模拟卷", text(first, R.id.myexam_item_name));
		// The 75 stored seconds are shown as minutes and seconds: 75 = 60 + 15, which gives 1分15秒.
		assertEquals("用时：1分15秒", text(first, R.id.myexam_item_usetime));
		// An unfinished attempt offers 继续答题 (continue answering) and resumes in DoExamActivity
		// with the paper's guid, not the attempt's.
		assertEquals("继续答题", text(first, R.id.myexam_item_openexam));
		first.findViewById(R.id.myexam_item_openexam).performClick();
		Intent resume = shadowOf(activity).getNextStartedActivity();
		assertEquals(DoExamActivity.class.getName(), resume.getComponent().getClassName());
		assertEquals(DoTestActivityTest.JAVA_PAPER, resume.getStringExtra("guid"));
		assertEquals("0", resume.getStringExtra("type"));

		View second = row(activity, R.id.myexam_list, 2, 1);
		// A finished attempt offers 答题分析 (answer analysis) instead, and opens ExamAnalysisActivity
		// with the attempt's own guid.
		assertEquals("答题分析", text(second, R.id.myexam_item_openexam));
		second.findViewById(R.id.myexam_item_openexam).performClick();
		Intent analysis = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExamAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
		assertEquals(done.get("guid"), analysis.getStringExtra("guid"));
		assertEquals("0", analysis.getStringExtra("type"));

		// Deleting removes the row from the list and from the store. contains compares whole maps,
		// so the exact inserted row must be gone.
		second.findViewById(R.id.myexam_item_delete).performClick();
		assertEquals("Java基础模拟卷", text(row(activity, R.id.myexam_list, 1, 0), R.id.myexam_item_name));
		assertFalse(Backend.rows("attempts").contains(done));
	}
}
