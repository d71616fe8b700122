/*
 * A two-button prompt whose title, message and button labels are kept in fields and copied into
 * the layout in onCreate. Because of that, the chainable setters must run before the first show().
 * A null or empty title hides the title view.
 */
package com.meldaria.train.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldaria.train.R;

/**
 * A prompt with an optional title, a message and two buttons. The positive button calls the
 * listener with true and the negative one with false; the listener dismisses the dialog.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

	public interface OnCloseListener {
		void onClick(Dialog dialog, boolean confirm);
	}

	private String mContent;
	private String mTitle;
	private String mPositiveName;
	private String mNegativeName;
	/**
	 * With a null listener, button taps do nothing, and the buttons cannot close the dialog.
	 */
	private OnCloseListener mListener;

	public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
		super(context, themeResId);
		mContent = content;
		mListener = listener;
	}

	public CommomDialog setTitle(String title) {
		mTitle = title;
		return this;
	}

	public CommomDialog setPositiveButton(String name) {
		mPositiveName = name;
		return this;
	}

	public CommomDialog setNegativeButton(String name) {
		mNegativeName = name;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_commom);
		// Touches outside the dialog do not close it, so the buttons are the intended way out.
		setCanceledOnTouchOutside(false);

		TextView titleView = (TextView) findViewById(R.id.commom_title);
		// TextUtils.isEmpty covers both null and "", so a dialog built without setTitle shows no
		// title row.
		if (TextUtils.isEmpty(mTitle)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(mTitle);
		}
		((TextView) findViewById(R.id.commom_content)).setText(mContent);
		TextView negative = (TextView) findViewById(R.id.commom_negative);
		negative.setText(mNegativeName);
		negative.setOnClickListener(this);
		TextView positive = (TextView) findViewById(R.id.commom_positive);
		positive.setText(mPositiveName);
		positive.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			// Any clicked view other than the positive one reports false.
			mListener.onClick(this, v.getId() == R.id.commom_positive);
		}
	}
}
