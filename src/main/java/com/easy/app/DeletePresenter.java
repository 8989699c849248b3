/*
 * Binds an XgDeleteView to a DeleteApi; subclasses implement deleteXG per user id.
 */
package com.easy.app;

public  abstract class DeletePresenter extends ViewBoundPresenter<XgDeleteView, DeleteApi> {
    public abstract void deleteXG(String userId);
}
