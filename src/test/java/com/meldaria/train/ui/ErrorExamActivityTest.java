/*
 * Tests the wrong-answer book's tag list. note() inserts note rows for one user directly into the
 * backend store, so the expected counts are known before the screen loads. The test puts one note
 * under the Java tag and two under a fresh tag. It then checks each row's count, and that tapping
 * a row opens that tag's notes.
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
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorExamActivityTest {

	/**
	 * Inserts one note for the user key under the given tag. Every note points at the same
	 * question, so only the tag separates the groups.
	 */
	private static void note(String key, String tag, String name) {
		Backend.server().store.insert("notes", Store.map("guid", Store.guid(), "key", key,
				"question", "b3d1406291924cd3bc4e1b5a37cc2338", "tagguid", tag, "tagname", name, "star", "0", "date", "2024-06-01"));
	}

	@Test
	public void countsTheNotesOfEachTagAndOpensATagsNotes() {
		String key = Backend.newUser();
		String tag = Store.guid();
		// One note goes under the Java tag and two under a new tag, which gives counts of 1 and 2.
		note(key, DoTestActivityTest.JAVA_TAG, "Java编程");
		note(key, tag, "错题练习");
		note(key, tag, "错题练习");
		ErrorExamActivity activity = Robolectric.buildActivity(ErrorExamActivity.class).setup().get();
		// The list must show exactly 2 rows, one per tag. The Java tag comes first with a count of
		// 1.
		assertEquals("共有1道错题", text(row(activity, R.id.errorexam_taglist, 2, 0), R.id.wrongtag_item_count));
		View second = row(activity, R.id.errorexam_taglist, 2, 1);
		assertEquals("错题练习", text(second, R.id.wrongtag_item_name));
		assertEquals("共有2道错题", text(second, R.id.wrongtag_item_count));

		// Tapping the row passes the tag's guid and name to the notes list screen.
		second.performClick();
		Intent notes = shadowOf(activity).getNextStartedActivity();
		assertEquals(ErrorExamListActivity.class.getName(), notes.getComponent().getClassName());
		assertEquals(tag, notes.getStringExtra("guid"));
		assertEquals("错题练习", notes.getStringExtra("name"));
	}
}
