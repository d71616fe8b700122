package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.C1;
import static com.meldaria.train.ui.GroupStandInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WxpayActivityTest {

	@Test
	public void getsAPrepayIdButNothingAnswersSoTheOrderStaysUnpaid() {
		Backend.login("zhangsan");
		Intent intent = VerifyOrderActivityTest.pay(C1, R.id.vefify_wxpay);
		ActivityController<WxpayActivity> controller = Robolectric.buildActivity(WxpayActivity.class, intent).setup();
		WxpayActivity activity = controller.get();
		Map<String, Object> order = Backend.server().store.find("orders", "guid", intent.getStringExtra("guid"));
		Backend.await(() -> order.get("prepayid") != null && order.get("prepayid").equals(activity.mPrepayid));
		// The prepay id goes to the WeChat SDK on the next turn of the looper; no WeChat app answers
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().resume();
		assertEquals("未付款", text(activity, R.id.alipay_stataus));
		assertEquals("重新支付", text(activity, R.id.repaytext));
		assertEquals("0", order.get("status"));
	}
}
