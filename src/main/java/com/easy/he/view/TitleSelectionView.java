/*
 * Title plus a tappable content TextView that acts as a selection field. The content normally
 * shows a choice the caller makes after a tap. The constructor inflates the layout, reads the
 * optional title and content attributes, and then binds both TextViews, in that order, because the
 * lookups need the inflated children. The click callback carries no value. The caller updates the
 * field with setContent and reads it back, trimmed, with getContent.
 */
package com.easy.he.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easy.app.R;

public class TitleSelectionView extends LinearLayout {

    private TextView tvTitle;
    private TextView tvContent;
    private String mTitle = "";
    private String mContent = "";

    public TitleSelectionView(Context context) {
        this(context, null);
    }

    public TitleSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_title_selection, this);
        initAttrs(context, attrs);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleSelectionView);
            // Either string is null when its attribute is absent, so that TextView starts empty.
            mTitle = typedArray.getString(R.styleable.TitleSelectionView_tsv_title);
            mContent = typedArray.getString(R.styleable.TitleSelectionView_tsv_content);
            typedArray.recycle();
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        setTitle(mTitle);
        setContent(mContent);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public String getContent() {
        return tvContent.getText().toString().trim();
    }

    public void setOnSelectionClickListener(OnSelectionClickListener listener) {
        // Each call replaces the previous listener on tvContent. Passing null still installs a
        // listener that does nothing, which leaves the field clickable.
        tvContent.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelectionClick();
            }
        });
    }

    public interface OnSelectionClickListener {
        void onSelectionClick();
    }
}
