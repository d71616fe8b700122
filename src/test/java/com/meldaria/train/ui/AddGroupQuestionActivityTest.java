/*
 * Checks the question form opened with a course guid and a tag. A sent question is stored under
 * the user's key with its tag, target and Base64 text. Empty text is refused with a toast and
 * nothing is stored. A send that fails against an unreachable address can be retried with the
 * refresh button. ask() builds the form, types the text, marks the field as focused and taps send;
 * each test then waits for the activity to finish or for the failure view.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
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
public class AddGroupQuestionActivityTest {
	static final String COURSE = "b7e2c4a19f0d4e3b8a6c5d2e1f0a9b8c";

	private AddGroupQuestionActivity ask(String text) {
		AddGroupQuestionActivity activity = Robolectric.buildActivity(AddGroupQuestionActivity.class,
				new Intent().putExtra("guid", COURSE).putExtra("tag", "客户咨询")).setup().get();
		EditText edit = activity.findViewById(R.id.edittext_discuss);
		edit.setText(text);
		// The screen focuses the text field; Robolectric's getCurrentFocus() only reports it when told
		shadowOf(activity).setCurrentFocus(edit);
		activity.findViewById(R.id.commnet_send).performClick();
		return activity;
	}

	@Test
	public void postsTheQuestionInBase64UnderItsGuidAndTag() {
		// A fresh user per test keeps store.find on that key from matching rows left by other
		// tests.
		String key = Backend.newUser();
		AddGroupQuestionActivity activity = ask("请问证书怎么领取？");
		Backend.await(activity::isFinishing);
		// On a successful post the form closes with result code 2 for its caller.
		assertEquals(2, shadowOf(activity).getResultCode());
		Map<String, Object> stored = Backend.server().store.find("questions", "key", key);
		assertEquals("客户咨询", stored.get("tag"));
		assertEquals(COURSE, stored.get("target"));
		assertEquals("请问证书怎么领取？", new String(Base64.decode((String) stored.get("question"), Base64.DEFAULT)));
	}

	@Test
	public void refusesEmptyText() {
		// Counting rows before and after shows that a refused send writes nothing.
		int before = Backend.rows("questions").size();
		AddGroupQuestionActivity activity = ask("");
		assertEquals("内容不能少于6个字符", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(before, Backend.rows("questions").size());
	}

	@Test
	public void aFailedSendIsSentAgainByRefresh() {
		String key = Backend.newUser();
		// Pointing the train.server property at port 1 on loopback, where nothing listens, makes
		// the first send fail and brings up the failure view.
		System.setProperty("train.server", "http://127.0.0.1:1");
		AddGroupQuestionActivity activity = ask("退款多久能到账？");
		Backend.await(() -> activity.findViewById(R.id.view_load_fail).getVisibility() == View.VISIBLE);
		assertFalse(activity.isFinishing());
		// Calling Backend.server() before the refresh lets the retried send reach a live server.
		// The text is not retyped, so refresh must resend what was entered.
		Backend.server();
		activity.findViewById(R.id.bn_refresh).performClick();
		Backend.await(activity::isFinishing);
		Map<String, Object> stored = Backend.server().store.find("questions", "key", key);
		assertEquals("退款多久能到账？", new String(Base64.decode((String) stored.get("question"), Base64.DEFAULT)));
	}
}
