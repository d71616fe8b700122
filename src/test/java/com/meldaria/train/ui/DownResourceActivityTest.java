/*
 * Tests the course resource list and the download screen it opens, both running against the test
 * backend. choose() loads the list, taps a row and returns the intent that tap started. download()
 * starts the download screen from that intent and presses its action button. Before each test,
 * grantStorage makes the public Download folder's parent the external storage root, so the screen
 * writes inside it. The tests check the extras passed between the screens, the panel for a course
 * with no resources, the saved file and progress, the share URI, and the refusal of a missing file
 * or of a name that leaves the folder.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownResourceActivityTest {
	/**
	 * The choose() calls reach positions 0 to 2, so this course must list at least three
	 * resources: HelloWorld.java, then BubbleSort.java, then one the server cannot supply.
	 */
	private static final String COURSE = "9d3c2b1a0f9e8d7c6b5a4f3e2d1c0b9a";

	@Before
	public void grantStorage() {
		// Write access to external storage is granted to the application under test before every
		// test.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// As on a device, the public Download folder lies in external storage (the provider's root)
		ShadowEnvironment.setExternalStorageDirectory(downloads().getParentFile().toPath());
	}

	/**
	 * After grantStorage runs, this folder sits directly under the external storage root, so saved
	 * files resolve inside it.
	 */
	private static File downloads() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	}

	private DownResourceActivity list(String course) {
		// The backend is started before the activity is built, so the load that setup() kicks off
		// has a server to reach.
		Backend.server();
		DownResourceActivity activity = Robolectric.buildActivity(DownResourceActivity.class,
				new Intent().putExtra("guid", course)).setup().get();
		// The loading view goes away once the load ends, whether it succeeded or failed, so
		// callers see the settled screen.
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return activity;
	}

	/** Taps the resource at the position in the course's list: the intent it starts. */
	private Intent choose(int position) {
		DownResourceActivity activity = list(COURSE);
		// Robolectric does not lay out a ListView by itself, so without populateItems()
		// getChildAt() would return null.
		shadowOf(activity.mListView).populateItems();
		activity.mListView.getChildAt(position).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private DownCodeActivtty download(Intent intent) {
		// setup() carries the screen through create, start and resume before the click. The same
		// button later shares the file, so this first press starts the download.
		DownCodeActivtty activity = Robolectric.buildActivity(DownCodeActivtty.class, intent).setup().get();
		activity.findViewById(R.id.shaer_work_wx).performClick();
		return activity;
	}

	private static String text(DownCodeActivtty activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheCoursesResourcesAndOpensTheChosenOne() {
		Intent intent = choose(1);
		assertEquals(DownCodeActivtty.class.getName(), intent.getComponent().getClassName());
		// The path extra is the server address plus /files/ plus the file name, which matches the
		// docfile extra.
		assertEquals(Backend.server().address() + "/files/BubbleSort.java", intent.getStringExtra("path"));
		assertEquals("冒泡排序案例代码", intent.getStringExtra("name"));
		assertEquals("数组与循环", intent.getStringExtra("workbrief"));
		assertEquals("BubbleSort.java", intent.getStringExtra("docfile"));
	}

	@Test
	public void showsTheWaitPanelForACourseWithoutResources() {
		DownResourceActivity activity = list(Store.guid());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.list_wait).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.list_content).getVisibility());
	}

	@Test
	public void downloadsTheFileWithProgressThenSharesIt() throws Exception {
		Intent intent = choose(0);
		DownCodeActivtty activity = download(intent);
		// The button's label changing to the share label marks a finished download. It is polled
		// because the download runs asynchronously.
		Backend.await(() -> text(activity, R.id.exam_path).equals("分享案例代码"));
		// Files are saved under a mili subfolder of Download, named after the docfile extra.
		File saved = new File(downloads(), "mili/HelloWorld.java");
		// The saved bytes must match, as UTF-8 text, the content the store holds for that file
		// name.
		String content = (String) Backend.server().store.find("files", "name", "HelloWorld.java").get("content");
		assertEquals(content, new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
		assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBarOne)).getProgress());

		// Once the file exists, a second press on the same button shares the file rather than
		// downloading it again.
		activity.findViewById(R.id.shaer_work_wx).performClick();
		// The started activity is a chooser that carries the actual send intent in EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The content URI's path repeats the file's location relative to the external storage
		// root, which is the provider's root.
		assertEquals(Uri.parse("content://com.meldaria.train.provider/mili/HelloWorld.java"),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Opened again, the screen finds the file and offers to share it at once
		DownCodeActivtty again = Robolectric.buildActivity(DownCodeActivtty.class, intent).setup().get();
		assertEquals("分享案例代码", text(again, R.id.exam_path));
	}

	@Test
	public void refusesAFileTheServerLacksOrANameOutsideTheFolder() {
		// The expected toast is the generic error string followed by " 1".
		String error = RuntimeEnvironment.getApplication().getString(R.string.some_error_occurred) + " 1";
		DownCodeActivtty activity = download(choose(2));
		Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		// After a failure, the button keeps its download label, so pressing it again retries.
		assertEquals("下载案例代码", text(activity, R.id.exam_path));

		// Clearing the last toast makes the next assertion see only the toast from the escaping
		// name.
		ShadowToast.reset();
		// The path points at a file that exists, but docfile climbs out of mili with "..", so only
		// the target name can cause the refusal.
		Intent escaping = new Intent().putExtra("path", Backend.server().address() + "/files/HelloWorld.java")
				.putExtra("name", "x").putExtra("workbrief", "").putExtra("docfile", "../HelloWorld.java");
		download(escaping);
		// No wait happens here, so the refusal must be shown synchronously during the click,
		// before any download starts.
		assertEquals(error, ShadowToast.getTextOfLatestToast());
	}
}
