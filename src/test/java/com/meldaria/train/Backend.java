package com.meldaria.train;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.meldaria.train.server.StandInServer;
import com.meldaria.train.server.Store;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** The tests' shared helper: the stand-in server, started once, and the logged-in user. */
public final class Backend {
	private static StandInServer server;

	public static synchronized StandInServer server() {
		if (server == null) {
			try {
				server = new StandInServer(0);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			server.start();
		}
		System.setProperty("train.server", server.address());
		return server;
	}

	/** Stores the seeded user's key where every screen reads it, as the log-in screen does. */
	public static String login(String name) {
		String key = (String) server().store.find("users", "name", name).get("key");
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
				.edit().putString("key", key).commit();
		return key;
	}

	/** Logs in a new user of its own, for the tests that write. */
	public static String newUser() {
		String name = "u" + Store.guid();
		server().store.insert("users", Store.map("key", name.substring(1), "name", name,
				"password", "", "headphoto", ""));
		return login(name);
	}

	/** Runs the main looper until the condition holds (the screens load in AsyncTasks). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static java.util.List<Map<String, Object>> rows(String table) {
		return server().store.rows(table);
	}
}
