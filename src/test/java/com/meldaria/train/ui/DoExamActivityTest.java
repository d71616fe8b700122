/*
 * Robolectric tests for the timed exam screen. open() starts it on a paper guid with type "0" and
 * returns once the loading view is gone. The tests answer through the option, next, answer card
 * and submit buttons, then check what lands in the server's attempts and notes. Submitting stores
 * a finished attempt and opens the analysis, saving from the exit dialog on the last question also
 * submits, and the back key only opens that dialog. Shared helpers from DoTestActivityTest cover
 * saving before the load and the timer thread ending.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DoExamActivityTest {
	static final String SOFT_PAPER = "a53406213cf145a2a23dbf2084f03f91";

	private static Intent paper(String guid) {
		return new Intent().putExtra("guid", guid).putExtra("type", "0");
	}

	private static DoExamActivity open() {
		return open(SOFT_PAPER);
	}

	private static DoExamActivity open(String guid) {
		DoExamActivity activity = Robolectric.buildActivity(DoExamActivity.class, paper(guid)).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return activity;
	}

	@Test
	public void submittedPaperIsStoredWithItsWrongAnswerNotedAndOpensItsAnalysis() {
		String key = Backend.login("zhangsan");
		DoExamActivity activity = open();
		assertEquals("3题 / 1题", text(activity.getWindow().getDecorView(), R.id.doexam_total));
		// The stored answer has one letter per question, with 0 for an unanswered one. A on
		// question 1, B on question 2 (reached through the card) and nothing on question 3 give
		// "AB0".
		activity.findViewById(R.id.doexam_sa).performClick();
		activity.findViewById(R.id.doexam_opencard).performClick();
		GridView card = activity.findViewById(R.id.gridview);
		// Tapping the second cell of the answer card jumps to question 2.
		card.getAdapter().getView(1, null, card).performClick();
		assertEquals("TCP协议工作在OSI模型的哪一层？", text(activity.getWindow().getDecorView(), R.id.doexam_examtitle));
		activity.findViewById(R.id.doexam_sb).performClick();
		activity.findViewById(R.id.doexam_subment).performClick();
		// Submitting finishes the screen, and the started intent carries the new attempt's guid
		// for the lookup below.
		Backend.await(activity::isFinishing);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExamAnalysisActivity.class.getName(), started.getComponent().getClassName());
		Map<String, Object> attempt = Backend.server().store.find("attempts", "guid", started.getStringExtra("guid"));
		assertEquals(key, attempt.get("key"));
		assertEquals("AB0", attempt.get("answer"));
		assertEquals("1", attempt.get("finished"));
		// A note for the wrongly answered question is stored under the same user key.
		assertTrue(Backend.rows("notes").stream().anyMatch(note -> key.equals(note.get("key"))
				&& "dd8cc36a76444ae8a2392beee37c3479".equals(note.get("question"))));
	}

	@Test
	public void savingOnTheLastQuestionFromTheExitDialogSubmitsThePaper() {
		String key = Backend.login("zhangsan");
		DoExamActivity activity = open();
		// Two next taps reach question 3, which is answered B, so the attempt reads "00B". The
		// dialog's positive button on this last question stores it as finished, "1".
		activity.findViewById(R.id.doexam_next).performClick();
		activity.findViewById(R.id.doexam_next).performClick();
		activity.findViewById(R.id.doexam_sb).performClick();
		activity.findViewById(R.id.topbar_return).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		assertTrue(activity.isFinishing());
		Backend.await(() -> Backend.rows("attempts").stream().anyMatch(attempt -> key.equals(attempt.get("key"))
				&& "00B".equals(attempt.get("answer")) && "1".equals(attempt.get("finished"))));
	}

	@Test
	public void theBackKeyLeavesTheClosingToTheExitDialogWhichSavesThePaper() {
		String key = Backend.login("zhangsan");
		DoExamActivity activity = open();
		// Only question 1 is answered, with C. Back alone must not finish the screen; the dialog's
		// positive button saves "C00" with finished "0".
		activity.findViewById(R.id.doexam_sc).performClick();
		DoTestActivityTest.pressBack(activity);
		assertFalse(activity.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		assertTrue(activity.isFinishing());
		Backend.await(() -> Backend.rows("attempts").stream().anyMatch(attempt -> key.equals(attempt.get("key"))
				&& "C00".equals(attempt.get("answer")) && "0".equals(attempt.get("finished"))));
	}

	@Test
	public void anEmptyPaperLoads() {
		Backend.login("zhangsan");
		// This guid is a paper that holds no questions, and loading it must not end on the failure
		// view.
		DoExamActivity activity = open("bd6e9831c61e48e8b4f473fcaa7c0926");
		assertEquals(View.GONE, activity.findViewById(R.id.view_load_fail).getVisibility());
	}

	@Test
	public void savingBeforeThePaperLoadsLeavesTheScreen() {
		// Saving from the dialog while the paper never loaded still leaves the screen.
		assertTrue(DoTestActivityTest.saveBeforeTheLoad(DoExamActivity.class, paper(SOFT_PAPER)).isFinishing());
	}

	@Test
	public void theTimerEndsWithTheScreen() {
		Backend.login("zhangsan");
		// A user is logged in first, as for the other tests that load this paper.
		DoTestActivityTest.timerEndsAtDestroy(DoExamActivity.class, paper(SOFT_PAPER));
	}
}
