/*
 * Wraps a MaterialDialog that is built once in the constructor as an indeterminate progress
 * spinner with a message, "请稍候..." unless another is given; show and dismiss simply delegate to
 * it.
 */
package com.easy.he.view;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/*
  动画过场dialog
 */
public class ExcessiveDialog {

    private MaterialDialog loadingDialog;

    public ExcessiveDialog(Context context) {
        this(context, "请稍候...");
    }

    public ExcessiveDialog(Context context, String content) {
        // With cancelable(false), back presses and outside taps do not close the dialog, so the
        // caller must call dismiss itself.
        loadingDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .progress(true, 0)
                .content(content).build();
    }

    public void dismiss() {
        loadingDialog.dismiss();
    }

    public void show() {
        loadingDialog.show();
    }
}
