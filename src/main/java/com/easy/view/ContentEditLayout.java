/*
 * A title plus an editable text box, inflated from a layout into this view. Construction reads
 * styled attributes, inflates the layout, then initView finds the title and edit views and applies
 * each stored value through the public setters. Callers then read input with getEditText and may
 * set a length limit or input type. They may also register an OnTextChangedListener, which a
 * lazily added TextWatcher notifies after each text change. The m-fields keep only the initial
 * attribute values; the setters change the views alone.
 */
package com.easy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.easy.app.StringUtils;

public class ContentEditLayout extends LinearLayout {
    private int mBackgroundColor;
    private String mTitle;
    private int mTitleSize;
    private int mTitleColor;
    private String mEditHint;
    private String mEditText;
    private int mEditSize;
    private int mEditColor;
    private boolean mEditEnabled;
    private TextView tvTitle;
    private EditText editContent;
    private OnTextChangedListener onTextChangedListener;
    private TextWatcher mTextWatcher;

    public ContentEditLayout(Context context) {
        this(context, null);
    }

    public ContentEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: attributes, then inflate, then initView. The setters dereference tvTitle and
     * editContent, which stay null until initView runs.
     */
    public ContentEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        inflate(context, R.layout.layout_content_edit, this);
        initView();
    }

    /**
     * With null attrs the attribute defaults apply, so the edit box starts enabled like
     * XML-inflated instances.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentEditLayout);
        mBackgroundColor = typedArray.getColor(R.styleable.ContentEditLayout_cel_background_color, ContextCompat.getColor(getContext(), R.color.white));
        mTitle = typedArray.getString(R.styleable.ContentEditLayout_cel_title);
        mTitleSize = typedArray.getDimensionPixelSize(R.styleable.ContentEditLayout_cel_title_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        mTitleColor = typedArray.getColor(R.styleable.ContentEditLayout_cel_title_color, ContextCompat.getColor(getContext(), R.color.black));
        mEditHint = typedArray.getString(R.styleable.ContentEditLayout_cel_edit_hint);
        // Hint and text are null when their attributes are absent; setHint(null) and setText(null)
        // then leave the box empty.
        mEditText = typedArray.getString(R.styleable.ContentEditLayout_cel_edit_text);
        mEditSize = typedArray.getDimensionPixelSize(R.styleable.ContentEditLayout_cel_edit_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        mEditColor = typedArray.getColor(R.styleable.ContentEditLayout_cel_edit_color, ContextCompat.getColor(getContext(), R.color.black));
        mEditEnabled = typedArray.getBoolean(R.styleable.ContentEditLayout_cel_edit_enabled, true);
        typedArray.recycle();
    }

    private void initView() {
        setBackground(mBackgroundColor);

        tvTitle = findViewById(R.id.tv_title);
        setTitle(mTitle);
        // Attribute sizes are pixel values and are applied with COMPLEX_UNIT_PX, while
        // setTitleSize and setEditSize take sp.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
        setTitleColor(mTitleColor);

        editContent = findViewById(R.id.edit_content);
        setEditHint(mEditHint);
        // The initial text is set before any TextWatcher exists, so it never reaches a
        // text-changed listener.
        setEditText(mEditText);
        editContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEditSize);
        setEditColor(mEditColor);
        setEditEnabled(mEditEnabled);
    }

    /**
     * 获取内容框里的内容
     */
    public String getEditText() {
        // The null check covers calls made before initView has found the view. The result is
        // trimmed, so input made only of spaces comes back as an empty string.
        return editContent != null ? editContent.getText().toString().trim() : "";
    }

    /**
     * @return 标题的内容
     */
    public String getTitle() {
        // Reads the shown text rather than mTitle, so it reflects later setTitle calls.
        return StringUtils.removeEmpty(tvTitle.getText().toString());
    }

    /**
     * 设置本控件的背景颜色
     */
    public void setBackground(@ColorInt int backgroundColor) {
        setBackgroundColor(backgroundColor);
    }

    /**
     * 设置编辑框的字体颜色
     */
    public void setEditColor(@ColorInt int color) {
        editContent.setTextColor(color);
    }

    /**
     * 是否禁用编辑框
     *
     * @param enabled true：使用编辑框，false：禁用编辑框
     */
    public void setEditEnabled(boolean enabled) {
        // A disabled box keeps its text, and setEditText can still change it; only user input is
        // blocked.
        editContent.setEnabled(enabled);
    }

    /**
     * 设置编辑框里提示的内容
     */
    public void setEditHint(String hint) {
        editContent.setHint(hint);
    }

    /**
     * 设置编辑框内容的输入类型
     * 参考：InputType类里的常量值
     *
     * @param inputType 输入类型
     */
    public void setEditInputType(int inputType) {
        editContent.setInputType(inputType);
    }

    /**
     * 设置编辑框内容最大长度
     * 如果<=0，则不设置最大长度限制
     */
    public void setEditMaxLength(int maxLengch) {
        if (maxLengch > 0) {
            // setFilters replaces the whole filter array, so a second call swaps the old limit for
            // the new one. A value of 0 or below leaves any earlier limit in place. With a limit
            // of 10, typed or pasted text is cut off after the 10th character.
            editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengch)});
        }
    }

    /**
     * 设置编辑框内容字体的大小
     */
    public void setEditSize(int size) {
        // The one-argument setTextSize treats size as sp, unlike the pixel value applied in
        // initView.
        editContent.setTextSize(size);
    }

    /**
     * 设置编辑框中的内容
     */
    public void setEditText(String editText) {
        editContent.setText(editText);
    }

    /**
     * 设置文本框文本改变监听
     */
    public void setTextChangedListener(OnTextChangedListener onTextChangedListener) {
        // A single TextWatcher is added on the first call and forwards to the listener stored
        // last. Passing null mutes the watcher but keeps it attached.
        this.onTextChangedListener = onTextChangedListener;
        if (mTextWatcher != null) {
            return;
        }
        // Only afterTextChanged forwards. It passes the live Editable, so a listener that edits it
        // re-enters this watcher.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ContentEditLayout.this.onTextChangedListener != null) {
                    ContentEditLayout.this.onTextChangedListener.onTextChanged(s);
                }
            }
        };
        // Added once per view; text set from code afterwards, for example through setEditText,
        // also reaches the listener, because TextWatcher fires for programmatic changes too.
        editContent.addTextChangedListener(mTextWatcher);
    }

    /**
     * 设置标题的内容
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置标题的字体颜色
     */
    public void setTitleColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置标题文字字体大小
     */
    public void setTitleSize(int size) {
        tvTitle.setTextSize(size);
    }

    public interface OnTextChangedListener {
        /**
         * Receives the edit box's own Editable after each change; call toString to keep a
         * snapshot, since the object goes on changing.
         */
        void onTextChanged(Editable editable);
    }
}
