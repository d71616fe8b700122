/*
 * Opens a special by guid, waits for its brief, and checks the title and its three-row article
 * list, which starts with number 3. The sort button reverses the list, so number 1 leads and the
 * button's label becomes "正序". Tapping that first row then opens its article.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowSpecialActivityTest {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheArticlesTheToggleReversesThemAndOneOpens() {
		Backend.server();
		ShowSpecialActivity activity = Robolectric.buildActivity(ShowSpecialActivity.class,
				new Intent().putExtra("guid", "2063119a92cd40f9b2fae25fc6df82dc")).setup().get();
		// The brief stays empty until the load ends, so a non-empty brief means the list is ready
		// too.
		Backend.await(() -> text(activity.getWindow().getDecorView(), R.id.showspecial_brief).length() > 0);
		View screen = activity.getWindow().getDecorView();
		assertEquals("数学与算法", text(screen, R.id.topbar_title));
		ListView list = activity.findViewById(R.id.showspecial_list);
		// With three rows, reversing brings the row numbered 1 from the bottom to the top.
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("动态规划的思路", text(first, R.id.item1_name));
		assertEquals("3", text(first, R.id.item1_no));

		activity.findViewById(R.id.showspecial_sort).performClick();
		// The row is built again from the adapter, because the view taken before the click still
		// shows the old order.
		first = list.getAdapter().getView(0, null, list);
		assertEquals("时间复杂度入门", text(first, R.id.item1_name));
		assertEquals("大 O 记号与常见的复杂度", text(first, R.id.item1_brief));
		assertEquals("1", text(first, R.id.item1_no));
		assertEquals("正序", text(screen, R.id.showspecial_sort));

		first.performClick();
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("c16a1a387f7841f0bac9c0ad4932757e", article.getStringExtra("guid"));
	}
}
