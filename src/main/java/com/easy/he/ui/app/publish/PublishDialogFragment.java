/*
 * Shows a bottom-anchored dialog that fills the window, with the logged-in user's name and avatar
 * and two options, and reports which option was tapped. The getPublishDialogFragment factory
 * stores a chat flag in the fragment arguments, and onCreateDialog reads it back to pick one of
 * two titles. onCreateDialog builds the Dialog by hand, then bindAction wires the dismiss text and
 * the two option rows. A listener set through setClickListener gets true for ll_open and false for
 * ll_no_open; without one, either option only dismisses. The ImmersionBar created with the dialog
 * is kept in a field so onDestroy can release it.
 */
package com.easy.he.ui.app.publish;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easy.he.R;
import com.easy.he.global.HeGlobal;
import com.easy.he.util.c;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.gyf.barlibrary.ImmersionBar;

public class PublishDialogFragment extends DialogFragment {

    /**
     * Argument key that the factory writes and onCreateDialog reads to choose the title.
     */
    private static final String BUNDLE_ISCHAT = "isChat";
    private LinearLayout mLlOpen;
    private TextView mIvDismiss;
    private ImmersionBar mImmersionBar;
    /**
     * May be null; in that case the option clicks in bindAction only call dismiss().
     */
    OnTypeClickListener mClickListener;
    private LinearLayout mLlNoOpen;

    public interface OnTypeClickListener {
        /**
         * Called with true when ll_open is tapped and false when ll_no_open is tapped, always
         * before the dialog is dismissed.
         */
        void onTypeCilck(boolean isOpen);
    }

    /**
     * The flag goes into the arguments Bundle rather than a field because the framework restores
     * arguments when it recreates the fragment.
     */
    public static PublishDialogFragment getPublishDialogFragment(boolean isChat) {
        PublishDialogFragment fragment = new PublishDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_ISCHAT, isChat);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClickListener(OnTypeClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null if onCreateDialog never ran, so the check avoids a
        // NullPointerException.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 创建自定义样式的dialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_publish_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvDismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        mLlOpen = (LinearLayout) view.findViewById(R.id.ll_open);
        CircularImageView civHead = (CircularImageView) view.findViewById(R.id.civ_head);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        mLlNoOpen = (LinearLayout) view.findViewById(R.id.ll_no_open);
        // With no arguments, for example when the fragment is built with the plain constructor,
        // the title keeps whatever the layout defines.
        if (getArguments() != null){
            if (getArguments().getBoolean(BUNDLE_ISCHAT)){
                tvTitle.setText("您想以何种身份进入密谈");
            }else {
                tvTitle.setText("您想以何种身份发布");
            }
        }
        // Requires a logged-in user, because the login bean and its user are dereferenced without
        // null checks.
        tvName.setText(HeGlobal.getLoginBean().getUser().getUserName());
        c.loadImageHead(getActivity(), HeGlobal.getLoginBean().getUser().getUserImg(),civHead);


        Dialog menuDialog = new Dialog(getActivity(), R.style.style_dialog);
        menuDialog.setContentView(view);
        menuDialog.show();

        Window dialogWindow = menuDialog.getWindow();
        if (dialogWindow != null) {
            // Gravity, zero decor padding and MATCH_PARENT in both directions make the content
            // fill the whole window, anchored from the bottom.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
            lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lParams);
        }
        // Bound to both the activity and this dialog; stored so that onDestroy can destroy it.
        mImmersionBar = ImmersionBar.with(getActivity(),menuDialog,"BaseDialog");
        mImmersionBar.init();
        // Must run after the findViewById calls above, because it dereferences mIvDismiss, mLlOpen
        // and mLlNoOpen.
        bindAction();
        return menuDialog;
    }

    private void bindAction() {
        // The dismiss text closes the dialog without notifying the listener; only the two option
        // rows report a choice.
        mIvDismiss.setOnClickListener(v ->{
           dismiss();
        });
        mLlOpen.setOnClickListener( v -> {
            if (mClickListener != null) {
                mClickListener.onTypeCilck(true);
            }
            dismiss();
        });
        mLlNoOpen.setOnClickListener( v -> {
            if (mClickListener != null) {
                mClickListener.onTypeCilck(false);
            }
            dismiss();
        });
    }


}
