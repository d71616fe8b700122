/*
 * Robolectric tests for the article comment screens. The first test logs a user in and sends a
 * comment. It then builds the list from the intent that the send started, checks that the new
 * comment and its author are in the first row, and checks that the list's write button starts the
 * comment screen with type "1". The second test seeds 21 comments for a fresh article and hands
 * the list to the shared paging check.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentArticelActivityTest {
	private static final String ARTICLE = "4b7e1d2c9a8f4e3b8c6d5a4f3e2b1c0d";

	@Test
	public void postsAndTheArticleListShowsItFirst() {
		Backend.login("zhangsan");
		CommentArticelActivity activity = Robolectric.buildActivity(CommentArticelActivity.class,
				new Intent().putExtra("guid", ARTICLE)).setup().get();
		EditText edit = activity.findViewById(R.id.edittext_discuss);
		edit.setText("受益匪浅，谢谢作者");
		// The screen focuses the text field; Robolectric's getCurrentFocus() only reports it when told
		shadowOf(activity).setCurrentFocus(edit);
		activity.findViewById(R.id.commnet_send).performClick();
		// The test waits for the screen to finish before reading which activity it started, so the
		// intent is there when it is read.
		Backend.await(activity::isFinishing);

		// The started intent is used unchanged to build the list, so the list opens with whatever
		// extras the send put in it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		CommentListArticleActivity list = Robolectric.buildActivity(CommentListArticleActivity.class, started)
				.setup().get();
		ListView rows = list.findViewById(R.id.comment_list);
		// Rows appear only once the list has loaded, so the assertions wait for at least one child
		// view.
		Backend.await(() -> rows.getChildCount() > 0);
		assertEquals("受益匪浅，谢谢作者",
				((TextView) rows.getChildAt(0).findViewById(R.id.comment_text)).getText().toString());
		assertEquals("zhangsan",
				((TextView) rows.getChildAt(0).findViewById(R.id.comment_name)).getText().toString());

		list.findViewById(R.id.showarticle_commentbtn).performClick();
		Intent write = shadowOf(list).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());
		// The article list sends type "1", while the course list in CommentListActivityTest
		// expects "0" for the same comment screen.
		assertEquals("1", write.getStringExtra("type"));
	}

	@Test
	public void theArticleListPagesOneAtATimeUpToTheLastComment() {
		String article = Store.guid();
		// A brand-new guid means no other comment shares the target, so the paging check sees
		// exactly these 21 rows.
		SealListActivityTest.rows("comments", 21, "target", article, "name", "wangwu", "headimg", "",
				"content", "5aW95paH", "date", "2024-09-01");
		SealListActivityTest.pagesToTheLastRow(Robolectric.buildActivity(CommentListArticleActivity.class,
				new Intent().putExtra("guid", article)).setup().get(), R.id.comment_list);
	}
}
