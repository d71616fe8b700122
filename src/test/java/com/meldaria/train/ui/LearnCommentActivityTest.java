/*
 * Checks the comment list's paging and its image taps. scrollToEnd is also used by
 * LearnQuestionActivityTest. It selects the last row, runs the main looper so the selection takes
 * effect, and then gives the list's scroll listener an idle state by hand. After that the next
 * page must load.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnCommentActivityTest {

	/** Shows the last row and stops scrolling there. */
	static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The idle state is sent straight to the listener, as the end of a real scroll would send
		// it.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageAndAnImageOpens() {
		Backend.server();
		LearnCommentActivity activity = Robolectric.buildActivity(LearnCommentActivity.class,
				new Intent().putExtra("guid", "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a")).setup().get();
		ListView list = activity.findViewById(R.id.list);
		TextView shown = activity.findViewById(R.id.list_count);
		Backend.await(() -> list.getCount() > 0);
		// On the first page 10 of 13 comments are counted while the list holds 12 rows; after the
		// last page the list holds 16 rows and the count reads 13 of 13.
		assertEquals("当前显示10条/共13条", shown.getText().toString());
		assertEquals(12, list.getCount());

		scrollToEnd(list);
		Backend.await(() -> list.getCount() == 16);
		assertEquals("当前显示13条/共13条", shown.getText().toString());

		// The first image of row 1 must open ShowWebImageActivity with that image's address.
		list.getAdapter().getView(1, null, list).findViewById(R.id.qimg1).performClick();
		Intent image = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowWebImageActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("https://img.learnapp.example/comment/run_result.jpg", image.getStringExtra("image"));
	}
}
