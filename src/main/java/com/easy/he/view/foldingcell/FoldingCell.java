package com.easy.he.view.foldingcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row with two children: the first is the unfolded content, the second the folded title. It
 * starts folded; toggle switches between the two.
 */
public class FoldingCell extends FrameLayout {

    private boolean unfolded;

    public FoldingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show();
    }

    private void show() {
        getChildAt(0).setVisibility(unfolded ? View.VISIBLE : View.GONE);
        getChildAt(1).setVisibility(unfolded ? View.GONE : View.VISIBLE);
    }

    /**
     * Folds an unfolded cell and unfolds a folded one; there is no animation to skip.
     */
    public void toggle(boolean skipAnimation) {
        unfolded = !unfolded;
        show();
    }
}
