/*
 * Compound comment box inflated from view_bottom_input that switches between a shrunk state (edit
 * icon, 40dp single-line field) and an extended state (100dp field with start gravity, llCenter
 * shown, optional picture preview). Gaining focus on the text field extends it, and shrinkView
 * collapses it again. showPicture records an original and a thumbnail path, and imgUrl follows one
 * of them depending on the checkbox. The send buttons pass the trimmed text and imgUrl to the
 * ButtonClickListener. The constructor inflates first, then reads attributes, then initView
 * applies them, then bindEvent wires the listeners.
 */
package com.easy.he.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.easy.app.DensityUtils;
import com.easy.app.KeyboardUtils;
import com.easy.app.LogUtils;
import com.easy.he.R;
import com.easy.app.StringUtils;
import com.fyj.easylinkingutils.listener.OnSubClickListener;

/**
 * <p>
 * 类描述：底部评论框：包含：收缩、扩大显示，带图片区域可选
 */

public class BottomInputView extends LinearLayout {

    private ImageView ivEdit;
    private EditText etContent;
    private LinearLayout llCenter;
    private TextView tvTextNum;
    private ImageView albumBtn;
    private ImageView photographBtn;
    private ImageView fileBtn;
    private TextView leftSendBtn;
    private TextView rightSendBtn;
    private RelativeLayout rlBottom;
    private ImageView ivPicture;
    private ImageView deleteBtn;
    private CheckBox cbOriginal;

    /**
     * Glide options that show the same placeholder while loading and on load errors.
     */
    private RequestOptions options;

    /**
     * 0 hides the character counter and adds no length filter; otherwise input is capped at this
     * many characters.
     */
    private int editMaxLength;
    private String shrinkHint;
    private String extendHint;
    /**
     * Hint used on the next focus gain; reset to extendHint when focus is lost, so a hint set by
     * extendView(String) applies to one editing session only.
     */
    private String extendReplyHint;
    private String leftSendText;
    private String rightSendText;
    private boolean isShowFileBtn;
    private boolean isShowAlbumBtn;
    private boolean isShowPhotographBtn;
    private boolean isShowLeftSendBtn;

    /**
     * Path reported on send and by getPicturePath; it is null after the delete button and "" after
     * clearData.
     */
    private String imgUrl="";
    /**
     * Paths from the most recent showPicture, kept so the checkbox can switch imgUrl between them
     * later.
     */
    private String originalUrl="";
    private String thumbnail="";

    private ButtonClickListener onBtnClickListener;

    public BottomInputView(Context context) {
        this(context, null);
    }

    public BottomInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before initView, which applies the fields it reads. When built without
     * attributes, every field keeps its Java default: max length 0 hides the counter, hints are
     * null and all buttons, including the left send button, start hidden.
     */
    public BottomInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_bottom_input, this);
        initAttrs(context, attrs);
        initView();
        bindEvent();
    }

    private void bindEvent() {
        // Focus gain switches to the extended layout and shows the preview area again if a picture
        // path is still set; focus loss only resets the reply hint and does not shrink the view.
        etContent.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ivEdit.setVisibility(GONE);
                setExtendHint(extendReplyHint);
                llCenter.setVisibility(VISIBLE);
                if(!StringUtils.isEmpty(imgUrl)){
                    rlBottom.setVisibility(VISIBLE);
                }
            } else {
                extendReplyHint = extendHint;
            }
        });

        // Hides the preview and sets imgUrl to null; originalUrl and thumbnail are kept, so
        // toggling the checkbox afterwards sets a path again without showing the preview.
        deleteBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                rlBottom.setVisibility(GONE);
                imgUrl = null;
            }
        });

        // Checked prefers the original, falls back to the thumbnail, and uses "" when both are
        // empty; unchecked uses the thumbnail as is. Example: original "" and thumbnail "t"
        // checked gives "t". Only imgUrl changes here; the preview keeps the image loaded by
        // showPicture.
        cbOriginal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(!StringUtils.isEmpty(originalUrl)&&!StringUtils.isEmpty(thumbnail)){
                    imgUrl = originalUrl;
                }else if(StringUtils.isEmpty(originalUrl)&&!StringUtils.isEmpty(thumbnail)){
                    imgUrl = thumbnail;
                }else if(!StringUtils.isEmpty(originalUrl)&&StringUtils.isEmpty(thumbnail)){
                    imgUrl = originalUrl;
                }else if(StringUtils.isEmpty(originalUrl)&&StringUtils.isEmpty(thumbnail)){
                    imgUrl = "";
                }
            } else {
                imgUrl = thumbnail;
            }
        });

        // The album, photograph and file buttons forward their clicks only when a listener is set;
        // otherwise clicks do nothing.
        albumBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                if(onBtnClickListener!=null){
                    onBtnClickListener.onAlbumClick(view);
                }
            }
        });

        photographBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                if(onBtnClickListener!=null){
                    onBtnClickListener.onPhotographClick(view);
                }
            }
        });

        fileBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                if(onBtnClickListener!=null){
                    onBtnClickListener.onFileClick(view);
                }
            }
        });

        leftSendBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                if(onBtnClickListener!=null){
                    // Passes the trimmed text after StringUtils.removeEmpty together with the
                    // currently selected picture path, which may be "" or null.
                    onBtnClickListener.onLeftSendClick(view, StringUtils.removeEmpty(etContent.getText().toString().trim()), imgUrl);
                }
            }
        });

        rightSendBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                if(onBtnClickListener!=null){
                    onBtnClickListener.onRightSendClick(view, StringUtils.removeEmpty(etContent.getText().toString().trim()), imgUrl);
                }
            }
        });
    }

    /**
     * Defaults: max length 800, left send button shown, file, album and photograph buttons hidden.
     * extendReplyHint starts as extendHint so the first focus shows the configured extended hint.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomInputView);
            editMaxLength = typedArray.getInt(R.styleable.BottomInputView_editMaxLength, 800);
            shrinkHint = typedArray.getString(R.styleable.BottomInputView_shrinkHint);
            extendHint = typedArray.getString(R.styleable.BottomInputView_extendHint);
            leftSendText = typedArray.getString(R.styleable.BottomInputView_leftSendText);
            rightSendText = typedArray.getString(R.styleable.BottomInputView_rightSendText);
            isShowFileBtn = typedArray.getBoolean(R.styleable.BottomInputView_isShowFileBtn, false);
            isShowAlbumBtn = typedArray.getBoolean(R.styleable.BottomInputView_isShowAlbumBtn, false);
            isShowPhotographBtn = typedArray.getBoolean(R.styleable.BottomInputView_isShowPhotographBtn, false);
            isShowLeftSendBtn = typedArray.getBoolean(R.styleable.BottomInputView_isShowLeftSendBtn, true);
            typedArray.recycle();
            extendReplyHint = extendHint;
        }
    }

    /**
     * Applies the attribute values and leaves the view in the shrunk state via setShrinkHint;
     * llCenter keeps whatever visibility the layout gives it.
     */
    private void initView() {
        ivEdit = findViewById(R.id.iv_edit);
        etContent = findViewById(R.id.et_content);
        llCenter = findViewById(R.id.ll_center);
        tvTextNum = findViewById(R.id.tv_text_num);
        albumBtn = findViewById(R.id.btn_album);
        photographBtn = findViewById(R.id.btn_photograph);
        fileBtn = findViewById(R.id.btn_file);
        leftSendBtn = findViewById(R.id.btn_left_send);
        rightSendBtn = findViewById(R.id.btn_right_send);
        rlBottom = findViewById(R.id.rl_bottom);
        ivPicture = findViewById(R.id.iv_picture);
        deleteBtn = findViewById(R.id.iv_delete);
        cbOriginal = findViewById(R.id.cb_select);

        options = new RequestOptions()
                .placeholder(R.drawable.placeholder_comment_img)
                .error(R.drawable.placeholder_comment_img);

        setEditMaxLength(editMaxLength);
        setShrinkHint(shrinkHint);
        setLeftSendText(leftSendText);
        setRightSendText(rightSendText);
        showFileButton(isShowFileBtn);
        showAlbumButton(isShowAlbumBtn);
        showPhotographButton(isShowPhotographBtn);
        showLeftSendButton(isShowLeftSendBtn);
    }

    /**
     * Clears the text and the picture path but leaves the preview's visibility and the stored
     * original and thumbnail paths as they are.
     */
    public void clearData(){
        etContent.setText("");
        imgUrl = "";
    }

    /**
     * Only hides the edit icon and requests focus; the extended hint and llCenter come from the
     * focus listener, which runs when focus actually changes.
     */
    public void extendView() {
        ivEdit.setVisibility(GONE);
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        KeyboardUtils.showSoftInput(getContext(), etContent);
    }

    public void extendView(String extendReplyHint) {
        // Stored before requestFocus so the focus listener shows this hint instead of extendHint.
        this.extendReplyHint = extendReplyHint;
        ivEdit.setVisibility(GONE);
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        KeyboardUtils.showSoftInput(getContext(), etContent);
    }


    /**
     * Trimmed only; unlike the send buttons it does not apply StringUtils.removeEmpty.
     */
    public String getEditTextContent() {
        return etContent.getText().toString().trim();
    }

    public String getPicturePath() {
        return imgUrl;
    }

    /**
     * With a limit of 800 the counter reads "0/800" at first and "12/800" after 12 characters are
     * typed. Passing 0 hides the counter but does not remove a length filter set by an earlier
     * call.
     */
    public void setEditMaxLength(int editMaxLength) {
        this.editMaxLength = editMaxLength;
        if (editMaxLength == 0) {
            tvTextNum.setVisibility(GONE);
        } else {
            tvTextNum.setVisibility(VISIBLE);
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editMaxLength)});
            tvTextNum.setText(String.format("0/%s", editMaxLength));
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    tvTextNum.setText(String.format("%s/%s", s.length(), editMaxLength));
                }
            });
        }
    }

    /**
     * Besides the hint, switches the field to the extended layout: start gravity and a 100dp
     * height.
     */
    public void setExtendHint(String extendHint) {
        etContent.setHint(extendHint);
        etContent.setGravity(Gravity.START);
        etContent.setHeight(DensityUtils.dp2px(getContext(), 100));
    }

    public void setLeftSendText(String leftSendText) {
        leftSendBtn.setText(leftSendText);
    }

    public void setOnBtnClickListener(ButtonClickListener onSendClickListener) {
        this.onBtnClickListener = onSendClickListener;
    }

    public void setRightSendText(String rightSendText) {
        rightSendBtn.setText(rightSendText);
    }

    /**
     * Besides the hint, restores the shrunk layout: edit icon visible, text centered vertically,
     * 40dp height.
     */
    public void setShrinkHint(String shrinkHint) {
        ivEdit.setVisibility(VISIBLE);
        etContent.setHint(shrinkHint);
        etContent.setGravity(Gravity.CENTER_VERTICAL);
        etContent.setHeight(DensityUtils.dp2px(getContext(), 40));
    }


    public void showAlbumButton(boolean showAlbumButton) {
        albumBtn.setVisibility(showAlbumButton?VISIBLE:GONE);
    }

    public void showFileButton(boolean showFileButton) {
        fileBtn.setVisibility(showFileButton?VISIBLE:GONE);
    }

    public void showLeftSendButton(boolean showLeftSendButton) {
        leftSendBtn.setVisibility(showLeftSendButton?VISIBLE:GONE);
    }

    public void showPhotographButton(boolean showPhotographButton) {
        photographBtn.setVisibility(showPhotographButton?VISIBLE:GONE);
    }

    /**
     * Chooses imgUrl with the same rules as the checkbox listener. The preview is shown and loaded
     * with Glide only when at least one of the two paths is non-empty; otherwise its visibility is
     * left unchanged.
     */
    public void showPicture(String originalUrl,String thumbnail) {
        this.originalUrl = originalUrl;
        this.thumbnail = thumbnail;
        LogUtils.e(">>>originalUrl = " + originalUrl + "   >>>thumbnail" + thumbnail);
        if(cbOriginal.isChecked()){
            if(!StringUtils.isEmpty(originalUrl)&&!StringUtils.isEmpty(thumbnail)){
                imgUrl = originalUrl;
            }else if(StringUtils.isEmpty(originalUrl)&&!StringUtils.isEmpty(thumbnail)){
                imgUrl = thumbnail;
            }else if(!StringUtils.isEmpty(originalUrl)&&StringUtils.isEmpty(thumbnail)){
                imgUrl = originalUrl;
            }else if(StringUtils.isEmpty(originalUrl)&&StringUtils.isEmpty(thumbnail)){
                imgUrl = "";
            }
        } else {
            imgUrl = thumbnail;
        }
        if(!StringUtils.isEmpty(originalUrl)||!StringUtils.isEmpty(thumbnail)){
            rlBottom.setVisibility(VISIBLE);
            Glide.with(getContext()).load(imgUrl).apply(options).into(ivPicture);
        }
    }

    /**
     * Restores the shrunk hint and hides llCenter and the preview, but keeps imgUrl, so the next
     * focus gain shows the preview again if a path is set.
     */
    public void shrinkView() {
        setShrinkHint(shrinkHint);
        llCenter.setVisibility(GONE);
        rlBottom.setVisibility(GONE);
    }

    /**
     * 按钮点击回调
     * */
    public interface ButtonClickListener {

        void onAlbumClick(View view);

        void onPhotographClick(View view);

        void onFileClick(View view);

        /**
         * content is the trimmed text after StringUtils.removeEmpty; path is the current imgUrl.
         */
        void onLeftSendClick(View view, String content, String path);

        void onRightSendClick(View view, String content, String path);
    }
}
