/*
 * Records the left, top and right system window insets in mInsets and strips them before
 * LinearLayout applies them, so only the bottom inset is fitted as padding. fitSystemWindows does
 * this from API 19 and onApplyWindowInsets from API 20; below those levels the insets pass through
 * unchanged.
 */
package com.easy.he.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

	}

	/**
	 * Holds left, top and right at indexes 0, 1 and 2; neither method writes index 3.
	 */
	private int[] mInsets = new int[4];

	@SuppressWarnings("deprecation")
	@Override
	protected final boolean fitSystemWindows(Rect insets) {
		if (Build.VERSION.SDK_INT >= 19) {
			mInsets[0] = insets.left;
			mInsets[1] = insets.top;
			mInsets[2] = insets.right;

			// The Rect is changed in place before super runs, so for insets 0,48,0,96 the layout
			// pads as if they were 0,0,0,96.
			insets.left = 0;
			insets.top = 0;
			insets.right = 0;

		}
		return super.fitSystemWindows(insets);
	}

	@TargetApi(20)
	@Override
	public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
		if (Build.VERSION.SDK_INT >= 20) {
			mInsets[0] = insets.getSystemWindowInsetLeft();
			mInsets[1] = insets.getSystemWindowInsetTop();
			mInsets[2] = insets.getSystemWindowInsetRight();
			insets = super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0,
			insets.getSystemWindowInsetBottom()));

		}
		return insets;
	}

}
