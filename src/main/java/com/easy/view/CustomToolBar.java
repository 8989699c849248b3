/*
 * A Toolbar subclass filled with an inflated layout holding a back button, a left icon, a left
 * text button, a title, a right text button, a right image button and a bottom line. Construction
 * reads styled attributes from the XML, then a theme style, then a default style. It then inflates
 * the layout, applies each value through the public setters in initView, and wires the back button
 * to the host Activity's onBackPressed. Each text or icon slot is hidden when its text is empty or
 * its drawable is null, and the buttons each get their own copy of one selector background. Most
 * setters also update the m-fields, which several getters return.
 */
package com.easy.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;

import com.easy.app.StringUtils;
import com.fyj.easylinkingutils.listener.SubClickListener;

/**
 * 自定义标题栏
 */
public class CustomToolBar extends Toolbar {
    private Drawable mLeftIconDrawable;//自定义左侧图标
    private Drawable mBackBtnDrawable;//自定义返回图标
    private ColorStateList mNavTextBtnColor;
    private String mLeftTextBtnTitle;
    private String mRightTextBtnTitle;
    private String mTitle;
    private int mTitleColor;
    private Drawable mRightImgBtnDrawable;
    private boolean isBottomLineShow;
    private TextView leftTextBtn;
    private TextView rightTextBtn;
    private TextView bottomLine;
    private TextView titleView;
    private ImageView backBtn;
    private ImageView leftIcon;
    private ImageView rightImgBtn;
    private Drawable mNavBtnBgSelectDrawable;
    /**
     * Kept so the back button can reach the hosting Activity; a toolbar created with any other
     * kind of Context gets a back button that does nothing by default.
     */
    private Context context;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        // Passes R.attr.CustomToolBarStyle as the default style attribute, so a theme can style
        // every toolbar through that one attribute.
        this(context, attrs, R.attr.CustomToolBarStyle);
    }

    public CustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void bindEvent() {
        backBtn.setOnClickListener(new SubClickListener() {
            @Override
            public void onSubClick(View v) {
                // Only an Activity context triggers onBackPressed. setBackBtnClickListener
                // replaces this listener entirely rather than adding to it.
                if (CustomToolBar.this.context instanceof Activity) {
                    ((Activity) CustomToolBar.this.context).onBackPressed();
                }
            }
        });
    }

    private Drawable copyDrawable(Drawable constantStateDrawable) {
        // Each call builds a new Drawable from the shared constant state, so the buttons can hold
        // separate pressed or selected states instead of sharing one instance. A null drawable, or
        // one without constant state, yields null and so clears the background.
        return constantStateDrawable != null && constantStateDrawable.getConstantState() != null ? constantStateDrawable.getConstantState().newDrawable() : null;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        initAttrs(context, attrs, defStyleAttr);
        // Fields are read first, then the layout is inflated, then initView applies the fields.
        // bindEvent comes last because it needs backBtn to have been found.
        inflate(context, R.layout.custom_tool_bar, this);
        initView();
        bindEvent();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Read with null attrs too, so a toolbar built in code gets the default style's values.
        // R.style.EViewDefaultCustomToolBar supplies values that neither the XML nor the theme
        // style sets.
        TypedArray tintTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar, defStyleAttr, R.style.EViewDefaultCustomToolBar);
        this.mBackBtnDrawable = tintTypedArray.getDrawable(R.styleable.CustomToolBar_snb_back_btn);
        this.mLeftIconDrawable = tintTypedArray.getDrawable(R.styleable.CustomToolBar_snb_left_icon);
        this.mLeftTextBtnTitle = tintTypedArray.getString(R.styleable.CustomToolBar_snb_left_text_btn_title);
        this.mTitle = tintTypedArray.getString(R.styleable.CustomToolBar_snb_title);
        this.mRightTextBtnTitle = tintTypedArray.getString(R.styleable.CustomToolBar_snb_right_text_btn_title);
        this.mRightImgBtnDrawable = tintTypedArray.getDrawable(R.styleable.CustomToolBar_snb_right_img_btn_icon);
        this.mTitleColor = tintTypedArray.getColor(R.styleable.CustomToolBar_snb_title_color, -16777216);
        this.mNavTextBtnColor = tintTypedArray.getColorStateList(R.styleable.CustomToolBar_snb_text_btn_color);
        // The bottom line shows unless the XML or a style sets snb_show_bottom_line to false.
        this.isBottomLineShow = tintTypedArray.getBoolean(R.styleable.CustomToolBar_snb_show_bottom_line, true);
        this.mNavBtnBgSelectDrawable = tintTypedArray.getDrawable(R.styleable.CustomToolBar_snb_btn_bg_select);
        // The button background and text color fall back to these when the XML, the theme and
        // the default style leave them unset.
        this.mNavBtnBgSelectDrawable = this.mNavBtnBgSelectDrawable == null ? getResources().getDrawable(R.drawable.eview_select_bg_btn) : this.mNavBtnBgSelectDrawable;
        this.mNavTextBtnColor = this.mNavTextBtnColor == null ? ColorStateList.valueOf(-16777216) : this.mNavTextBtnColor;
        tintTypedArray.recycle();
    }

    private void initView() {
        this.backBtn = findViewById(R.id.img_back_btn);
        setBackBtnIcon(this.mBackBtnDrawable);
        this.leftIcon = findViewById(R.id.img_left_icon);
        setLeftIcon(this.mLeftIconDrawable);
        this.leftTextBtn = findViewById(R.id.tv_left_btn);
        setLeftTextTitle(this.mLeftTextBtnTitle);
        this.titleView = findViewById(R.id.tv_title);
        setNavTitle(this.mTitle);
        setNavTitleColor(this.mTitleColor);
        this.rightTextBtn = findViewById(R.id.tv_right_btn);
        setRightTextTitle(this.mRightTextBtnTitle);
        // Placed after rightTextBtn is found, since it colors the left and right text buttons
        // together.
        setNavTextBtnColor(this.mNavTextBtnColor);
        this.rightImgBtn = findViewById(R.id.img_right_btn);
        setRightImgBtnIcon(this.mRightImgBtnDrawable);
        this.bottomLine = findViewById(R.id.tv_bottom_line);
        showBottomLine(this.isBottomLineShow);
        // Must stay last, as it sets backgrounds on five buttons that are all looked up above.
        setNavBtnBgSelectDrawable(this.mNavBtnBgSelectDrawable);
    }

    @Deprecated
    public void setNavTextBackground(Drawable background) {
    }

    public String getLeftTextTitle() {
        // Returns the title stored by setLeftTextTitle, so it matches the button's text.
        return StringUtils.isEmpty(this.mLeftTextBtnTitle) ? "" : this.mLeftTextBtnTitle;
    }

    public String getNavTitle() {
        // After setNavTitle(SpannableString), this still returns the previous String title,
        // because that overload changes only the view.
        return this.mTitle;
    }

    public String getRightTextTitle() {
        return StringUtils.isEmpty(this.mRightTextBtnTitle) ? "" : this.mRightTextBtnTitle;
    }

    public boolean isBottomLineShow() {
        return this.isBottomLineShow;
    }

    public void setBackBtnClickListener(OnClickListener onClickListener) {
        this.backBtn.setOnClickListener(onClickListener);
    }

    public void setBackBtnIcon(int resId) {
        // A resId of 0 or below clears the icon and hides the button instead of loading a
        // resource.
        this.mBackBtnDrawable = resId <= 0 ? null : getResources().getDrawable(resId);
        setBackBtnIcon(this.mBackBtnDrawable);
    }

    public void setLeftIcon(int resId) {
        this.mLeftIconDrawable = resId <= 0 ? null : getResources().getDrawable(resId);
        setLeftIcon(this.mLeftIconDrawable);
    }

    public void setLeftIconClickListener(OnClickListener onClickListener) {
        this.leftIcon.setOnClickListener(onClickListener);
    }

    public void setLeftTextBtnClickListener(OnClickListener onClickListener) {
        this.leftTextBtn.setOnClickListener(onClickListener);
    }

    public void setLeftTextTitle(String leftTextBtnTitle) {
        // Normalizing to an empty string keeps the stored title, the shown text and the visibility
        // check in agreement; an empty title hides the button.
        if (StringUtils.isEmpty(leftTextBtnTitle)) {
            leftTextBtnTitle = "";
        }
        this.mLeftTextBtnTitle = leftTextBtnTitle;
        this.leftTextBtn.setText(leftTextBtnTitle);
        this.leftTextBtn.setVisibility(StringUtils.isEmpty(this.mLeftTextBtnTitle) ? GONE : VISIBLE);
    }

    public void setNavBtnBgSelectDrawable(Drawable navBtnBgSelectDrawable) {
        this.mNavBtnBgSelectDrawable = navBtnBgSelectDrawable;
        // Each view gets its own copy from copyDrawable; passing null clears all five backgrounds.
        this.leftIcon.setBackground(copyDrawable(this.mNavBtnBgSelectDrawable));
        this.leftTextBtn.setBackground(copyDrawable(this.mNavBtnBgSelectDrawable));
        this.rightImgBtn.setBackground(copyDrawable(this.mNavBtnBgSelectDrawable));
        this.backBtn.setBackground(copyDrawable(this.mNavBtnBgSelectDrawable));
        this.rightTextBtn.setBackground(copyDrawable(this.mNavBtnBgSelectDrawable));
    }

    public void setNavTextBtnColor(@ColorInt int color) {
        // Wraps one color in a ColorStateList, so the text buttons lose any pressed or disabled
        // color variants.
        setNavTextBtnColor(ColorStateList.valueOf(color));
    }

    public void setNavTextBtnColor(ColorStateList navTextBtnColor) {
        this.mNavTextBtnColor = navTextBtnColor;
        this.leftTextBtn.setTextColor(navTextBtnColor);
        this.rightTextBtn.setTextColor(navTextBtnColor);
    }

    public void setNavTitle(SpannableString title) {
        this.titleView.setText(title);
    }

    public void setNavTitle(String title) {
        this.mTitle = StringUtils.isEmpty(title) ? "" : title;
        this.titleView.setText(title);
    }

    public void setNavTitleColor(@ColorInt int color) {
        this.mTitleColor = color;
        this.titleView.setTextColor(color);
    }

    public void setRightImgBtnClickListener(OnClickListener onClickListener) {
        this.rightImgBtn.setOnClickListener(onClickListener);
    }

    public void setRightImgBtnIcon(int resId) {
        // Here only a resId of exactly 0 is treated as no icon; any other id is passed to
        // getDrawable.
        this.mRightImgBtnDrawable = resId == 0 ? null : getResources().getDrawable(resId);
        setRightImgBtnIcon(this.mRightImgBtnDrawable);
    }

    public void setRightTextBtnClickListener(OnClickListener onClickListener) {
        this.rightTextBtn.setOnClickListener(onClickListener);
    }

    public void setRightTextTitle(String rightTextBtnTitle) {
        if (StringUtils.isEmpty(rightTextBtnTitle)) {
            rightTextBtnTitle = "";
        }
        this.mRightTextBtnTitle = rightTextBtnTitle;
        this.rightTextBtn.setText(rightTextBtnTitle);
        this.rightTextBtn.setVisibility(StringUtils.isEmpty(this.mRightTextBtnTitle) ? GONE : VISIBLE);
    }

    public void showBottomLine(boolean bottomLineShow) {
        this.isBottomLineShow = bottomLineShow;
        // GONE rather than INVISIBLE, so a hidden line takes up no space.
        this.bottomLine.setVisibility(bottomLineShow ? VISIBLE : GONE);
    }

    public void setBackBtnIcon(Drawable backBtnDrawable) {
        this.mBackBtnDrawable = backBtnDrawable;
        this.backBtn.setImageDrawable(backBtnDrawable);
        // Visibility follows the stored drawable, so whether the back button shows at start
        // depends on snb_back_btn resolving to a drawable.
        this.backBtn.setVisibility(this.mBackBtnDrawable == null ? GONE : VISIBLE);
    }

    public void setLeftIcon(Drawable leftIconDrawable) {
        this.mLeftIconDrawable = leftIconDrawable;
        this.leftIcon.setImageDrawable(leftIconDrawable);
        // A null drawable hides the left icon, and with it the icon's click target.
        this.leftIcon.setVisibility(this.mLeftIconDrawable == null ? GONE : VISIBLE);
    }

    public void setRightImgBtnIcon(Drawable rightImgBtnDrawable) {
        this.mRightImgBtnDrawable = rightImgBtnDrawable;
        this.rightImgBtn.setImageDrawable(rightImgBtnDrawable);
        // The resId path lands here with null for a resId of 0, which hides the right image
        // button.
        this.rightImgBtn.setVisibility(this.mRightImgBtnDrawable == null ? GONE : VISIBLE);
    }
}
