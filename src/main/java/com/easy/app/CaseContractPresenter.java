/*
 * Shows a case's contract list, deletes contracts and downloads contract files for a view. It
 * reads the logged-in user's id once, in the constructor, and hands each request to a
 * ContractModel2. Each reply goes to the matching success or failure method on the view, but only
 * if a view is still attached. Refresh and delete do nothing when the stored user id is empty,
 * while download runs without checking it.
 */
package com.easy.app;

import com.easy.he.bean.CaseContractBean;
import com.easy.he.global.HeGlobal;

import java.io.File;
import java.util.List;

public class CaseContractPresenter extends BasePresenter2 {
    /**
     * Set once at construction, so a later change of logged-in user is not seen by this presenter.
     */
    private String userId;

    public CaseContractPresenter() {
        userId = HeGlobal.getLoginBean().getUser().getUserId();
    }

    @Override
    protected ContractModel createModel() {
        return new ContractModel2();
    }

    /**
     * 获取案件合同列表
     */
    @Override
    public void refresh(String caseId) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // The model gets the case id with the cached user id, and the reply arrives later through
        // the callback.
        getModel().refresh(caseId, userId, new DataCallback<List<CaseContractBean>>() {
            @Override
            public void onSuccessed(List<CaseContractBean> data) {
                // The reply is asynchronous, so it is dropped when no view is attached by the time
                // it arrives.
                if (getView() != null)
                    getView().refreshSucceed(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null)
                    getView().refreshFailed(msg);
            }
        });
    }

    /**
     * 删除合同
     */
    @Override
    public void delete(String contractId) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        getModel().delete(contractId, userId, new DataCallback<String>() {
            @Override
            public void onSuccessed(String data) {
                if (getView() != null)
                    getView().deleteSucceed();
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null)
                    getView().deleteFailed(msg);
            }
        });
    }

    /**
     * 下载合同
     */
    @Override
    public void download(String url, String fileName, String outPath) {
        // No user id is needed here: the url, file name and output path go straight to the model.
        getModel().download(url, fileName, outPath, new DataCallback<File>() {
            @Override
            public void onSuccessed(File file) {
                if (getView() != null) {
                    getView().downloadSucceed(file);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().downloadFailed(msg);
                }

            }
        });
    }

}
