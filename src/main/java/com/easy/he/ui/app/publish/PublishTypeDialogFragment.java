/*
 * Full-screen dialog, anchored at the bottom, that asks the logged-in user which of two identities
 * to act under and shows their name and avatar. The factory stores an isChat flag, which only
 * changes the title text. onCreateDialog inflates the layout, fills in the views, builds and shows
 * the Dialog, sizes its window, starts the ImmersionBar and only then attaches the click handlers,
 * because those handlers use the view fields assigned there. Each option reports true or false to
 * the optional listener and then dismisses; cancel only dismisses.
 */
package com.easy.he.ui.app.publish;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.he.global.HeGlobal;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.gyf.barlibrary.ImmersionBar;

public class PublishTypeDialogFragment extends DialogFragment {
    private TextView cancelView;
    private LinearLayout trueOptionView;
    private LinearLayout falseOptionView;
    private OnTypeSelectListener listener;
    private ImmersionBar immersionBar;

    /**
     * Called with true when the ll_true_option row is tapped and with false for the
     * ll_false_option row.
     */
    public interface OnTypeSelectListener {
         void onTypeCilck(boolean isRealName);
    }

    private void bindClickListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        trueOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional: without one set through setClickListener, the tap only
                // closes the dialog.
                if (listener != null) {
                    listener.onTypeCilck(true);
                }
                dismiss();
            }
        });

        falseOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTypeCilck(false);
                }
                dismiss();
            }
        });
    }


    /**
     * The flag goes into the arguments Bundle so it survives the fragment being recreated. A
     * fragment created without arguments keeps the title text from the layout.
     */
    public static PublishTypeDialogFragment getPublishDialogFragment(boolean isChat) {
        PublishTypeDialogFragment fragment = new PublishTypeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChat", isChat);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle_Transparent_Grey);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_publish_type_select, null);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        trueOptionView = rootView.findViewById(R.id.ll_true_option);
        CircularImageView imageView = rootView.findViewById(R.id.iv_content);
        TextView name = rootView.findViewById(R.id.tv_name);
        falseOptionView = rootView.findViewById(R.id.ll_false_option);
        if (getArguments() != null) {
            if (getArguments().getBoolean("isChat", false)) {
                tvTitle.setText("您想以何种身份进入密谈");
            } else {
                tvTitle.setText("您想以何种身份发布");
            }
        }
        // Name and avatar come from HeGlobal's login bean, so a logged-in user is expected by the
        // time the dialog is built.
        name.setText(HeGlobal.getLoginBean().getUser().getUserName());
        ImageLoader2.loadImageHead(getActivity(),HeGlobal.getLoginBean().getUser().getUserImg(),imageView);

        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle_Transparent_FullScreen);
        dialog.setContentView(rootView);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // The window covers the whole screen with no decor padding. Where the content sits
            // comes from the layout and the bottom gravity.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }

        immersionBar = ImmersionBar.with(getActivity(), dialog, "BaseDialog");
        immersionBar.init();

        bindClickListeners();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bar is created only in onCreateDialog, so it can still be null here if no dialog was
        // ever built.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    public void setClickListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }
}
