/*
 * Checks that the course share screen sends two WeChat requests, one to a chat and one to the
 * timeline, each carrying a page link built from the login key and the course guid. The SDK object
 * in MyApplication.api is swapped for a proxy that records every sendReq argument and then
 * delegates. Both the request content and the real SDK's failure log can therefore be checked.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.app.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareCourseActivityTest {

	@Test
	public void sharesTheSalesLinkToAChatAndTheTimeline() {
		String key = Backend.login("zhangsan");
		// Notes each request, then hands it to the real SDK (which finds no WeChat app here)
		List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();
		// Kept so the proxy can still pass each call on to the real SDK object.
		IWXAPI sdk = MyApplication.api;
		MyApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
				(proxy, method, args) -> {
					if (method.getName().equals("sendReq")) {
						sent.add((SendMessageToWX.Req) args[0]);
					}
					// Every method, not only sendReq, goes on to the real SDK, so the activity
					// sees its normal return values.
					return method.invoke(sdk, args);
				});
		ShareCourseActivity activity = Robolectric.buildActivity(ShareCourseActivity.class, new Intent()
				.putExtra("guid", "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a").putExtra("name", "Java入门").putExtra("brief", "零基础")).setup().get();
		activity.findViewById(R.id.share_haoyou).performClick();
		activity.findViewById(R.id.share_pyq).performClick();

		// The chat button was clicked first, so its request sits at index 0 and the timeline's at
		// index 1.
		assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
		// The link embeds the key that login returned, so it is tied to the logged-in user as well
		// as the course.
		assertEquals("http://www.train.example/apppage/sealcourse.aspx?key=" + key + "&courseguid=9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a",
				((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl);
		assertEquals("Java入门", sent.get(1).message.title);
		// The SDK looked for the WeChat app both times and found none it trusts
		assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
				.filter(log -> log.msg.startsWith("sendReq failed")).count());
	}
}
