/*
 * Extends ScrollView so that a single listener receives every change in scroll offset, with new
 * and old x and y. The base class handles each change first.
 */
package com.meldaria.train.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to one listener.
 */
public class CustomScrollView extends ScrollView {

	public interface OnScrollChangeListener {
		void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	/**
	 * Holds one listener at a time; setting another replaces it, and null turns reporting off.
	 */
	private OnScrollChangeListener mListener;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangeListener(CustomScrollView.OnScrollChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base call runs first, so the view is already at the new position when the listener
		// is called.
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null) {
			mListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
}
