package com.meldaria.train;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.meldaria.train.server.StandInServer;
import com.meldaria.train.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;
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

	/**
	 * Runs the main looper until the condition holds, no screen's task is left (the screens load in
	 * AsyncTasks) and the looper has run dry, so that no task outlives its test.
	 */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!tasksRunning() && shadowOf(Looper.getMainLooper()).isIdle() && condition.getAsBoolean()) {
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

	/** Lets the screens' tasks end, before a test reads a screen that it has just started or resumed, or ends. */
	public static void settle() {
		await(() -> true);
	}

	/** Whether AsyncTask's serial executor, which every screen's execute() goes through, holds a task. */
	private static boolean tasksRunning() {
		Object executor = AsyncTask.SERIAL_EXECUTOR;
		synchronized (executor) {
			return ReflectionHelpers.getField(executor, "mActive") != null
					|| !((Collection<?>) ReflectionHelpers.getField(executor, "mTasks")).isEmpty();
		}
	}

	/**
	 * Starts the screen with no server to load from and waits for its failure view; the requests
	 * after it go to the stand-in server again.
	 */
	public static <T extends Activity> T startOffline(Class<T> screen, Intent intent) {
		server();
		System.setProperty("train.server", "http://127.0.0.1:1");
		try {
			T activity = Robolectric.buildActivity(screen, intent).setup().get();
			await(() -> activity.findViewById(R.id.view_load_fail).getVisibility() == View.VISIBLE);
			return activity;
		} finally {
			server();
		}
	}

	public static java.util.List<Map<String, Object>> rows(String table) {
		return server().store.rows(table);
	}
}
