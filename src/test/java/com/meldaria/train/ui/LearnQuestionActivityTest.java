/*
 * Checks LearnQuestionActivity for a course. The first row shows the course brief, question rows
 * follow, and scrolling to the end adds one more. The local text helper renders a row through the
 * adapter and reads one of its TextViews.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnQuestionActivityTest {

	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheCourseBriefAndScrollingLoadsTheNextPage() {
		Backend.server();
		LearnQuestionActivity activity = Robolectric.buildActivity(LearnQuestionActivity.class,
				new Intent().putExtra("guid", "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a")).setup().get();
		ListView list = activity.findViewById(R.id.list);
		// Waiting for more than one row skips the state where only the brief row exists.
		Backend.await(() -> list.getCount() > 1);
		// Six rows: the brief at position 0 and question rows from position 1.
		assertEquals(6, list.getCount());
		assertEquals("从零开始学Java：语法、面向对象和常用类库。", text(list, 0, R.id.groupquestion_content));
		assertEquals("第一课的环境变量怎么配置？", text(list, 1, R.id.customquestion_title));

		LearnCommentActivityTest.scrollToEnd(list);
		// The next page adds exactly one row, which is then read at position 6.
		Backend.await(() -> list.getCount() == 7);
		assertEquals("可以接着学Java项目实战，完成一个完整的系统。", text(list, 6, R.id.customquestion_content));
	}
}
