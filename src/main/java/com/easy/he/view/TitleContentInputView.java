/*
 * Compound view that pairs a title TextView with an EditText and hands back the typed text. The
 * constructor chains inflate, then initAttrs, then initView, so the children exist before the XML
 * title and edit height are applied to them. Callers can prefill the field with setContent and
 * read it back with getContent. setEditHeight can also change the field's height later.
 */
package com.easy.he.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easy.app.R;

public class TitleContentInputView extends LinearLayout {

    private TextView tvTitle;
    private EditText etContent;
    private String mTitle = "";
    private int mEditHeight;

    public TitleContentInputView(Context context) {
        this(context, null);
    }

    public TitleContentInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleContentInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_title_content_input, this);
        initAttrs(context, attrs);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleContentInputView);
            // getString returns null for an attribute that is absent, which leaves the title
            // empty.
            mTitle = typedArray.getString(R.styleable.TitleContentInputView_tciv_title);
            // 100 px applies only when attrs exist but lack this attribute. Without attrs,
            // mEditHeight stays 0 and initView keeps the layout's own height.
            mEditHeight = typedArray.getDimensionPixelSize(R.styleable.TitleContentInputView_tciv_edit_height, 100);
            typedArray.recycle();
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        etContent = findViewById(R.id.etContent);
        setTitle(mTitle);
        // A zero or negative height resolved from XML also skips the override here.
        if (mEditHeight > 0) {
            setEditHeight(mEditHeight);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        etContent.setText(content);
    }

    public String getContent() {
        // The text is trimmed, so "  abc " is returned as "abc" and input made only of spaces is
        // returned as "".
        return etContent.getText().toString().trim();
    }

    public void setEditHeight(int heightInPixels) {
        // TextView.setHeight fixes an exact pixel height, overriding any minimum or maximum
        // height. Values in dp must be converted to pixels before the call.
        etContent.setHeight(heightInPixels);
    }
}
