/*
 * Fragment base that adds a cached loading tip dialog and a two-button confirmation dialog. In
 * showConfirmDialog, the cancel action only dismisses. The confirm action calls the
 * ConfirmListener, if one is given, and then dismisses.
 */
package com.easy.he.base;

import com.easy.mvp.base.view.BaseFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseDialogFragment extends BaseFragment {

  private QMUITipDialog mTipDialog;

  protected QMUITipDialog createLoadingDialog() {
    // Built once with the fragment's context and reused on later calls.
    if (mTipDialog == null) {
      mTipDialog = new QMUITipDialog.Builder(getContext())
          .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
          .setTipWord("请稍候...").create();
    }
    return mTipDialog;
  }

  protected void showConfirmDialog(String content,
                                   ConfirmListener listener) {
    new QMUIDialog.MessageDialogBuilder(getContext())
        .setMessage(content).addAction("取消", (dialog1, index) -> {
          dialog1.dismiss();
        }).addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
            (dialog1, index) -> {
              // A null listener still lets the confirm button close the dialog.
              if (listener != null) {
                listener.onConfirmBtnClick();
              }
              dialog1.dismiss();
            })
        .show();
  }

  public interface ConfirmListener {
    void onConfirmBtnClick();
  }

}
