/*
 * Wraps a context in the theme overlay set by materialThemeOverlay. It then reapplies the view's
 * own android:theme or theme attribute on top of the overlay, so an explicit theme overrides
 * overlay values. The original context is returned when no overlay is set or when it is already
 * wrapped with that same overlay.
 */
package com.easy.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {
    /**
     * The order sets the indices read in readThemeId: 0 is android:theme and 1 is the Material
     * theme attribute.
     */
    private static final int[] themeAttrs = {
            android.R.attr.theme,
            com.google.android.material.R.attr.theme
    };

    private static final int[] themeOverlayAttrs = {
            com.google.android.material.R.attr.materialThemeOverlay
    };

    private static int readThemeId(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        int parentThemeId = a.getResourceId(0 /* android:theme */, 0);
        int materialThemeId = a.getResourceId(1 /* theme */, 0);
        a.recycle();
        // android:theme takes precedence over the Material theme attribute. The result is 0 when
        // neither is set.
        return parentThemeId != 0 ? parentThemeId : materialThemeId;
    }

    private static int readOverlayThemeId(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The overlay can come from the XML attributes, the default style attribute, or the
        // default style resource, in that lookup order.
        TypedArray a = context.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0 /* materialThemeOverlay */, 0);
        a.recycle();
        return themeOverlayId;
    }

    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        int themeOverlayId = readOverlayThemeId(context, set, defStyleAttr, defStyleRes);
        // Stops the context from being wrapped again when this is called repeatedly with the same
        // overlay.
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (themeOverlayId != 0 && !alreadyWrapped) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayId);
            // the theme id is read from the original context, not the wrapper
            int themeId = readThemeId(context, set);
            if (themeId != 0) {
                // Passing true forces the view's theme values to replace any the overlay already
                // set.
                contextThemeWrapper.getTheme().applyStyle(themeId, true);
            }
            return contextThemeWrapper;
        }
        return context;
    }
}
