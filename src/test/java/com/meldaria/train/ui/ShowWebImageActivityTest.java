/*
 * Checks that the image viewer loads exactly the URL from its "image" extra into its WebView; no
 * backend is used.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowWebImageActivityTest {

	@Test
	public void showsTheImageItIsGiven() {
		String image = "http://127.0.0.1/files/a.jpg";
		ShowWebImageActivity activity = Robolectric.buildActivity(ShowWebImageActivity.class,
				new Intent().putExtra("image", image)).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.showimage_web);
		// Robolectric's shadow records the URL passed to the WebView's load call, so the check
		// needs no network.
		assertEquals(image, shadowOf(web).getLastLoadedUrl());
	}
}
