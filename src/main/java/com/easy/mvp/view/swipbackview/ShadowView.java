/*
 * Plain view that fills its whole area with a three-stop, left-to-right gradient drawable. The
 * drawable is built on the first draw and resized on every draw.
 */
package com.easy.mvp.view.swipbackview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

class ShadowView extends View {
    private Drawable shadowDrawable;//首次绘制时创建

    public ShadowView(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(shadowDrawable == null){
            // Built once and kept, since the colors never change between draws.
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{0x00000000, 0x17000000, 0x43000000});
        }
        // Bounds are reset on each draw so the gradient follows any size change.
        shadowDrawable.setBounds(0,0,getMeasuredWidth(),getMeasuredHeight());
        shadowDrawable.draw(canvas);
    }
}
