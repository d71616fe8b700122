/*
 * Tests the Alipay payment screen, reached through the order screen's Alipay button. Without a
 * shadow the payment answer comes back unpaid: the status shows failure, a toast appears and no
 * purchase row is written. With PaidPayTask installed as a shadow the answer is paid. That payment
 * is confirmed to the server, so exactly one purchase row appears and the course page then shows
 * the bought state. purchases() counts C1 rows belonging to one user key.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.C1;
import static com.meldaria.train.ui.GroupStandInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlipayActivityTest {

	/**
	 * Builds the payment activity from the intent the order screen starts when its Alipay button
	 * is clicked, so the extras match what the app flow passes.
	 */
	private static AlipayActivity payFor(String course) {
		return Robolectric.buildActivity(AlipayActivity.class, VerifyOrderActivityTest.pay(course, R.id.vefify_zfbpay))
				.setup().get();
	}

	/**
	 * Counts purchase rows for course C1 whose key equals this user's key; rows of other users for
	 * the same course are skipped.
	 */
	private static int purchases(String key) {
		int count = 0;
		for (Map<String, Object> row : Backend.server().store.where("purchases", "course", C1)) {
			count += row.get("key").equals(key) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void theStandInAnswersUnpaidAndNothingIsBought() {
		String key = Backend.login("zhangsan");
		AlipayActivity activity = payFor(C1);
		Backend.await(() -> text(activity, R.id.alipay_stataus).equals("付款失败"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("重新支付", text(activity, R.id.repaytext));
		assertEquals(0, purchases(key));
	}

	@Test
	@Config(shadows = PaidPayTask.class)
	public void aPaidAnswerIsConfirmedToTheServerAndTheCourseReadsBought() {
		// A brand-new user is inserted so that no earlier purchase of C1 exists, and the count can
		// be exactly one afterwards.
		String name = "buyer" + Store.guid();
		Backend.server().store.insert("users", Store.map("key", Store.guid(), "name", name, "password", "x", "headphoto", ""));
		String key = Backend.login(name);
		AlipayActivity activity = payFor(C1);
		Backend.await(() -> text(activity, R.id.alipay_stataus).equals("付款成功"));
		assertEquals(1, purchases(key));

		activity.findViewById(R.id.repay).performClick();
		Intent course = shadowOf(activity).getNextStartedActivity();
		assertEquals(C1, course.getStringExtra("guid"));
		GroupStandInfoActivity page = Robolectric.buildActivity(GroupStandInfoActivity.class, course).setup().get();
		// Waiting for the answer button to read 课程答疑 is how the test sees the course as bought.
		Backend.await(() -> text(page, R.id.dotest_answettext).equals("课程答疑"));
	}
}
