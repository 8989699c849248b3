// Stands in for IndexBar (com.mcxtzhang.indexlib), written from the app's calls.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A column of index letters beside a list. It sorts the list by the pinyin of each item's target,
 * tags each item with its initial, and a touch on a letter scrolls the list to that letter's
 * first item while the hint view shows the letter.
 */
public class IndexBar extends View {

    private static final String ALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;
    private Transliterator pinyin;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        setIndexes();
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    /**
     * true shows only the initials the data holds, false always the whole alphabet.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        setIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * Tags and sorts the given list in place: A to Z by pinyin, "#" last.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String text = bean.getTarget() == null ? "" : bean.getTarget();
                String spelled = toPinyin(text).toUpperCase(Locale.ROOT);
                bean.setBaseIndexPinyin(spelled);
                char first = spelled.isEmpty() ? '#' : spelled.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
            Collections.sort(sourceDatas, (a, b) -> {
                boolean aOther = a.getBaseIndexTag().equals("#");
                boolean bOther = b.getBaseIndexTag().equals("#");
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            });
        }
        setIndexes();
        return this;
    }

    private String toPinyin(String text) {
        if (pinyin == null) {
            // This stub gets pinyin from the platform's ICU Transliterator, which exists only from
            // API 29, whereas the IndexBar library converts with its own pinyin helper and has no
            // such limit.
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return pinyin.transliterate(text).replace(" ", "");
    }

    private void setIndexes() {
        indexes.clear();
        for (int i = 0; i < ALL.length(); i++) {
            String letter = String.valueOf(ALL.charAt(i));
            if (!needRealIndex || positionOf(letter) >= 0) {
                indexes.add(letter);
            }
        }
        requestLayout();
        invalidate();
    }

    private int positionOf(String letter) {
        if (sourceDatas == null) {
            return -1;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }

    private float rowHeight() {
        return indexes.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexes.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float baseline = getPaddingTop() + row * i + row / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        if (row <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / row);
                String letter = indexes.get(Math.max(0, Math.min(indexes.size() - 1, index)));
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.VISIBLE);
                    pressedShowTextView.setText(letter);
                }
                int position = positionOf(letter);
                if (layoutManager != null && position >= 0) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
                return true;
            default:
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }
}
