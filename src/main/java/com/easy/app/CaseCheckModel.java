/*
 * Asks the server over OkGo whether a case's conflict step is finished. It sends case id, user id
 * and type as query parameters and returns either the server's data string or the failure message,
 * with code 0, through the callback.
 */
package com.easy.app;

import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CaseCheckModel extends CheckModel {

    @Override
    public void check(String userId, String caseId, int type, DataCallback<String> callback) {
        // An earlier check still running under this URL is cancelled before this one starts.
        cancelRequest(UrlConfig.ProcessUrls.checkConflictUrl);
        OkGo.<BaseObjectBean<String>>get(UrlConfig.ProcessUrls.checkConflictUrl)
                .tag(UrlConfig.ProcessUrls.checkConflictUrl)
                .params("caseId", caseId)
                .params("userId", userId)
                .params("type", type)
                .execute(new BeanCallback<BaseObjectBean<String>>() {
                    @Override
                    protected void onFailure(String msg) {
                        callback.onError(0, msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        callback.onSuccessed(response.body().getData());
                    }
                });
    }
}
