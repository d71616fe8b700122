/*
 * Robolectric tests for the wrong-answer review screen, working on note rows inserted straight
 * into the server's store. note() adds one note and returns the stored map, so a test can watch
 * its fields change after clicks. The tests cover three things. First, starring, unstarring and
 * deleting, and what the list screen shows afterwards. Second, which note is shown after a delete,
 * and the screen closing when the last note goes. Third, the answer box of a second text question.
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
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DoErrorActivityTest {

	/**
	 * Each call makes a new note guid. The tag name and date are fixed, so only key, tag, question
	 * and star vary.
	 */
	private static Map<String, Object> note(String key, String tag, String question, String star) {
		return Backend.server().store.insert("notes", Store.map("guid", Store.guid(), "key", key, "question", question,
				"tagguid", tag, "tagname", "错题练习", "star", star, "date", "2024-06-01"));
	}

	@Test
	public void starringUnstarringAndDeletingAreStoredAndTheListShowsThem() {
		// The key returned by login is the one the notes are stored under.
		String key = Backend.login("zhangsan");
		String tag = Store.guid();
		Map<String, Object> first = note(key, tag, "b3d1406291924cd3bc4e1b5a37cc2338", "0");
		Map<String, Object> second = note(key, tag, "7a63b8c414b5466489cf1fcba41214b4", "1");
		ActivityController<ErrorExamListActivity> list = Robolectric.buildActivity(ErrorExamListActivity.class,
				new Intent().putExtra("guid", tag).putExtra("name", "错题练习")).setup();
		// The shared row helper is given the expected count of 2 before the answer button is used.
		ErrorExamListActivityTest.rows(list.get().findViewById(R.id.errorexam_list), 2);
		list.get().findViewById(R.id.dotest_answerbtn).performClick();
		// The review screen is built from the intent that the list's answer button started, so it
		// gets the list's extras.
		DoErrorActivity activity = Robolectric.buildActivity(DoErrorActivity.class,
				shadowOf(list.get()).getNextStartedActivity()).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		assertEquals("共2题", text(activity.getWindow().getDecorView(), R.id.examhome_item_count));

		// The first note gets three taps, taking its star from 0 to 1, back to 0, then to 1 again.
		// Each change is awaited on the map returned by the insert before the next tap, so the
		// writes never overlap.
		activity.findViewById(R.id.doerror_star).performClick();
		Backend.await(() -> "1".equals(first.get("star")));
		activity.findViewById(R.id.doerror_star).performClick();
		Backend.await(() -> "0".equals(first.get("star")));
		activity.findViewById(R.id.doerror_star).performClick();
		Backend.await(() -> "1".equals(first.get("star")));
		// Choosing B and tapping the answer button twice shows the answer and then moves on to the
		// second note.
		activity.findViewById(R.id.dotest_sb).performClick();
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		assertEquals("下图中类Dog与类Animal是什么关系？", text(activity.getWindow().getDecorView(), R.id.dotest_examtitle));
		// On the second note, one tap turns its star from 1 to 0, and delete then removes that
		// note from the store.
		activity.findViewById(R.id.doerror_star).performClick();
		Backend.await(() -> "0".equals(second.get("star")));
		activity.findViewById(R.id.doerror_deleteexam).performClick();
		Backend.await(() -> !Backend.rows("notes").contains(second));

		// After pause and resume, the list is expected to hold the single remaining note.
		list.pause().resume();
		ListView rows = list.get().findViewById(R.id.errorexam_list);
		assertEquals("Java源文件编译后生成的文件扩展名是？", ErrorExamListActivityTest.rows(rows, 1));
		// The old adapter is kept so the wait can detect, by identity, that tapping the count view
		// swapped in a new one.
		Object all = rows.getAdapter();
		list.get().findViewById(R.id.examhome_item_count).performClick();
		Backend.await(() -> rows.getAdapter() != all);
		assertEquals("Java源文件编译后生成的文件扩展名是？", ErrorExamListActivityTest.rows(rows, 1));
	}

	@Test
	public void deletingShowsTheNoteInItsPlaceOrTheOneBeforeAndTheLastClosesTheScreen() {
		String key = Backend.login("zhangsan");
		String tag = Store.guid();
		note(key, tag, "b3d1406291924cd3bc4e1b5a37cc2338", "0");
		note(key, tag, "7a63b8c414b5466489cf1fcba41214b4", "0");
		note(key, tag, "d11fbace2c574a4f9ea269132ebaaa68", "0");
		// With an empty noteguid and type "1", the screen starts on the first of the tag's three
		// notes.
		DoErrorActivity activity = Robolectric.buildActivity(DoErrorActivity.class, new Intent()
				.putExtra("tagguid", tag).putExtra("noteguid", "").putExtra("type", "1")).setup().get();
		View root = activity.getWindow().getDecorView();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);

		// Deleting note 1 of 3 shows the former second note in its place, now numbered 1.
		activity.findViewById(R.id.doerror_deleteexam).performClick();
		Backend.settle();
		assertEquals("第1题 下图中类Dog与类Animal是什么关系？", text(root, R.id.dotest_examcount) + " " + text(root, R.id.dotest_examtitle));
		// Answering moves on to the third note, now the second. Deleting it shows the one before,
		// which is again numbered 1.
		activity.findViewById(R.id.dotest_sb).performClick();
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		activity.findViewById(R.id.doerror_deleteexam).performClick();
		Backend.settle();
		assertEquals("第1题 下图中类Dog与类Animal是什么关系？", text(root, R.id.dotest_examcount) + " " + text(root, R.id.dotest_examtitle));
		// Deleting the only note left closes the screen, and no note under the tag stays in the
		// store.
		activity.findViewById(R.id.doerror_deleteexam).performClick();
		Backend.settle();
		assertEquals(true, activity.isFinishing());
		assertEquals(0, Backend.rows("notes").stream().filter(note -> tag.equals(note.get("tagguid"))).count());
	}

	@Test
	public void aTextNoteAfterATextNoteHidesItsRatingUntilTheExplanationShows() {
		String key = Backend.login("zhangsan");
		String tag = Store.guid();
		for (int i = 0; i < 2; i++) {
			// The puts below change only the copy, giving two new text questions (type "2") built
			// from one stored question.
			Map<String, Object> question = new HashMap<String, Object>(Backend.server().store.find("questions", "guid",
					"b3d1406291924cd3bc4e1b5a37cc2338"));
			question.put("guid", Store.guid());
			question.put("type", "2");
			note(key, tag, (String) Backend.server().store.insert("questions", question).get("guid"), "0");
		}
		DoErrorActivity activity = Robolectric.buildActivity(DoErrorActivity.class, new Intent()
				.putExtra("tagguid", tag).putExtra("noteguid", "").putExtra("type", "1")).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		// The first tap shows the explanation, textanswer3 picks a rating, and the next tap goes
		// on to the second note.
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		activity.findViewById(R.id.dotest_textanswer3).performClick();
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		assertEquals("第2题", text(activity.getWindow().getDecorView(), R.id.dotest_examcount));
		// The second note's rating box starts hidden, because its explanation has not been shown
		// yet.
		assertEquals(View.GONE, activity.findViewById(R.id.dotest_textanswerbox).getVisibility());
	}
}
