package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.locks.LockSupport;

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

	/** Adds count rows to the table: those of a user's list, or the comments of a target. */
	static void rows(String table, int count, Object... row) {
		for (int i = 0; i < count; i++) {
			Map<String, Object> added = Store.map(row);
			added.put("guid", Store.guid());
			Backend.server().store.insert(table, added);
		}
	}

	/**
	 * Stops scrolling at the end twice before the next page comes back, checks that nothing was
	 * added to the list before the main thread took the page, then lets the screen show it and
	 * returns its count text.
	 */
	private static String nextPage(Activity activity, ListView list) {
		Handler handler = ReflectionHelpers.getField(activity, "mHandler");
		int shown = list.getAdapter().getCount();
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		long end = System.currentTimeMillis() + 10000;
		while (!handler.hasMessages(0x111) && list.getAdapter().getCount() == shown) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			LockSupport.parkNanos(20000000L);
		}
		assertEquals(shown, list.getAdapter().getCount());
		Backend.settle();
		return ((TextView) activity.findViewById(R.id.comment_text)).getText().toString();
	}

	/** Pages a list of 21 rows, 10 a page, to its end: 20 of 21 shown, then all 21. */
	static void pagesToTheLastRow(Activity activity, int listId) {
		ListView list = activity.findViewById(listId);
		Backend.await(() -> list.getCount() > 0);
		assertEquals("当前显示20条/共21条", nextPage(activity, list));
		assertEquals("当前显示21条/共21条", nextPage(activity, list));
	}

	@Test
	public void pagesOneAtATimeUpToTheLastRow() {
		String key = Backend.newUser();
		rows("sales", 21, "key", key, "income", "1.00", "date", "2024-05-01", "username", "wangwu");
		pagesToTheLastRow(Robolectric.buildActivity(SealListActivity.class).setup().get(), R.id.courselist_list);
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
