/*
 * getItemOffsets leaves a gap of headerHeight above each row whose index tag differs from the
 * previous row's, onDraw paints that row's header into the gap, and onDrawOver paints the first
 * visible row's tag over the top of the list. All three read the same mDatas list through tagAt,
 * so that list must be in the adapter's order. setmDatas swaps in a new list, for example after
 * the data reloads.
 */
package com.easy.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.he.bean.MailListBean;

import java.util.List;

/**
 * Draws a letter header above the first row of each initial, and keeps the current initial's
 * header pinned at the top of the list.
 */
public class SuspensionItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Header height of 28dp and a text inset of 16dp, converted to pixels once in the constructor.
     */
    private final int headerHeight;
    private final int padding;
    private List<MailListBean> mDatas;

    public SuspensionItemDecoration(Context context, List<MailListBean> datas) {
        mDatas = datas;
        background.setColor(Color.parseColor("#FFEEEEEE"));
        text.setColor(Color.parseColor("#FF666666"));
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    public void setmDatas(List<MailListBean> datas) {
        mDatas = datas;
    }

    /**
     * Gives null for a missing list or an out-of-range position, including the -1 (NO_POSITION)
     * that RecyclerView reports for a child that is being removed.
     */
    private String tagAt(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position).getBaseIndexTag();
    }

    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        // A row starts a group when it has a tag and either is first or its tag differs from the
        // row above. For example, tags A, A, B put headers at positions 0 and 2.
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    private void drawHeader(Canvas c, String tag, int left, int right, int bottom) {
        c.drawRect(left, bottom - headerHeight, right, bottom, background);
        Paint.FontMetrics metrics = text.getFontMetrics();
        // Centres the text vertically: ascent is negative and descent positive, so subtracting
        // half their sum from the header's middle line puts the middle of the glyphs on it.
        c.drawText(tag, left + padding, bottom - headerHeight / 2f - (metrics.ascent + metrics.descent) / 2, text);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This reserved gap is what onDraw fills; rows inside a group get no offset at all.
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                // child.getTop() is the top of the row itself, below its offset, so the header's
                // bottom edge meets the row and the header fills the gap above it.
                drawHeader(c, tagAt(position), parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), child.getTop());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only a LinearLayoutManager gives the first visible position here; with any other layout
        // no header is pinned.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = tagAt(first);
        if (tag != null) {
            // Drawn over the rows at a fixed place just under the top padding; the next group's
            // inline header scrolls beneath it.
            drawHeader(c, tag, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight);
        }
    }
}
