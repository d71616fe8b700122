/*
 * Covers the problem screen. open() builds it for one fixed problem and waits for its title, and
 * each test then works on that screen. The tests cover toggling pass and favourite, checked
 * through both the labels and the backend rows, including after recreate. They also cover being
 * sent to login before publishing a solution and sharing through a recording proxy around the
 * WeChat SDK. The last two cover sending outside links out of the in-page WebView and sending
 * nothing when sharing before the problem has loaded.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowExamActivityTest {
	/**
	 * Guid of the problem every test opens; marked() also matches it against a row's "target".
	 */
	private static final String BRACKETS = "3849699d2cca495bb150c1b8800ed77f";

	/**
	 * Starts the backend, opens the screen with type "1" and returns only after the title shows,
	 * so callers can click at once or recreate.
	 */
	private static ActivityController<ShowExamActivity> open() {
		Backend.server();
		ActivityController<ShowExamActivity> controller = Robolectric.buildActivity(ShowExamActivity.class,
				new Intent().putExtra("guid", BRACKETS).putExtra("type", "1")).setup();
		Backend.await(() -> label(controller, R.id.shoeexam_examtitle).length() > 0);
		return controller;
	}

	private static String label(ActivityController<ShowExamActivity> controller, int id) {
		return ((TextView) controller.get().findViewById(id)).getText().toString();
	}

	/**
	 * True when the table holds a row with this login key and this problem as target.
	 */
	private static boolean marked(String table, String key) {
		return Backend.rows(table).stream().anyMatch(row -> key.equals(row.get("key")) && BRACKETS.equals(row.get("target")));
	}

	@Test
	public void favouriteAndPassToggleAndStayToggledOnReload() {
		String key = Backend.login("zhangsan");
		ActivityController<ShowExamActivity> controller = open();
		// The starting state is read rather than assumed, so the test holds whichever state the
		// data begins in.
		boolean passed = marked("passes", key);
		boolean favourite = marked("favourites", key);
		controller.get().findViewById(R.id.exam_pass).performClick();
		controller.get().findViewById(R.id.shoeexam_attentin).performClick();
		// Each label offers the next action. If passed was false, the click turns pass on and the
		// label must read "取消通过"; if it was true, the label must read "通过". The favourite label
		// works the same way with "取消关注" and "+  关注".
		String pass = passed ? "通过" : "取消通过";
		String attention = favourite ? "+  关注" : "取消关注";
		Backend.await(() -> label(controller, R.id.exam_pass_text).equals(pass)
				&& label(controller, R.id.attentin_text).equals(attention));
		// Each click must flip the backend row exactly once.
		assertEquals(!passed, marked("passes", key));
		assertEquals(!favourite, marked("favourites", key));

		// recreate builds a new activity, so the same labels must now come from the reloaded
		// backend state, not from the old views.
		controller.recreate();
		Backend.await(() -> label(controller, R.id.exam_pass_text).equals(pass)
				&& label(controller, R.id.attentin_text).equals(attention));
	}

	@Test
	public void publishingASolutionAsksForALoginFirst() {
		ActivityController<ShowExamActivity> controller = open();
		// No login has happened yet, so the publish button must go to LoginActivity.
		controller.get().findViewById(R.id.pubexam_answer).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

		Backend.login("zhangsan");
		// Pausing and resuming makes the screen run its resume path after the login;
		// Backend.settle() runs before the button is clicked again.
		controller.pause().resume();
		Backend.settle();
		controller.get().findViewById(R.id.pubexam_answer).performClick();
		Intent publish = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(PublichExamAnswerActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals(BRACKETS, publish.getStringExtra("guid"));
	}

	@Test
	public void sharesTheProblemPageThroughTheWeChatSdk() {
		Backend.login("zhangsan");
		ShowExamActivity activity = open().get();
		// Notes each request, then hands it to the real SDK (which finds no WeChat app here)
		List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();
		IWXAPI sdk = MyApplication.api;
		// Records each sendReq argument, then passes every call to the real SDK so its own
		// behaviour and logging still happen.
		MyApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
				(proxy, method, args) -> {
					if (method.getName().equals("sendReq")) {
						sent.add((SendMessageToWX.Req) args[0]);
					}
					return method.invoke(sdk, args);
				});
		activity.findViewById(R.id.showexam_share).performClick();
		// The share button shows a popup window; friendshare in its content view sends to the
		// timeline, as the scene check below confirms.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.friendshare).performClick();

		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
		assertEquals("算法练习", sent.get(0).message.title);
		assertEquals("有效的括号", sent.get(0).message.description);
		// The shared link is the problem's page on the test server.
		assertEquals(Backend.server().address() + "/files/brackets.htm",
				((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
		// One click made one sendReq, and the real SDK logged one failure for it.
		assertEquals(1, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
				.filter(log -> log.msg.startsWith("sendReq failed")).count());
	}

	@Test
	public void aLinkToAnotherSiteOpensOutsideTheProblemPage() {
		ShowExamActivity activity = open().get();
		WebView page = activity.findViewById(R.id.showexam_webview);
		// A URL on another site is sent out of the page: the started intent carries it as its
		// data.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.com/help");
		assertEquals(Uri.parse("https://www.example.com/help"), shadowOf(activity).getNextStartedActivity().getData());
		// A URL on the test server stays in the WebView and is loaded there instead.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Backend.server().address() + "/files/a.htm");
		assertEquals(Backend.server().address() + "/files/a.htm", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void sharingBeforeTheProblemLoadsSendsNothing() {
		Backend.login("zhangsan");
		// Started without the backend answering, so the problem's data never arrives.
		ShowExamActivity activity = Backend.startOffline(ShowExamActivity.class,
				new Intent().putExtra("guid", BRACKETS).putExtra("type", "1"));
		activity.findViewById(R.id.showexam_share).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.wxshare).performClick();
		// No proxy is installed in this test, so the absence of any SDK failure line is the
		// evidence that sendReq was never reached.
		assertEquals(0, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
				.filter(log -> log.msg.startsWith("sendReq failed")).count());
	}
}
