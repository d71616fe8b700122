/*
 * Checks LoginActivity's sign-in, register and WeChat paths by what ends up in the "login" shared
 * preferences and in the server's users table. submit starts the server, builds a fresh activity,
 * fills both fields and clicks the given button. storedKey reads the saved key with an empty
 * default, so an empty result means no key was saved. Successful paths are awaited through
 * isFinishing, and failures through the latest toast.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private static String storedKey() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
				.getString("key", "");
	}

	private LoginActivity submit(String name, String password, int button) {
		Backend.server();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_username)).setText(name);
		((EditText) activity.findViewById(R.id.login_password)).setText(password);
		activity.findViewById(button).performClick();
		return activity;
	}

	@Test
	public void logsInAndStoresTheKey() {
		LoginActivity activity = submit("zhangsan", "123456", R.id.login_submit);
		Backend.await(activity::isFinishing);
		// The saved key must equal the key the server holds for the user.
		assertEquals(Backend.server().store.find("users", "name", "zhangsan").get("key"), storedKey());
	}

	@Test
	public void wrongPasswordOrEmptyFieldsWriteNoKey() {
		LoginActivity activity = submit("zhangsan", "wrong", R.id.login_submit);
		// The wrong password is judged by the server, so its toast is awaited; the empty-name
		// toast below is checked at once, with no wait.
		Backend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		activity = submit("", "123456", R.id.login_submit);
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Neither failure may leave a key in the preferences.
		assertEquals("", storedKey());
	}

	@Test
	public void registersANewUserOnceAndLogsIn() {
		LoginActivity activity = submit("wangwu", "pw1234", R.id.login_register);
		Backend.await(activity::isFinishing);
		assertEquals(Backend.server().store.find("users", "name", "wangwu").get("key"), storedKey());
		// Registering the same name again must be refused, and the stored password must stay the
		// first one.
		activity = submit("wangwu", "other", R.id.login_register);
		Backend.await(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("pw1234", Backend.server().store.find("users", "name", "wangwu").get("password"));
	}

	@Test
	public void registersAndLogsInWithAPasswordHoldingQuerySigns() {
		// The password holds &, +, a space and #, which would break an unencoded query string; the
		// server must store it exactly, and the same password must then log in.
		LoginActivity activity = submit("zhaoliu", "a&b+c #1", R.id.login_register);
		Backend.await(activity::isFinishing);
		assertEquals("a&b+c #1", Backend.server().store.find("users", "name", "zhaoliu").get("password"));
		activity = submit("zhaoliu", "a&b+c #1", R.id.login_submit);
		Backend.await(activity::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weChatSignInSavesTheUserAndLogsIn() {
		submit("", "", R.id.login_wx);
		// The request went to the real SDK, which finds no WeChat app here
		assertEquals(1, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
				.filter(log -> log.msg.startsWith("sendReq failed")).count());
		// No WeChat app runs here, so the entry activity is built and handed the SDK response
		// directly.
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		// What the WeChat SDK hands the app after the user allowed the sign-in
		SendAuth.Resp resp = new SendAuth.Resp();
		// An errCode of 0 marks the user's consent in the WeChat SDK response.
		resp.errCode = 0;
		resp.code = "c0de42";
		activity.onResp(resp);
		Backend.await(activity::isFinishing);
		// The new user's name is "wx" followed by the code, here wxc0de42, which is how the test
		// finds the row.
		String key = (String) Backend.server().store.find("users", "name", "wxc0de42").get("key");
		assertEquals(key, storedKey());
		assertTrue(key.length() >= 19);
	}
}
