/*
 * Button callback that only closes its own dialog; the handler given to the constructor is not
 * stored.
 */
package com.easy.app;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissClickListener implements MaterialDialog.SingleButtonCallback {
    DismissClickListener(DownloadProgressHandler downloadProgressHandler) {
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
