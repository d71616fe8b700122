/*
 * Runs a WeChat Pay order end to end under Robolectric. It builds the pay intent for course C1
 * through VerifyOrderActivityTest, then waits until the stored order holds a prepay id equal to
 * the activity's. It feeds a cancel and then a success answer through WXPayEntryActivity, checking
 * the status texts after each pause and resume. Finally it checks that the repay button opens the
 * bought course's page.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.C1;
import static com.meldaria.train.ui.GroupStandInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WxpayActivityTest {

	@Test
	public void showsWhatWeChatAnswersAndOpensTheBoughtCourse() {
		Backend.login("zhangsan");
		Intent intent = VerifyOrderActivityTest.pay(C1, R.id.vefify_wxpay);
		ActivityController<WxpayActivity> controller = Robolectric.buildActivity(WxpayActivity.class, intent).setup();
		WxpayActivity activity = controller.get();
		// The order row is found by the guid the pay intent carries; the wait below reads its
		// prepayid field.
		Map<String, Object> order = Backend.server().store.find("orders", "guid", intent.getStringExtra("guid"));
		Backend.await(() -> order.get("prepayid") != null && order.get("prepayid").equals(activity.mPrepayid));
		// The prepay id goes to the WeChat SDK on the next turn of the looper; no WeChat app answers
		shadowOf(Looper.getMainLooper()).idle();
		// Status texts are checked only after a pause and resume, the point at which the
		// assertions expect them to show the latest answer.
		controller.pause().resume();
		assertEquals("未付款", text(activity, R.id.alipay_stataus));
		// The stored order stays at status "0" while nothing has been paid.
		assertEquals("0", order.get("status"));

		// What the WeChat SDK hands the app's pay callback: first the user cancelled, then (given here alone) paid
		answer(BaseResp.ErrCode.ERR_USER_CANCEL);
		controller.pause().resume();
		assertEquals("付款失败", text(activity, R.id.alipay_stataus));
		assertEquals("重新支付", text(activity, R.id.repaytext));
		answer(BaseResp.ErrCode.ERR_OK);
		controller.pause().resume();
		assertEquals("付款成功", text(activity, R.id.alipay_stataus));
		// After a success, the same repay button starts the course page instead of another
		// payment.
		activity.findViewById(R.id.repay).performClick();
		Intent course = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupStandInfoActivity.class.getName(), course.getComponent().getClassName());
		// The course page opens from the guid in that intent, so its name shows which course was
		// bought.
		GroupStandInfoActivity page = GroupStandInfoActivityTest.open(course.getStringExtra("guid")).get();
		assertEquals("Java入门", text(page, R.id.groupstand_name));
	}

	/**
	 * Delivers a pay result the way the WeChat SDK would, to a freshly set-up WXPayEntryActivity.
	 * It asserts that the callback finishes itself after handling the result.
	 */
	private static void answer(int errCode) {
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		callback.onResp(resp);
		assertTrue(callback.isFinishing());
	}
}
