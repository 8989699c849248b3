package com.easy.app;

import com.easy.he.global.HeGlobal;

/**
 * Asks whether the conflict step (type 0: the lawyer's, 1: ours) of a case is finished; the
 * server answers "1" when it is.
 */
public class CaseCheckPresenter extends ViewBoundPresenter<CaseCheckView, CheckModel> {

    @Override
    protected CheckModel createModel() {
        return new CaseCheckModel();
    }

    public void check(String caseId, int type) {
        getModel().check(HeGlobal.getUserId(), caseId, type, new DataCallback<String>() {
            @Override
            public void onSuccessed(String finished) {
                if (getView() == null) {
                    return;
                }
                if ("1".equals(finished)) {
                    getView().end();
                } else {
                    getView().notEnd();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().checkFailed(message);
                }
            }
        });
    }
}
