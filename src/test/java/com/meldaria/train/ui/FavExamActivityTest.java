/*
 * Checks that a problem favourited on its own page shows up in FavExamActivity's list and opens
 * again from there. A new user opens ShowExamActivity for the problem and waits for its title to
 * load. The user taps the follow button and the test waits until the label changes to the
 * cancel-follow text. Only then is FavExamActivity built, so the list it loads already holds the
 * stored favourite. The first row must show the numbered title, and clicking it must start
 * ShowExamActivity with the same guid and type extras.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavExamActivityTest {
	private static final String BRACKETS = "3849699d2cca495bb150c1b8800ed77f";

	@Test
	public void listsAProblemFavouritedOnItsPageAndOpensIt() {
		Backend.newUser();
		ShowExamActivity page = Robolectric.buildActivity(ShowExamActivity.class,
				new Intent().putExtra("guid", BRACKETS).putExtra("type", "1")).setup().get();
		View root = page.getWindow().getDecorView();
		Backend.await(() -> text(root, R.id.shoeexam_examtitle).length() > 0);
		page.findViewById(R.id.shoeexam_attentin).performClick();
		// The list is built only after this label change, so the favourite is stored before
		// FavExamActivity asks for it.
		Backend.await(() -> text(root, R.id.attentin_text).equals("取消关注"));

		FavExamActivity activity = Robolectric.buildActivity(FavExamActivity.class).setup().get();
		View first = row(activity, R.id.favexam_list, 1, 0);
		assertEquals("2  有效的括号", text(first, R.id.exam_title));
		first.performClick();
		Intent exam = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowExamActivity.class.getName(), exam.getComponent().getClassName());
		assertEquals(BRACKETS, exam.getStringExtra("guid"));
		assertEquals("1", exam.getStringExtra("type"));
	}
}
