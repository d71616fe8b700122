/*
 * Tests the result analysis of a finished exam attempt. stored() writes an attempt straight into
 * the backend store, and the next test reuses it. open() shows the analysis for an attempt guid
 * and waits for the load to end. The tests check the counts, ratio and time worked out from the
 * stored answers, that a grid cell opens its question, and the failure view for an unknown guid.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamAnalysisActivityTest {

	/** A finished attempt at the software paper (right answers A, C, B) with the given answers. */
	static String stored(String answer) {
		String guid = Store.guid();
		Backend.server().store.insert("attempts", Store.map("guid", guid, "key", Backend.login("zhangsan"),
				"paper", DoExamActivityTest.SOFT_PAPER, "answer", answer, "current", "2", "time", "75",
				"finished", "1", "date", "2024-06-01", "mode", "0"));
		return guid;
	}

	/**
	 * Type "0" goes with the attempt guid, and the helper waits for the loading view to go away.
	 */
	private static ExamAnalysisActivity open(String guid) {
		ExamAnalysisActivity activity = Robolectric.buildActivity(ExamAnalysisActivity.class,
				new Intent().putExtra("guid", guid).putExtra("type", "0")).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return activity;
	}

	@Test
	public void showsTheCountsOfAStoredAttemptAndACellOpensItsQuestion() {
		// The answers "AB0" against A, C, B give 1 right (A), 1 wrong (B instead of C) and 1
		// unanswered.
		String guid = stored("AB0");
		ExamAnalysisActivity activity = open(guid);
		View root = activity.getWindow().getDecorView();
		assertEquals("总题量: 3", text(root, R.id.analysis_allcount));
		assertEquals("对题数: 1", text(root, R.id.analysis_rigth));
		assertEquals("错题数: 1", text(root, R.id.analysis_error));
		assertEquals("无答题数: 1", text(root, R.id.analysis_noanswer));
		// 1 right of 3 is 33.3%, shown as 33%.
		assertEquals("正确率: 33%", text(root, R.id.analysis_ration));
		// The stored time of 75 seconds is shown as 1 minute 15 seconds.
		assertEquals("用时: 1分15秒", text(root, R.id.analysis_usetime));

		GridView grid = activity.findViewById(R.id.analysis_gridview);
		// Cell 1 is the second question. It opens the question detail screen with the question
		// guid and, as pguid, the attempt guid.
		grid.getAdapter().getView(1, null, grid).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExamJdActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("dd8cc36a76444ae8a2392beee37c3479", started.getStringExtra("guid"));
		assertEquals(guid, started.getStringExtra("pguid"));
	}

	@Test
	public void anUnknownAttemptShowsTheLoadFailure() {
		// A freshly made guid matches no stored attempt, so the load fails and the failure view
		// shows.
		assertEquals(View.VISIBLE, open(Store.guid()).findViewById(R.id.view_load_fail).getVisibility());
	}
}
