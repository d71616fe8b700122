/*
 * Has VerifyOrderActivityTest.open run for two courses for a new user, then expects the order list
 * to show both. It opens the first order to pay and cancels it. Paying starts VerifyOrderActivity
 * again with the course guid. Cancelling must change both the list and the user's "orders" rows.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static com.meldaria.train.ui.ExamUnitActivityTest.row;
import static com.meldaria.train.ui.GroupStandInfoActivityTest.C1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

	@Test
	public void listsTheOrdersMadeOpensOneToPayAndCancelsOne() {
		String key = Backend.newUser();
		VerifyOrderActivityTest.open(C1);
		VerifyOrderActivityTest.open("7a1f3e5c9b2d4f6a8c0e1b3d5f7a9c2e");
		OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
		View first = row(activity, R.id.order_list, 2, 0);
		assertEquals("Java入门", text(first, R.id.buycourse_name));
		// 订单状态：待付款 reads "order status: awaiting payment", so a new order starts unpaid.
		assertEquals("订单状态：待付款", text(first, R.id.order_status));
		first.findViewById(R.id.order_pay).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(VerifyOrderActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(C1, pay.getStringExtra("guid"));

		// After the cancel, only the other course is left in the list, and no "orders" row of this
		// user names C1.
		first.findViewById(R.id.order_cancel).performClick();
		assertEquals("Java项目实战", text(row(activity, R.id.order_list, 1, 0), R.id.buycourse_name));
		assertTrue(Backend.server().store.where("orders", "key", key).stream().noneMatch(row -> C1.equals(row.get("course"))));
	}
}
