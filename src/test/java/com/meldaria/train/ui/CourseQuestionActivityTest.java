/*
 * Robolectric test for the course question screen, using row() from CustomServiceActivityTest and
 * course C1. It checks that row 0 holds the course brief, that row 1 holds a question with its
 * answer, and that the answer's picture opens by its full server address. It then asks a question
 * through AddGroupQuestionActivity, tagged for course questions, and checks that the new question
 * comes last after the first screen restarts.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.CustomServiceActivityTest.row;
import static com.meldaria.train.ui.GroupStandInfoActivityTest.C1;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CourseQuestionActivityTest {

	@Test
	public void showsTheCourseQuestionsUnderItsBriefAndAsksANewOne() {
		Backend.login("lisi");
		ActivityController<CourseQuestionActivity> controller = Robolectric.buildActivity(
				CourseQuestionActivity.class, new Intent().putExtra("guid", C1)).setup();
		ListView list = controller.get().findViewById(R.id.custom_list);
		Backend.await(() -> list.getAdapter() != null);
		// The starting count includes the brief row, so after the reload the new question sits at
		// index count.
		int count = list.getCount();
		assertEquals("从零开始学Java：语法、面向对象和常用类库。", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.groupquestion_content)).getText());
		assertEquals("第二课的练习在哪里下载？|在课程资源里，下载后直接导入开发工具即可。", row(list, 1));
		list.getAdapter().getView(1, null, list).findViewById(R.id.aimg1).performClick();
		// The image extra is the server address followed by the file path.
		assertEquals(Backend.server().address() + "/files/answer.jpg",
				shadowOf(controller.get()).getNextStartedActivity().getStringExtra("image"));

		controller.get().findViewById(R.id.showarticle_commentbtn).performClick();
		Intent ask = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals("课程答疑", ask.getStringExtra("tag"));
		// The list screen is paused and stopped while the question screen runs, so that restart
		// and resume later bring it back the way a return would.
		controller.pause().stop();
		AddGroupQuestionActivity question = Robolectric.buildActivity(AddGroupQuestionActivity.class, ask).setup().get();
		EditText edit = question.findViewById(R.id.edittext_discuss);
		edit.setText("第一课的视频可以下载吗？");
		shadowOf(question).setCurrentFocus(edit);
		question.findViewById(R.id.commnet_send).performClick();
		Backend.await(question::isFinishing);

		controller.restart().resume();
		// The test waits for exactly one more row rather than reading right after resume.
		Backend.await(() -> list.getCount() == count + 1);
		// A question with no answer yet leaves nothing after the separator.
		assertEquals("第一课的视频可以下载吗？|", row(list, count));
	}
}
