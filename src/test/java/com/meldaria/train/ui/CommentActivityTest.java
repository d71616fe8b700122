/*
 * Tests the comment form started with a target guid and a type. Type 0 stores a comment on a
 * course and then opens its comment list; type 1 stores one on an article and only closes. Text
 * under six characters is refused with a toast. The picture grid starts a picker whose result adds
 * a tile that then opens in the image viewer. Each test uses a fresh guid, so comments found by
 * target belong to that test alone; open() logs in as zhangsan first.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.GridView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

	private static CommentActivity open(String guid, String type) {
		Backend.login("zhangsan");
		return Robolectric.buildActivity(CommentActivity.class,
				new Intent().putExtra("guid", guid).putExtra("type", type)).setup().get();
	}

	private static void send(CommentActivity activity, String text) {
		((EditText) activity.findViewById(R.id.edittext_discuss)).setText(text);
		activity.findViewById(R.id.commnet_send).performClick();
	}

	@Test
	public void aCourseCommentIsStoredAndTheListReopens() {
		String course = Store.guid();
		CommentActivity activity = open(course, "0");
		// Mixing Chinese, ASCII and an ampersand checks that the text survives the Base64 round
		// trip unchanged.
		send(activity, "讲得很好 thanks & 谢谢");
		Backend.await(activity::isFinishing);
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(course, list.getStringExtra("guid"));
		List<Map<String, Object>> stored = Backend.server().store.where("comments", "target", course);
		// The comment is stored under the logged-in user's name.
		assertEquals("zhangsan", stored.get(0).get("name"));
		assertEquals("讲得很好 thanks & 谢谢",
				new String(Base64.decode((String) stored.get(0).get("content"), Base64.DEFAULT)));
	}

	@Test
	public void anArticleCommentJustCloses() {
		String article = Store.guid();
		CommentActivity activity = open(article, "1");
		send(activity, "文章写得很清楚");
		Backend.await(activity::isFinishing);
		// Type 1 starts no further screen, unlike type 0.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(1, Backend.server().store.where("comments", "target", article).size());
	}

	@Test
	public void refusesFewerThanSixCharacters() {
		String course = Store.guid();
		CommentActivity activity = open(course, "0");
		// Four characters, two short of the minimum of six.
		send(activity, "不错不错");
		assertEquals("评论不能少于6个字符", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(0, Backend.server().store.where("comments", "target", course).size());
	}

	@Test
	public void aPickedPictureJoinsTheGridAndOpensOnTap() {
		CommentActivity activity = open(Store.guid(), "0");
		GridView grid = activity.findViewById(R.id.gridview);
		// Before any pick the grid's first tile starts a picker with ACTION_PICK.
		grid.getChildAt(0).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/7");
		// Feeding back a content URI as the picker result is what adds the picture to the grid.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		// Idling the main looper runs any work the result posted, so the count below reflects the
		// new tile.
		shadowOf(Looper.getMainLooper()).idle();
		// Two tiles now: the picked picture at position 0, which opens the viewer below, and one
		// more tile after it.
		assertEquals(2, grid.getCount());

		grid.getChildAt(0).performClick();
		Intent show = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowWebImageActivity.class.getName(), show.getComponent().getClassName());
		// The viewer receives the picture's URI string as its image extra.
		assertEquals(picture.toString(), show.getStringExtra("image"));
	}
}
