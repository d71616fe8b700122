/*
 * Checks the order confirmation screen for a course. It reads the course name and price, and
 * checks that opening the screen twice shows the same order number. The backend must hold exactly
 * one unpaid order (status "0") for the user and course. The two pay buttons open Alipay with the
 * course guid and WeChat Pay with the order's guid. open() and pay() are package-visible so other
 * tests can reuse them.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.C1;
import static com.meldaria.train.ui.GroupStandInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VerifyOrderActivityTest {

	/**
	 * Waits until the order number text is not empty, the sign that the order is loaded.
	 */
	static VerifyOrderActivity open(String course) {
		VerifyOrderActivity activity = Robolectric.buildActivity(VerifyOrderActivity.class,
				new Intent().putExtra("guid", course)).setup().get();
		Backend.await(() -> text(activity, R.id.verifyorder_order).length() > 0);
		return activity;
	}

	/** The payment screen that the logged-in user's order for the course opens with the button. */
	static Intent pay(String course, int button) {
		VerifyOrderActivity activity = open(course);
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsTheUsersOneOrderAndOpensBothPayments() {
		String key = Backend.login("zhangsan");
		VerifyOrderActivity activity = open(C1);
		assertEquals("Java入门", text(activity, R.id.verifyorder_name));
		assertEquals("金额：99.00元", text(activity, R.id.verifyorder_price));
		// A second screen for the same course must reuse the pending order rather than show a new
		// number.
		assertEquals(text(activity, R.id.verifyorder_order), text(open(C1), R.id.verifyorder_order));
		List<Map<String, Object>> pending = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : Backend.server().store.where("orders", "course", C1)) {
			// Filters the course's orders by login key and status "0"; a count of 1 shows the
			// second open added no extra order.
			if (row.get("key").equals(key) && row.get("status").equals("0")) {
				pending.add(row);
			}
		}
		assertEquals(1, pending.size());

		activity.findViewById(R.id.vefify_zfbpay).performClick();
		Intent alipay = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlipayActivity.class.getName(), alipay.getComponent().getClassName());
		// Alipay gets the course guid, while WeChat Pay below gets the pending order's own guid.
		assertEquals(C1, alipay.getStringExtra("guid"));
		assertEquals("Java入门", alipay.getStringExtra("coursename"));
		assertEquals("99.00", alipay.getStringExtra("price"));
		activity.findViewById(R.id.vefify_wxpay).performClick();
		Intent wxpay = shadowOf(activity).getNextStartedActivity();
		assertEquals(WxpayActivity.class.getName(), wxpay.getComponent().getClassName());
		assertEquals(pending.get(0).get("guid"), wxpay.getStringExtra("guid"));
		assertEquals("Java入门", wxpay.getStringExtra("coursename"));
	}
}
