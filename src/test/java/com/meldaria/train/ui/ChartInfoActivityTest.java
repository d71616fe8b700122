/*
 * Starts the contact card screen with name, brief, photo, photo caption and wx extras, and checks
 * that each text shows what it was given.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartInfoActivityTest {

	@Test
	public void showsTheContactCardItIsStartedWith() {
		ChartInfoActivity activity = Robolectric.buildActivity(ChartInfoActivity.class, new Intent()
				.putExtra("name", "王老师").putExtra("brief", "擅长<b>Java</b>教学").putExtra("photo", "")
				.putExtra("photocode", "扫码添加助教").putExtra("wx", "wang_java")).setup().get();
		assertEquals("王老师", text(activity, R.id.chart_name));
		// The brief's <b> tags are gone from the shown text, so the brief is rendered as HTML
		// rather than printed raw.
		assertEquals("擅长Java教学", text(activity, R.id.chart_brief));
		assertEquals("扫码添加助教", text(activity, R.id.photocode_brief));
		assertEquals("wang_java", text(activity, R.id.wxadd_brief));
	}

	private static String text(ChartInfoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
