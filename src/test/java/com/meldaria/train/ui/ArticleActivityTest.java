/*
 * Opens an article by guid and checks that its title, author line and web page come from the
 * server. Its comment list must hold three entries, and a comment's picture must open the image
 * viewer. The write button must open the comment form for the same article. The web page URL is
 * built from the server address, so the first test reads that address before starting the
 * activity.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
	private static final String ARTICLE = "6a035c26012745a3a2b7bab519456547";

	/**
	 * Reads a TextView's text under any root; it is used both with the activity's decor view and
	 * with adapter rows.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePageAndItsCommentsWhosePicturesOpen() {
		String server = Backend.server().address();
		ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
				new Intent().putExtra("guid", ARTICLE)).setup().get();
		// The title stays empty until the article arrives, so a non-empty title is the load
		// signal.
		Backend.await(() -> text(activity.getWindow().getDecorView(), R.id.article_title).length() > 0);
		View screen = activity.getWindow().getDecorView();
		assertEquals("动态规划的思路", text(screen, R.id.article_title));
		assertEquals("李老师  2024-03-15", text(screen, R.id.article_info));
		assertEquals(server + "/files/dp.htm", shadowOf((WebView) activity.findViewById(R.id.article_web)).getLastLoadedUrl());

		ListView comments = activity.findViewById(R.id.article_comment_list);
		assertEquals(3, comments.getAdapter().getCount());
		View comment = comments.getAdapter().getView(0, null, comments);
		assertEquals("这是我画的状态表，对吗？", text(comment, R.id.comment_text));
		// Position 1 is read through commentreplay_content, so replies and comments share one list
		// of three entries.
		assertEquals("对的，边界一行也要填上", text(comments.getAdapter().getView(1, null, comments), R.id.commentreplay_content));

		// Tapping the first comment's first picture starts the image viewer with that picture's
		// URL as the image extra.
		comment.findViewById(R.id.qimg1).performClick();
		Intent image = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowWebImageActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("https://img.learnapp.example/comment/dp_table.jpg", image.getStringExtra("image"));
	}

	@Test
	public void writeOpensTheCommentFormForTheArticle() {
		Backend.server();
		ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
				new Intent().putExtra("guid", ARTICLE)).setup().get();
		// No view is waited on here: Backend.settle runs before the click, and the test only needs
		// the button and the guid from the intent.
		Backend.settle();
		activity.findViewById(R.id.article_commentbtn).performClick();
		Intent write = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentArticelActivity.class.getName(), write.getComponent().getClassName());
		assertEquals(ARTICLE, write.getStringExtra("guid"));
	}
}
