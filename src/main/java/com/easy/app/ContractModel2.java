/*
 * Talks to the case agreement endpoints through OkGo: it lists the agreements of a case, downloads
 * an agreement file into a chosen folder, and deletes one agreement. Each request first records a
 * tag with addTag and is also tagged on the OkGo request with that same string. Every outcome goes
 * to an optional DataCallback, with error code 0 on each failure path.
 */
package com.easy.app;

import com.easy.he.bean.CaseContractBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

public class ContractModel2 extends ContractModel {

    @Override
    public void refresh(String caseId, String userId, final DataCallback<List<CaseContractBean>> callback) {
        // The URL is both recorded with addTag and set as the request tag, so the request can be
        // found by that same string.
        addTag(UrlConfig.CaseUrls.caseAgreementListUrl);
        PostRequest<BaseObjectBean<List<CaseContractBean>>> requestPost = OkGo.<BaseObjectBean<List<CaseContractBean>>>post(UrlConfig.CaseUrls.caseAgreementListUrl).tag(UrlConfig.CaseUrls.caseAgreementListUrl);
        // Both ids are sent as form parameters; on success only the data field of the parsed
        // BaseObjectBean is passed on, and failures reach the callback as code 0 with the message
        // from JsonCallback.
        requestPost.params("caseId", caseId).params("userId", userId).execute(new JsonCallback<BaseObjectBean<List<CaseContractBean>>>() {
            @Override
            public void onSuccess(Response<BaseObjectBean<List<CaseContractBean>>> response) {
                if (callback != null) {
                    callback.onSuccessed(response.body().getData());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(0, msg);
                }
            }
        });
    }

    @Override
    public void download(String filePath, String outName, String outDir, final DataCallback<File> callback) {
        // A download is tagged by its own file URL, so each file gets a separate tag instead of
        // one shared endpoint tag.
        addTag(filePath);
        GetRequest<File> request = OkGo.<File>get(filePath).tag(filePath);
        // FileCallback saves the body into outDir under outName, and the caller receives the
        // absolute form of the saved file.
        request.execute(new FileCallback(outDir, outName) {
            @Override
            public void onError(Response<File> response) {
                // Super runs first so FileCallback's own error handling still happens before the
                // fixed failure message is sent with code 0.
                super.onError(response);
                if (callback != null) {
                    callback.onError(0, "下载文件失败");
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                if (callback != null) {
                    callback.onSuccessed(response.body().getAbsoluteFile());
                }
            }
        });
    }


    @Override
    public void delete(String id, String userId, final DataCallback<String> callback) {
        addTag(UrlConfig.CaseUrls.delCaseAgreementUrl);
        PostRequest<BaseObjectBean<String>> request = OkGo.<BaseObjectBean<String>>post(UrlConfig.CaseUrls.delCaseAgreementUrl).tag(UrlConfig.CaseUrls.delCaseAgreementUrl);
        // Sends the agreement id and user id; the success value is the data string from the parsed
        // response.
        request.params("id", id).params("userId", userId).execute(new JsonCallback<BaseObjectBean<String>>() {
            @Override
            public void onSuccess(Response<BaseObjectBean<String>> response) {
                if (callback != null) {
                    callback.onSuccessed(response.body().getData());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(0, msg);
                }
            }
        });
    }
}
