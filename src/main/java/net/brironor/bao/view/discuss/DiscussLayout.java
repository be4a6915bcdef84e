/*
 * A LinearLayout with the three standard view constructors and no added behaviour, so it can be
 * named in layouts.
 */
package net.brironor.bao.view.discuss;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DiscussLayout extends LinearLayout {
	/**
	 * Marks the three-argument constructor as needing Honeycomb or later.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DiscussLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DiscussLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DiscussLayout(Context context) {
		super(context);
	}


}
