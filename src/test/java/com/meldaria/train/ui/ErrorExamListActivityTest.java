/*
 * Tests the list of wrong-answer notes for one tag. rows() waits for an exact row count and reads
 * the first row's title, and the next test reuses it. The seeded user has two notes under the Java
 * tag. Tapping the count view narrows the list to one note. A row opens that note alone to redo,
 * and the answer button opens the whole tag's notes.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorExamListActivityTest {

	/** Waits until the list shows the given number of rows and gives the first row's title. */
	static String rows(ListView list, int count) {
		// The wait needs the exact count, so it ends only after a load or filter has taken effect.
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		// With 0 rows there is no row 0 to build, so an empty title is returned.
		return count == 0 ? "" : text(list.getAdapter().getView(0, null, list), R.id.errorexamlist_title);
	}

	@Test
	public void listsAllOrStarredNotesOfTheTagAndOpensThemToRedo() {
		Backend.login("zhangsan");
		ErrorExamListActivity activity = Robolectric.buildActivity(ErrorExamListActivity.class, new Intent()
				.putExtra("guid", DoTestActivityTest.JAVA_TAG).putExtra("name", "Java编程")).setup().get();
		ListView list = activity.findViewById(R.id.errorexam_list);
		assertEquals("Java编程", text(activity.getWindow().getDecorView(), R.id.dotest_name));
		assertEquals("下列哪个关键字用于定义常量？", rows(list, 2));
		// Tapping this view narrows the list to the starred notes, and one of the two is starred.
		activity.findViewById(R.id.examhome_item_count).performClick();
		assertEquals("下列哪个关键字用于定义常量？", rows(list, 1));

		// The row is built through the adapter and clicked, which opens the redo screen for that
		// one note with type "0".
		list.getAdapter().getView(0, null, list).performClick();
		Intent one = shadowOf(activity).getNextStartedActivity();
		assertEquals(DoErrorActivity.class.getName(), one.getComponent().getClassName());
		assertEquals("b8cd0bdcf2464f39903d7b5536aad885", one.getStringExtra("noteguid"));
		assertEquals("0", one.getStringExtra("type"));
		// The answer button starts practice over all of the tag's notes. It sends the tag guid, an
		// empty note guid and type "1".
		activity.findViewById(R.id.dotest_answerbtn).performClick();
		Intent all = shadowOf(activity).getNextStartedActivity();
		assertEquals(DoTestActivityTest.JAVA_TAG, all.getStringExtra("tagguid"));
		assertEquals("", all.getStringExtra("noteguid"));
		assertEquals("1", all.getStringExtra("type"));
	}
}
