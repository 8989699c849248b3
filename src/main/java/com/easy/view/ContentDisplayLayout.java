/*
 * A row view showing a title, an optional subtitle, a content text and an optional right-hand
 * icon, inflated from a layout into itself. The constructor reads styled attributes into the
 * m-fields, inflates the layout, and then initView looks up the child views and pushes each stored
 * value through the public setters. XML values and later calls from code therefore take the same
 * path. The setters act on the child views directly and do not update the m-fields, which keep
 * only the initial attribute values.
 */
package com.easy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.easy.app.StringUtils;

public class ContentDisplayLayout extends LinearLayout {
    private int mBackgroundColor;
    private String mTitle;
    private int mTitleSize;
    private int mTitleColor;
    private String mSubTitle;
    private int mSubTitleSize;
    private int mSubTitleColor;
    private String mContent;
    private int mContentSize;
    private int mContentColor;
    private boolean isShowContentStart;
    private Drawable mRightIcon;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvContent;
    private ImageView ivRight;

    public ContentDisplayLayout(Context context) {
        this(context, null);
    }

    public ContentDisplayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before inflating, and initView must run after inflate. The setters
     * dereference the tv and iv fields, which stay null until initView has found the inflated
     * children.
     */
    public ContentDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        inflate(context, R.layout.layout_content_display, this);
        initView();
    }

    /**
     * With null attrs the attribute defaults apply, the same fallbacks as for XML-inflated
     * instances.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentDisplayLayout);
        mBackgroundColor = typedArray.getColor(R.styleable.ContentDisplayLayout_cdl_background_color, ContextCompat.getColor(getContext(), R.color.white));
        mTitle = typedArray.getString(R.styleable.ContentDisplayLayout_cdl_title);
        // Fallback sizes are given in dp and converted to whole pixels. For example, 14dp at
        // density 1.5 gives 21 px. getDimensionPixelSize also returns XML sizes in pixels.
        mTitleSize = typedArray.getDimensionPixelSize(R.styleable.ContentDisplayLayout_cdl_title_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        mTitleColor = typedArray.getColor(R.styleable.ContentDisplayLayout_cdl_title_color, ContextCompat.getColor(getContext(), R.color.black));
        mSubTitle = typedArray.getString(R.styleable.ContentDisplayLayout_cdl_sub_title);
        mSubTitleSize = typedArray.getDimensionPixelSize(R.styleable.ContentDisplayLayout_cdl_sub_title_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        mSubTitleColor = typedArray.getColor(R.styleable.ContentDisplayLayout_cdl_sub_title_color, Color.parseColor("#999999"));
        mContent = typedArray.getString(R.styleable.ContentDisplayLayout_cdl_content);
        mContentSize = typedArray.getDimensionPixelSize(R.styleable.ContentDisplayLayout_cdl_content_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        mContentColor = typedArray.getColor(R.styleable.ContentDisplayLayout_cdl_content_color, Color.parseColor("#999999"));
        isShowContentStart = typedArray.getBoolean(R.styleable.ContentDisplayLayout_cdl_show_content_start, false);
        // getDrawable returns null when the attribute is absent, and setRightIcon turns that null
        // into a hidden icon.
        mRightIcon = typedArray.getDrawable(R.styleable.ContentDisplayLayout_cdl_right_icon);
        // recycle must come after the last read; the TypedArray may not be used afterwards.
        typedArray.recycle();
    }

    private void initView() {
        setBackground(mBackgroundColor);

        tvTitle = findViewById(R.id.tv_title);
        // A missing title attribute gives null here, and setText(null) shows an empty title that
        // stays visible, unlike the subtitle.
        setTitle(mTitle);
        // Attribute sizes are already in pixels, so they are applied with COMPLEX_UNIT_PX. The
        // public size setters take sp instead.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
        setTitleColor(mTitleColor);

        tvSubTitle = findViewById(R.id.tv_sub_title);
        setSubTitle(mSubTitle);
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTitleSize);
        setSubTitleColor(mSubTitleColor);

        tvContent = findViewById(R.id.tv_content);
        setContent(mContent);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentSize);
        setContentColor(mContentColor);
        setShowContentStart(isShowContentStart);

        ivRight = findViewById(R.id.iv_right);
        setRightIcon(mRightIcon);
    }

    /**
     * @return 内容框里面的内容
     */
    public String getContent() {
        // This getter trims surrounding whitespace itself; the title getters pass the text to
        // StringUtils.removeEmpty instead.
        return tvContent.getText().toString().trim();
    }

    /**
     * @return 副标题的内容
     */
    public String getSubTitle() {
        return StringUtils.removeEmpty(tvSubTitle.getText().toString());
    }

    /**
     * @return 标题的内容
     */
    public String getTitle() {
        return StringUtils.removeEmpty(tvTitle.getText().toString());
    }

    /**
     * 设置本控件的背景颜色
     *
     * @param backgroundColor
     */
    public void setBackground(@ColorInt int backgroundColor) {
        // Overloads View.setBackground(Drawable) with a color int and gives the whole row a solid
        // color background.
        setBackgroundColor(backgroundColor);
    }

    /**
     * 设置内容区域的文字
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * 设置内容部分的点击事件
     *
     * @param onClickListener
     */
    public void setContentClick(OnClickListener onClickListener) {
        tvContent.setOnClickListener(onClickListener);
    }

    /**
     * 设置内容框里面内容的字体颜色
     *
     * @param color
     */
    public void setContentColor(@ColorInt int color) {
        tvContent.setTextColor(color);
    }

    /**
     * 设置内容框里面内容字体的大小
     * 单位为SP
     *
     * @param size SP
     */
    public void setContentSize(int size) {
        // The one-argument setTextSize reads size as sp, so 14 here scales with the user's font
        // setting. initView, by contrast, applies the attribute sizes as raw pixels.
        tvContent.setTextSize(size);
    }

    /**
     * 设置内容框最右边的图标
     * 当图标为null时，该图标不显示
     */
    public void setRightIcon(Drawable drawable) {
        // A null drawable both hides the view and clears any image it held before.
        ivRight.setVisibility(drawable == null ? GONE : VISIBLE);
        ivRight.setImageDrawable(drawable);
    }

    /**
     * 设置内容框里面内容开始的位置
     *
     * @param start 内容是否是从头开始显示
     */
    public void setShowContentStart(boolean start) {
        // START and END follow the layout direction, so in a right-to-left locale the default end
        // alignment puts the content on the left.
        tvContent.setGravity(start ? Gravity.START : Gravity.END);
    }

    /**
     * 设置副标题
     * 当subTitle为空时，自动隐藏
     */
    public void setSubTitle(String subTitle) {
        tvSubTitle.setVisibility(StringUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        tvSubTitle.setText(subTitle);
    }

    /**
     * 设置副标题的字体颜色
     *
     * @param color
     */
    public void setSubTitleColor(int color) {
        tvSubTitle.setTextColor(color);
    }

    /**
     * 设置副标题文字的大小
     * 单位SP
     *
     * @param size SP
     */
    public void setSubTitleSize(int size) {
        tvSubTitle.setTextSize(size);
    }

    /**
     * 设置标题的内容
     */
    public void setTitle(String title) {
        // Changes only the view; getTitle reads the text back from the view, not from mTitle.
        tvTitle.setText(title);
    }

    /**
     * 设置标题的字体颜色
     *
     * @param color
     */
    public void setTitleColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置标题文字大小
     * 单位为SP
     *
     * @param size SP
     */
    public void setTitleSize(int size) {
        tvTitle.setTextSize(size);
    }
}
