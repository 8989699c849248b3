/*
 * Passes or rejects an approval task through a TaskApproveModel, adding the signed-in user's id,
 * and reports the outcome to the view if one is still attached.
 */
package com.easy.app;

import com.easy.he.global.HeGlobal;

/**
 * Passes (ispass 1) or rejects (ispass 0) a task with the chosen opinion.
 */
public class ApprovePostPresenter extends ApprovePresenter {

    @Override
    protected ApproveModel createModel() {
        return new TaskApproveModel();
    }

    @Override
    public void approvePass(String id, String confirmInfo) {
        approve(id, 1, confirmInfo);
    }

    @Override
    public void approveNotPass(String id, String confirmInfo) {
        approve(id, 0, confirmInfo);
    }

    /**
     * Both public methods end here and differ only in isPass: 1 passes, 0 rejects.
     */
    private void approve(String taskId, int isPass, String comment) {
        getModel().approve(taskId, isPass, comment, HeGlobal.getUserId(), new DataCallback<String>() {
            @Override
            public void onSuccessed(String msg) {
                // The view may have detached while the request ran, so each callback checks it
                // first.
                if (getView() != null) {
                    getView().approveSucceed(msg);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().approveFailed(message);
                }
            }
        });
    }
}
