/*
 * Tests the lesson check screen, which shows four parts (text, video, self-test and homework),
 * each with a passed or failed icon, and opens a screen for each part. open() starts it for
 * article A1 in course C1 with a video id and path, then waits for loading to end. parts() turns
 * the four icons into a string such as 0111. A logged-out user sees every part failed and is sent
 * to login. Reading time adds up across visits until 60 seconds pass the text part.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static com.meldaria.train.ui.NewShowArticleActivityTest.A1;
import static com.meldaria.train.ui.NewShowArticleActivityTest.C1;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldaria.train.Backend;
import com.meldaria.train.R;
import com.meldaria.train.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {
	private static final String VIDEO = "/files/intro.mp4";

	private static CheckActivity open() {
		CheckActivity activity = Robolectric.buildActivity(CheckActivity.class, new Intent().putExtra("guid", A1)
				.putExtra("groupguid", C1).putExtra("videoid", PlayVideoActivityTest.V1).putExtra("videopath", VIDEO)
				.putExtra("articlename", "第1课")).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return activity;
	}

	/** The parts' icons in order text, video, self-test, homework: "1" passed, "0" failed. */
	private static String parts(CheckActivity activity) {
		String parts = "";
		for (int id : new int[] {R.id.check_text_icon, R.id.check_video_icon, R.id.check_self_icon, R.id.check_work_icon}) {
			// getCreatedFromResId tells which drawable the background was made from, so the icon
			// is checked by resource id rather than by pixels.
			int icon = shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
			// Any other drawable gives ?, so an unexpected icon fails the string comparison.
			parts += icon == R.drawable.hotselect ? "1" : icon == R.drawable.errorcricle ? "0" : "?";
		}
		return parts;
	}

	private static Intent click(CheckActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsThePartsFromTheStoreAndEachOpensItsScreen() {
		Backend.login("zhangsan");
		CheckActivity activity = open();
		View root = activity.getWindow().getDecorView();
		// For zhangsan only the text part has failed and the other three have passed, yet the
		// overall result still reads not passed.
		assertEquals("0111", parts(activity));
		assertEquals("考核不通过", text(root, R.id.check_pass));
		// A best score of 4/4 against a bar of 60% correct answers.
		assertEquals("最好成绩4/4题，需答对60%", text(root, R.id.check_self_content));

		Intent article = click(activity, R.id.check_article);
		assertEquals(NewShowArticleActivity.class.getName(), article.getComponent().getClassName());
		// Two extras are joined so one assertion checks both.
		assertEquals(A1 + C1, article.getStringExtra("guid") + article.getStringExtra("groupguid"));
		Intent video = click(activity, R.id.check_video);
		assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(PlayVideoActivityTest.V1 + VIDEO, video.getStringExtra("guid") + video.getStringExtra("url"));
		Intent work = click(activity, R.id.check_doc);
		assertEquals(CheckExamActivity.class.getName(), work.getComponent().getClassName());
		assertEquals(WorkQuestionActivityTest.WORK, work.getStringExtra("workguid"));
		Intent self = click(activity, R.id.check_self_exam);
		assertEquals(DoTestActivity.class.getName(), self.getComponent().getClassName());
		// The self-test passes type 6 and the course guid along with the paper guid.
		assertEquals(DoTestActivityTest.JAVA_PAPER + "6" + C1,
				self.getStringExtra("examguid") + self.getStringExtra("type") + self.getStringExtra("courseguid"));

		// Clearing the login preferences logs the user out, after which every part shows failed
		// and the article opens login instead.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().commit();
		CheckActivity anonymous = open();
		assertEquals("0000", parts(anonymous));
		assertEquals(LoginActivity.class.getName(), click(anonymous, R.id.check_article).getComponent().getClassName());
	}

	@Test
	public void readingTheArticleLongEnoughPassesTheTextPart() {
		// A new user starts with no reading time, so the text part starts out failed.
		String key = Store.guid();
		Backend.server().store.insert("users", Store.map("key", key, "name", key, "password", "", "headphoto", ""));
		Backend.login(key);
		CheckActivity activity = open();
		assertEquals("0000", parts(activity));
		// leaveAfter keeps the article open for 59 seconds before leaving; the store then holds
		// 59, and the part stays failed.
		NewShowArticleActivityTest.leaveAfter(Robolectric.buildActivity(NewShowArticleActivity.class,
				click(activity, R.id.check_article)).setup(), 59);
		Backend.await(() -> NewShowArticleActivityTest.usetime(key, A1) == 59);
		assertEquals("0000", parts(open()));

		// One more second is added to the stored 59, reaching 60, where the text part turns
		// passed. This shows reading time accumulating across visits.
		NewShowArticleActivityTest.leaveAfter(Robolectric.buildActivity(NewShowArticleActivity.class,
				click(activity, R.id.check_article)).setup(), 1);
		Backend.await(() -> NewShowArticleActivityTest.usetime(key, A1) == 60);
		CheckActivity again = open();
		assertEquals("1000", parts(again));
		assertEquals("已阅读60秒，需60秒", text(again.getWindow().getDecorView(), R.id.check_text_content));
	}
}
