/*
 * View that paints a snapshot of another view once. cacheView stores the view and requests a
 * redraw. onDraw draws it onto this view's canvas and then drops the reference, so later redraws
 * paint nothing until cacheView is called again.
 */
package com.easy.mvp.view.swipbackview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class PreviousPageView extends View {
    private View cachedView;

    public PreviousPageView(Context context) {
        super(context);
    }

    public void cacheView(View view)
    {
        this.cachedView=view;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(cachedView!=null)
        {
            cachedView.draw(canvas);
            cachedView=null;//释放内部对view的引用
        }
    }


}
