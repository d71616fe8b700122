/*
 * Publishes a solution to a problem and checks both the stored row and the problem screen's list.
 * The first test clicks ShowExamActivity's answer button and builds PublichExamAnswerActivity from
 * the intent that click started. It then fills and submits, and pauses and resumes the problem
 * screen so the list shows one more row. The second test submits blank fields and expects a toast
 * each time and no stored row.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublichExamAnswerActivityTest {
	private static final String PALINDROME = "131bbc1f82f24ec8b2179cd04c26d408";

	/**
	 * Sets both fields and presses submit. Callers read the outcome from the toast, from
	 * isFinishing or from the store.
	 */
	private static void fill(PublichExamAnswerActivity activity, String title, String content) {
		((EditText) activity.findViewById(R.id.answer_title)).setText(title);
		((EditText) activity.findViewById(R.id.answer_content)).setText(content);
		activity.findViewById(R.id.answer_submit).performClick();
	}

	@Test
	public void storesTheSolutionThatTheProblemListsWhenItResumes() {
		String key = Backend.login("zhangsan");
		ActivityController<ShowExamActivity> show = Robolectric.buildActivity(ShowExamActivity.class,
				new Intent().putExtra("guid", PALINDROME).putExtra("type", "1")).setup();
		ListView answers = show.get().findViewById(R.id.exam_list);
		Backend.await(() -> answers.getAdapter() != null);
		// Counts the listed solutions before publishing, so the new one is expected at index
		// before.
		int before = answers.getAdapter().getCount();

		show.get().findViewById(R.id.pubexam_answer).performClick();
		PublichExamAnswerActivity publish = Robolectric.buildActivity(PublichExamAnswerActivity.class,
				shadowOf(show.get()).getNextStartedActivity()).setup().get();
		fill(publish, "中心 扩展法", "以每个字符和每对相邻字符为中心向两边扩展+记下最长的一段");
		// The screen finishes after storing, so the last "solutions" row is read as the new one.
		Backend.await(publish::isFinishing);
		List<Map<String, Object>> solutions = Backend.rows("solutions");
		Map<String, Object> stored = solutions.get(solutions.size() - 1);
		assertEquals(PALINDROME, stored.get("problem"));
		assertEquals(key, stored.get("key"));
		assertEquals("中心 扩展法", stored.get("title"));
		// The content is stored Base64-encoded and is decoded before comparing. The title is
		// compared as typed.
		assertEquals("以每个字符和每对相邻字符为中心向两边扩展+记下最长的一段",
				new String(Base64.decode((String) stored.get("content"), Base64.DEFAULT)));

		// The list gains the new row only after a pause and resume, and the row is read at the old
		// count.
		show.pause().resume();
		Backend.await(() -> answers.getAdapter().getCount() == before + 1);
		View row = answers.getAdapter().getView(before, null, answers);
		assertEquals("中心 扩展法", ((TextView) row.findViewById(R.id.answer_title)).getText().toString());
		assertEquals("zhangsan", ((TextView) row.findViewById(R.id.answer_usename)).getText().toString());
	}

	@Test
	public void refusesAnEmptyTitleOrContent() {
		Backend.login("zhangsan");
		int before = Backend.rows("solutions").size();
		PublichExamAnswerActivity activity = Robolectric.buildActivity(PublichExamAnswerActivity.class,
				new Intent().putExtra("guid", PALINDROME)).setup().get();
		// A title of one space counts as empty. Each refusal shows its own toast, keeps the screen
		// open and stores nothing.
		fill(activity, " ", "只有内容");
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		fill(activity, "只有标题", " ");
		assertEquals("题解内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(before, Backend.rows("solutions").size());
	}
}
