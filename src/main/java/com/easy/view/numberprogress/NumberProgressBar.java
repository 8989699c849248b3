/*
 * Custom view that shows a progress value, clamped to 0..100, as a thin reached bar, then the
 * percentage text, then a thin unreached bar filling the rest. setProgress stores the clamped
 * value and asks for a redraw. onMeasure sizes the height to one line of text. onDraw lays the
 * three parts out from left to right.
 */
package com.easy.view.numberprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.easy.view.R;

/**
 * A horizontal bar out of 100 with the percentage drawn where the reached part ends.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textGap;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        textGap = dp(4);
        reachedPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
        unreachedPaint.setColor(ContextCompat.getColor(context, R.color.line_color));
        textPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to 0..100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one line of text plus vertical padding, because the text is taller than the 2
        // dp bar.
        int height = (int) (textPaint.descent() - textPaint.ascent() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The track leaves out the text and one gap on each side of it, so at 100 the text still
        // fits at the right end.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * textGap;
        float centerY = getHeight() / 2f;
        // A 300 px track at progress 40 ends the reached part at left + 120.
        float reachedEnd = left + width * progress / MAX;
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textGap;
        // Subtracting the mean of descent and ascent centres the text vertically on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textGap;
        // Skipped when the text already reaches the right padding; at 100 unreachedStart equals
        // that edge exactly.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, getWidth() - getPaddingRight(),
                    centerY + barHeight / 2, unreachedPaint);
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
