/*
 * Lets a dialog report that it closed, closed with back navigation, or showed its back button.
 */
package com.easy.app;

public interface DialogCallback {

    void onDialogClose();

    void onDialogCloseAndBack();

    void onBackBtnShown();
}
