/*
 * Gives every RecyclerView item the same margins. The four dp values are converted to pixels once,
 * in the constructor, and then applied as each item's offsets.
 */
package com.easy.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space around each item, given in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * Takes dp, not pixels; DensityUtils.dp2px converts them with this context, and the results
     * are kept in final fields.
     */
    public SpaceItemDecoration(Context context, int left, int top, int right, int bottom) {
        this.left = DensityUtils.dp2px(context, left);
        this.top = DensityUtils.dp2px(context, top);
        this.right = DensityUtils.dp2px(context, right);
        this.bottom = DensityUtils.dp2px(context, bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All four sides apply to every item, so two items next to each other are separated by
        // bottom plus top.
        outRect.set(left, top, right, bottom);
    }
}
