/*
 * Compound view that inflates a title/value layout into itself, reads optional title and content
 * strings from XML attributes, and puts them into its two TextViews. Every constructor chains to
 * the three-argument one, where the order matters. inflate must run first because initView looks
 * up children that only exist after inflation. initAttrs must run before initView so that the XML
 * values are the ones displayed. After construction, the public setters change the text directly.
 */
package com.easy.he.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.easy.app.R;

public class SingleTitleContentView extends LinearLayout {


    private TextView tvTitle;
    private TextView tvContent;
    private String mTitle = "";
    private String mContent = "";

    public SingleTitleContentView(Context context) {
        this(context, null);
    }

    public SingleTitleContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTitleContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_single_title_content, this);
        initAttrs(context, attrs);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // getString returns null for an attribute that is absent, which replaces the ""
            // default; setText then shows empty text.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleTitleContentView);
            mTitle = typedArray.getString(R.styleable.SingleTitleContentView_stcv_title);
            mContent = typedArray.getString(R.styleable.SingleTitleContentView_stcv_content);
            typedArray.recycle();
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_key);
        tvContent = findViewById(R.id.tv_value);
        setTitle(mTitle);
        setContent(mContent);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * res is a color resource id, not a color value. It is resolved against this view's context,
     * so a themed or night variant of the resource is picked up.
     */
    public void setContentTextColor(int res) {
        tvContent.setTextColor(ContextCompat.getColor(getContext(), res));
    }
}
