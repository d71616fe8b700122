/*
 * Drives FeedBackActivity's form and checks what reaches the server's feedback table. The open
 * helper logs in, fills name, e-mail and content, and taps submit. Each test counts the stored
 * rows first, so it can find the new row, or rule one out, whatever earlier tests left behind.
 * Accepted content is stored Base64-encoded, while name and address arrive unchanged, including
 * the ampersand and the plus sign. Content shorter than six characters is refused with a toast,
 * and nothing is stored.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.widget.EditText;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

	private FeedBackActivity open(String content) {
		Backend.login("zhangsan");
		FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.feed_username)).setText("张三&李四");
		((EditText) activity.findViewById(R.id.feed_email)).setText("zs+train@example.com");
		((EditText) activity.findViewById(R.id.feed_content)).setText(content);
		activity.findViewById(R.id.subment_feed).performClick();
		return activity;
	}

	@Test
	public void sendsFeedbackThatTheServerStores() {
		// The new row is expected at index before, the count taken here, so rows left by other
		// tests do not matter.
		int before = Backend.rows("feedback").size();
		FeedBackActivity activity = open("课程视频希望能加快一些");
		Backend.await(activity::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> stored = Backend.rows("feedback").get(before);
		assertEquals("张三&李四", stored.get("name"));
		assertEquals("zs+train@example.com", stored.get("address"));
		assertEquals("课程视频希望能加快一些",
				new String(Base64.decode((String) stored.get("content"), Base64.DEFAULT)));
	}

	@Test
	public void refusesContentShorterThanSixCharacters() {
		int before = Backend.rows("feedback").size();
		// Three characters, below the limit of six that the toast names, so the activity must stay
		// open and add no row.
		FeedBackActivity activity = open("太慢了");
		assertEquals("意见和建议不能小于6个字符", ShadowToast.getTextOfLatestToast());
		assertTrue(!activity.isFinishing());
		assertEquals(before, Backend.rows("feedback").size());
	}
}
