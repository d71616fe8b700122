/*
 * Starts the resource page with its name, brief, code and path as extras, and checks that each one
 * is shown unchanged in its own text view.
 */
package com.meldaria.train.ui;

import static com.meldaria.train.ui.GroupStandInfoActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceInfoActivityTest {

	@Test
	public void showsTheResourceItIsStartedWith() {
		// The test starts no server and logs no one in, so the intent extras are the only input it
		// supplies.
		ResourceInfoActivity activity = Robolectric.buildActivity(ResourceInfoActivity.class, new Intent()
				.putExtra("name", "案例代码").putExtra("brief", "全部课程的代码").putExtra("code", "x7k2")
				.putExtra("path", "https://pan.example/s/abc")).setup().get();
		assertEquals("案例代码", text(activity, R.id.resource_name));
		assertEquals("全部课程的代码", text(activity, R.id.resource_brief));
		assertEquals("x7k2", text(activity, R.id.resource_code));
		assertEquals("https://pan.example/s/abc", text(activity, R.id.resource_path));
	}
}
