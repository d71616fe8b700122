/*
 * Robolectric tests for the practice and mock test screen, plus helpers that the exam tests reuse.
 * text() reads a TextView under a root view, and timers() finds live threads by a screen's nested
 * ThreadShow class in all stack traces. timerEndsAtDestroy, saveBeforeTheLoad and pressBack drive
 * the lifecycle, an offline save and the back key for any screen class. The tests open one Java
 * paper in a given mode and answer through the option and answer buttons. They then check the
 * stored attempt, the analysis counts, the noted wrong answer, and resuming a saved practice.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DoTestActivityTest {
	static final String JAVA_PAPER = "333e57b61e484200973b4a74b84fcbd4";
	static final String JAVA_TAG = "9d72a656f7d64ff2b8ff6b88968068f5";

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Intent paper(String type) {
		// courseguid is passed empty, type selects the mode ("6" or "3" here), and examguid is
		// always the Java paper.
		return new Intent().putExtra("type", type).putExtra("examguid", JAVA_PAPER).putExtra("courseguid", "");
	}

	private static DoTestActivity open(String type) {
		DoTestActivity activity = Robolectric.buildActivity(DoTestActivity.class, paper(type)).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return activity;
	}

	/** The running timer threads of a screen class. */
	private static Set<Thread> timers(Class<?> screen) {
		// A thread counts when any frame of its stack has the screen's name plus "$ThreadShow",
		// which is the binary name of a nested ThreadShow class. This works for any screen that
		// declares one.
		return Thread.getAllStackTraces().entrySet().stream().filter(e -> Arrays.stream(e.getValue())
				.anyMatch(frame -> frame.getClassName().equals(screen.getName() + "$ThreadShow")))
				.map(Map.Entry::getKey).collect(Collectors.toSet());
	}

	/** Starts the screen, waits for the timer thread its load starts, destroys it and waits for that thread to end. */
	static void timerEndsAtDestroy(Class<? extends Activity> screen, Intent intent) {
		// Threads already running before the build are removed on each poll, and started keeps
		// what was found across polls, so only this screen's timer is tracked.
		Set<Thread> started = new HashSet<Thread>();
		Set<Thread> before = timers(screen);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
		Backend.await(() -> {
			started.addAll(timers(screen));
			started.removeAll(before);
			return !started.isEmpty();
		});
		// The screen is taken down through pause, stop and destroy in lifecycle order. The wait
		// then needs every tracked thread to have ended.
		controller.pause().stop().destroy();
		Backend.await(() -> started.stream().noneMatch(Thread::isAlive));
	}

	/** Starts the screen with no server to load from, then saves from the exit dialog that the back key opens. */
	static Activity saveBeforeTheLoad(Class<? extends Activity> screen, Intent intent) {
		Backend.login("zhangsan");
		Activity activity = Backend.startOffline(screen, intent);
		pressBack(activity);
		// The positive button of the latest dialog is the save choice.
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		return activity;
	}

	/** Presses and lets go of the back key, which the screen hands to its exit dialog. */
	static void pressBack(Activity activity) {
		// A down and an up are both dispatched, making one complete press of the back key.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Chooses an option, shows the answer, then goes on (on the last question: submits). */
	private static void answer(DoTestActivity activity, int option) {
		activity.findViewById(option).performClick();
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		activity.findViewById(R.id.dotest_answerbtn).performClick();
	}

	@Test
	public void mockTestIsScoredOpensItsAnalysisAndNotesTheWrongAnswer() {
		String key = Backend.login("lisi");
		// Mode "6" is the mock test. Answering B, A, B, B on four questions stores "BABB". The
		// first question's correct answer is A, so the analysis counts 3 right and 1 wrong.
		DoTestActivity activity = open("6");
		assertEquals("Java基础模拟卷", text(activity.getWindow().getDecorView(), R.id.dotest_name));
		activity.findViewById(R.id.dotest_sb).performClick();
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		assertEquals("正确答案是：A", text(activity.getWindow().getDecorView(), R.id.dotest_answertext));
		assertEquals("您的答案是：B", text(activity.getWindow().getDecorView(), R.id.dotest_youanswertext));
		// This tap leaves question 1. answer() then covers questions 2 to 4, and its last tap
		// submits.
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		answer(activity, R.id.dotest_sa);
		answer(activity, R.id.dotest_sb);
		answer(activity, R.id.dotest_sb);
		Backend.await(activity::isFinishing);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExamAnalysisActivity.class.getName(), started.getComponent().getClassName());
		Map<String, Object> attempt = Backend.server().store.find("attempts", "guid", started.getStringExtra("guid"));
		assertEquals(key, attempt.get("key"));
		assertEquals("BABB", attempt.get("answer"));
		ExamAnalysisActivity analysis = Robolectric.buildActivity(ExamAnalysisActivity.class, started).setup().get();
		View report = analysis.getWindow().getDecorView();
		Backend.await(() -> report.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		assertEquals("对题数: 3", text(report, R.id.analysis_rigth));
		assertEquals("错题数: 1", text(report, R.id.analysis_error));

		// Only one note is expected under the Java tag: the first question, which was the only
		// wrong answer.
		ListView notes = Robolectric.buildActivity(ErrorExamListActivity.class, new Intent().putExtra("guid", JAVA_TAG)
				.putExtra("name", "Java编程")).setup().get().findViewById(R.id.errorexam_list);
		Backend.await(() -> notes.getAdapter() != null);
		assertEquals(1, notes.getAdapter().getCount());
		assertEquals("Java源文件编译后生成的文件扩展名是？", text(notes.getAdapter().getView(0, null, notes), R.id.errorexamlist_title));
	}

	@Test
	public void practiceSavedFromTheBackKeysExitDialogResumesWhereItWasLeft() {
		// The key from newUser is what the attempt is found by below.
		String key = Backend.newUser();
		DoTestActivity activity = open("3");
		answer(activity, R.id.dotest_sa);
		// The return button opens a dialog as well. Dismissing it shows that back then opens a
		// dialog of its own.
		activity.findViewById(R.id.dotest_return).performClick();
		ShadowDialog.getLatestDialog().dismiss();
		pressBack(activity);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		Backend.await(activity::isFinishing);
		// A practice save starts no other screen, unlike the mock test's submit.
		assertNull(shadowOf(activity).getNextStartedActivity());
		Map<String, Object> attempt = Backend.rows("attempts").stream()
				.filter(row -> key.equals(row.get("key")) && "1".equals(row.get("mode"))).findFirst().get();
		assertEquals("A000", attempt.get("answer"));
		assertEquals("0", attempt.get("finished"));

		// Opening the same paper again starts on question 2 of 4, the one after the last answered.
		assertEquals("2/4题", text(open("3").getWindow().getDecorView(), R.id.dotest_examcount));
	}

	@Test
	public void savingBeforeThePaperLoadsLeavesTheScreen() {
		// The shared helper logs in, starts without a server and saves from the back key's dialog.
		assertTrue(saveBeforeTheLoad(DoTestActivity.class, paper("3")).isFinishing());
	}

	@Test
	public void theTimerEndsWithTheScreen() {
		Backend.login("zhangsan");
		// Practice type "3" is used, with a user logged in as for the other tests.
		timerEndsAtDestroy(DoTestActivity.class, paper("3"));
	}
}
