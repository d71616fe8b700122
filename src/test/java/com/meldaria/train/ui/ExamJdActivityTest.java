/*
 * Tests the detail screen for one question of a finished attempt. open() starts it with a question
 * guid, an attempt guid and type "0", then waits for the load. The test checks the title, options,
 * the user's and the right answer, the score, and the explanation page loaded into the WebView.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.DoTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamJdActivityTest {

	/**
	 * Returns the decor view so text() can look up views by id.
	 */
	private static View open(String question, String attempt) {
		ExamJdActivity activity = Robolectric.buildActivity(ExamJdActivity.class, new Intent().putExtra("guid", question)
				.putExtra("pguid", attempt).putExtra("type", "0")).setup().get();
		View root = activity.getWindow().getDecorView();
		Backend.await(() -> root.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return root;
	}

	@Test
	public void showsTheQuestionWithTheUsersAnswerTheRightOneAndTheExplanation() {
		// With the stored answers "AB0", the second question, whose right answer is C, was
		// answered B.
		String attempt = ExamAnalysisActivityTest.stored("AB0");
		View root = open("dd8cc36a76444ae8a2392beee37c3479", attempt);
		assertEquals("TCP协议工作在OSI模型的哪一层？", text(root, R.id.examjd_examtitle));
		assertEquals("A. 网络层\nB. 数据链路层\nC. 传输层\nD. 应用层", text(root, R.id.examjd_select));
		assertEquals("B", text(root, R.id.examjd_youanswer));
		assertEquals("C", text(root, R.id.examjd_ckanswer));
		// A wrong answer scores 0 points.
		assertEquals("得分：0分", text(root, R.id.examjd_defen));
		// The explanation is loaded from the server's files path, not built into the screen.
		assertEquals(Backend.server().address() + "/files/jd-soft.htm",
				shadowOf((WebView) root.findViewById(R.id.examjd_jd)).getLastLoadedUrl());
	}
}
