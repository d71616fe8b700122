/*
 * Opens a solution screen by guid and, once loading finishes, checks its title, author and body.
 * It then checks the comment list: two rows, the second holding a reply. A tap on a comment
 * picture must open the image viewer with that picture's URL.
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
public class ShowAnswerActivityTest {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheSolutionAndItsCommentsWhosePicturesOpen() {
		// Called only so the test server exists before the activity starts loading.
		Backend.server();
		ShowAnswerActivity activity = Robolectric.buildActivity(ShowAnswerActivity.class,
				new Intent().putExtra("guid", "a26fc6c9d1cd4957b035a615a359dc06")).setup().get();
		// The title stays empty until the load finishes, so a non-empty title is the sign the
		// other fields are filled as well.
		Backend.await(() -> text(activity.getWindow().getDecorView(), R.id.answer_title).length() > 0);
		View screen = activity.getWindow().getDecorView();
		assertEquals("哈希表一次遍历", text(screen, R.id.answer_title));
		assertEquals("lisi", text(screen, R.id.answer_usename));
		assertEquals("遍历数组时用哈希表记下每个数的下标，先查 target 减去当前数是否已出现，时间 O(n)。", text(screen, R.id.answer_content));

		ListView comments = activity.findViewById(R.id.answer_comment_list);
		assertEquals(2, comments.getAdapter().getCount());
		// Rows are built straight from the adapter with no recycled view, the same way the
		// ListView would create them.
		View comment = comments.getAdapter().getView(0, null, comments);
		assertEquals("哈希表这个思路很清楚", text(comment, R.id.comment_text));
		assertEquals("谢谢，注意先查再存", text(comments.getAdapter().getView(1, null, comments), R.id.commentreplay_content));

		// qimg1 is a picture in comment row 0; its URL must come through as the "image" extra.
		comment.findViewById(R.id.qimg1).performClick();
		Intent image = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowWebImageActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("https://img.learnapp.example/comment/hash_run.jpg", image.getStringExtra("image"));
	}
}
