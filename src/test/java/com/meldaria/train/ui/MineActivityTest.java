/*
 * Drives the profile screen under Robolectric against the test backend. Each test logs a user in
 * or seeds the "login" preferences, builds the activity and waits for its loading view to go. It
 * then clicks rows and checks the started intents, the stored key or the server rows. open, key
 * and started are the shared steps, and open must come first, since names and rows are only read
 * after loading ends.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

	/**
	 * Logs in before building, so the screen finds that user's key when it is created. Returns
	 * only once view_loading is GONE.
	 */
	private static MineActivity open(String user) {
		Backend.login(user);
		MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return activity;
	}

	/**
	 * Reads the login key straight from the "login" preferences. The default is "", so a missing
	 * key and a cleared key read the same, which is why the logout checks compare with "".
	 */
	private static String key(Context context) {
		return context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("key", "");
	}

	/**
	 * Clicks the row and returns the class name of the intent it started. Each call takes that
	 * intent off the shadow's queue, so the next call sees only the next row's start.
	 */
	private static String started(MineActivity activity, int row) {
		activity.findViewById(row).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheProfileAndPassesTheNameToFeedback() {
		MineActivity activity = open("zhangsan");
		assertEquals("zhangsan", ((TextView) activity.findViewById(R.id.mine_name)).getText().toString());
		activity.findViewById(R.id.mine_feedback).performClick();
		Intent feedback = shadowOf(activity).getNextStartedActivity();
		assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
		assertEquals("zhangsan", feedback.getStringExtra("name"));
	}

	@Test
	public void opensTheScreensOfItsRows() {
		MineActivity activity = open("zhangsan");
		assertEquals(SealActivity.class.getName(), started(activity, R.id.mine_seal));
		assertEquals(ExamTjActivity.class.getName(), started(activity, R.id.mine_examtj));
		assertEquals(MyExamActivity.class.getName(), started(activity, R.id.mine_myexam));
		assertEquals(ErrorExamActivity.class.getName(), started(activity, R.id.mine_errorexam));
		assertEquals(FavExamActivity.class.getName(), started(activity, R.id.mine_favexam));
		assertEquals(FavSpecialActivity.class.getName(), started(activity, R.id.mine_favspecial));
		assertEquals(BuyCourseActivity.class.getName(), started(activity, R.id.mine_buycourse));
		assertEquals(OrderActivity.class.getName(), started(activity, R.id.mine_order));
	}

	@Test
	public void logOutClearsTheKeyAndCloses() {
		MineActivity activity = open("zhangsan");
		activity.findViewById(R.id.mine_logout).performClick();
		// Both the emptied key and isFinishing are checked, since logging out must clear the key
		// and close the screen.
		assertEquals("", key(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deletingTheAccountAfterConfirmationRemovesTheUser() {
		// A fresh user with a random key and a name of "u" plus the key's first 8 characters.
		// Deleting it leaves the fixed users that other tests log in as untouched.
		String key = Store.guid();
		String name = "u" + key.substring(0, 8);
		Backend.server().store.insert("users", Store.map("key", key, "name", name, "password", "pw1234"));
		MineActivity activity = open(name);
		// The first click only opens a confirm dialog, so the user must still exist until its
		// positive button is pressed.
		activity.findViewById(R.id.mine_cancel).performClick();
		assertNotNull(Backend.server().store.user(key));
		ShadowDialog.getLatestDialog().findViewById(R.id.commom_positive).performClick();
		// Waiting for isFinishing gives the deletion time to reach the store before the row and
		// the local key are checked.
		Backend.await(activity::isFinishing);
		assertNull(Backend.server().store.user(key));
		assertEquals("", key(activity));
	}

	@Test
	public void anUnknownKeyShowsTheFailureView() {
		// Starts the server without logging in, then writes a random key that no user holds. The
		// profile load fails and the name field stays empty.
		Backend.server();
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("key", Store.guid()).commit();
		MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_load_fail).getVisibility() == View.VISIBLE);
		assertEquals("", ((TextView) activity.findViewById(R.id.mine_name)).getText().toString());
	}
}
