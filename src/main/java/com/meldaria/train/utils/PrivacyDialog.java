/*
 * A titleless counterpart of the two-button prompt. The content and labels are stored and copied
 * into the layout in onCreate, so the setters must be called before the first show().
 */
package com.meldaria.train.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldaria.train.R;

/**
 * The privacy notice: a long scrolling text and two buttons. The positive button calls the
 * listener with true and the negative one with false; the listener dismisses the dialog.
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {

	public interface OnCloseListener {
		void onClick(Dialog dialog, boolean confirm);
	}

	private String mContent;
	private String mPositiveName;
	private String mNegativeName;
	private OnCloseListener mListener;

	public PrivacyDialog(Context context, int themeResId, String content, OnCloseListener listener) {
		super(context, themeResId);
		mContent = content;
		mListener = listener;
	}

	public PrivacyDialog setPositiveButton(String name) {
		mPositiveName = name;
		return this;
	}

	public PrivacyDialog setNegativeButton(String name) {
		mNegativeName = name;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_privacy);
		// Touches outside do not close the notice, so a choice has to come through the buttons.
		setCanceledOnTouchOutside(false);

		((TextView) findViewById(R.id.privacy_content)).setText(mContent);
		TextView negative = (TextView) findViewById(R.id.privacy_negative);
		negative.setText(mNegativeName);
		negative.setOnClickListener(this);
		TextView positive = (TextView) findViewById(R.id.privacy_positive);
		positive.setText(mPositiveName);
		positive.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			// A null listener makes taps do nothing, and nothing else here dismisses the dialog.
			mListener.onClick(this, v.getId() == R.id.privacy_positive);
		}
	}
}
