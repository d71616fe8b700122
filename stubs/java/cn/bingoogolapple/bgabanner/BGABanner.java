/*
 * Stand-in for BGABanner (bga-banner), which no registry serves. The app only declares a field of
 * this type, so it is a plain RelativeLayout.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BGABanner extends RelativeLayout {

	public BGABanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
