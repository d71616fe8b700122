package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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
public class SealListActivityTest {

	/**
	 * Shows the last row and stops scrolling, as a user's fling to the end does. The server is
	 * held until the list has laid out its loading view, as a device's slower network would: the
	 * screen adds the page's rows from its loading thread and only then tells the list.
	 */
	private static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		synchronized (Backend.server().store) {
			shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void growsOnScrollingToTheEndAndStopsAtTheTotal() {
		Backend.login("zhangsan");
		SealListActivity activity = Robolectric.buildActivity(SealListActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.courselist_list);
		TextView shown = activity.findViewById(R.id.comment_text);
		Backend.await(() -> list.getCount() > 0);
		assertEquals("当前显示10条/共12条", shown.getText().toString());

		scrollToEnd(list);
		Backend.await(() -> shown.getVisibility() == View.VISIBLE);
		assertEquals("当前显示12条/共12条", shown.getText().toString());
		assertEquals(12, list.getCount());

		scrollToEnd(list);
		assertEquals(View.VISIBLE, shown.getVisibility());
		assertEquals(12, list.getCount());
	}
}
