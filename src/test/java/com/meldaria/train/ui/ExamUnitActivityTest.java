/*
 * Tests the unit list of one course. row() waits for an exact row count and builds the requested
 * row, and other tests reuse it. For a new user, the first unit shows 0 of 2 practised. Tapping it
 * starts a practice of that unit's paper. The test then answers one question, leaves and confirms
 * the dialog. After a pause/resume cycle, the unit shows the recorded practice and the header
 * shows the course-wide total.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamUnitActivityTest {
	/**
	 * This course guid is also expected by the exam home screen's course row.
	 */
	static final String COURSE = "d5b13ed18016445399400c396a6ab3b8";

	/** Waits until the list shows count rows, then gives row i. */
	static View row(Activity activity, int list, int count, int i) {
		ListView view = activity.findViewById(list);
		Backend.await(() -> view.getAdapter() != null && view.getAdapter().getCount() == count);
		return view.getAdapter().getView(i, null, view);
	}

	@Test
	public void listsTheUnitsOpensOneToPractiseAndShowsThePracticeOnReturn() {
		// A fresh user has no practice, so every unit starts at 0.
		Backend.newUser();
		ActivityController<ExamUnitActivity> controller = Robolectric.buildActivity(ExamUnitActivity.class,
				new Intent().putExtra("guid", COURSE)).setup();
		View first = row(controller.get(), R.id.examunit_list, 3, 0);
		assertEquals("第1单元 基础语法", text(first, R.id.examunit_item_name));
		assertEquals("已练习0 / 2题", text(first, R.id.examhome_item_count));

		first.performClick();
		Intent practice = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(DoTestActivity.class.getName(), practice.getComponent().getClassName());
		assertEquals("5da0adaca2e54225b464484498ba585a", practice.getStringExtra("examguid"));
		assertEquals(COURSE, practice.getStringExtra("courseguid"));
		assertEquals("1", practice.getStringExtra("type"));
		// The practice screen is started from the intent the list produced, so it gets exactly the
		// extras checked above.
		DoTestActivity test = Robolectric.buildActivity(DoTestActivity.class, practice).setup().get();
		Backend.await(() -> test.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		// The test chooses option A, then presses the answer button twice before leaving.
		test.findViewById(R.id.dotest_sa).performClick();
		test.findViewById(R.id.dotest_answerbtn).performClick();
		test.findViewById(R.id.dotest_answerbtn).performClick();
		test.findViewById(R.id.dotest_return).performClick();
		// Leaving asks for confirmation. The positive button confirms it, and the test waits until
		// the practice screen is finishing.
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		Backend.await(test::isFinishing);

		// The pause/resume cycle makes the list load again, and the new counts are polled because
		// that load is asynchronous.
		controller.pause().resume();
		ListView list = controller.get().findViewById(R.id.examunit_list);
		Backend.await(() -> text(list.getAdapter().getView(0, null, list), R.id.examhome_item_count).equals("已练习1 / 2题"));
		// After one of the unit's two questions has been practised, mastery shows 50%.
		assertEquals("已掌握50%", text(list.getAdapter().getView(0, null, list), R.id.examhome_item_unit));
		// The header counts the course's 4 questions across all of its units, so 1 practised
		// question shows as 1 of 4.
		assertEquals("已练习1 / 4题", text(controller.get().getWindow().getDecorView(), R.id.examunit_count));
	}
}
