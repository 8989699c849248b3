/*
 * Asks the model to delete the XG record for a user id and tells the attached view whether that
 * worked; empty ids are ignored, and a detached view gets no call.
 */
package com.easy.app;

public class XgPushPresenter extends DeletePresenter {

    @Override
    public void deleteXG(String uid) {
        if (StringUtils.isEmpty(uid)) return;
        getModel().deleteXG(uid, new DataCallback<String>() {

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) getView().deleteXGFailed();
            }

            @Override
            public void onSuccessed(String result) {
                if (getView() != null) getView().deleteXGSuccessed();
            }
        });
    }

    @Override
    protected DeleteApi createModel() {
        return new XgModelImpl();
    }
}
