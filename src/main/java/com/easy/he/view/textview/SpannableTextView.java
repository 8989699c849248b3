/*
 * Makes measuring respect this view's max lines. onMeasure uses reflection to reach a static
 * StaticLayout held by DynamicLayout and caps its visible line count to getMaxLines() while the
 * parent measures. It then sets the count back to Integer.MAX_VALUE.
 */
package com.easy.he.view.textview;

import android.content.Context;
import android.text.StaticLayout;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.lang.reflect.Field;

public class SpannableTextView extends QMUISpanTouchFixTextView {

    public SpannableTextView(Context context) {
        this(context,null);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpannableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Limits the line count of DynamicLayout's shared StaticLayout to this view's
     * max lines while measuring, then restores it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Declared outside the try so the restore step after measuring can tell whether the cap
        // was applied; both stay null if any reflective lookup fails.
        StaticLayout staticLayout = null;
        Field field = null;
        try {
            Class dynamicLayoutClass = Class.forName("android.text.DynamicLayout");
            Field sStaticLayout = dynamicLayoutClass.getDeclaredField("sStaticLayout");
            sStaticLayout.setAccessible(true);
            // The field is static, so the object passed to get is ignored; a null result skips
            // both the cap and the restore.
            staticLayout = (StaticLayout) sStaticLayout.get(dynamicLayoutClass);
            if (staticLayout != null) {
                Class staticLayoutClass = Class.forName("android.text.StaticLayout");
                field = staticLayoutClass.getDeclaredField("mMaximumVisibleLineCount");
                field.setAccessible(true);
                field.setInt(staticLayout, getMaxLines());
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // The parent measure runs between the cap and the restore, so only this call sees the
        // limited line count.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (staticLayout != null && field != null) {
            try {
                field.setInt(staticLayout, Integer.MAX_VALUE);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
