/*
 * Fetches one page of case records for a conflict check from a fixed URL and hands the list or the
 * error text to the caller's callback. The request carries the case, customer and user IDs, the
 * ownership flag, the page and the page size as query parameters.
 */
package com.easy.app;

import com.easy.he.bean.CaseListBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CaseListModelImpl extends CaseListModel {
    @Override
    public void getListData(String caseId,String customerId,String userId,int isOur,int page,int limit, DataCallback<List<CaseListBean>> callback) {
        // The URL also serves as the request tag, so this cancel call targets requests started
        // earlier by this method.
        cancelRequest(UrlConfig.ProcessUrls.conflictCustomerCaseTableUrl);
        OkGo.<BaseObjectBean<List<CaseListBean>>>get(UrlConfig.ProcessUrls.conflictCustomerCaseTableUrl)
                .tag(UrlConfig.ProcessUrls.conflictCustomerCaseTableUrl)
                .params("caseId", caseId)
                .params("customerId", customerId)
                .params("userId", userId)
                .params("isOur", isOur)
                .params("page", page)
                .params("limit", limit)
                .execute(new BeanCallback<BaseObjectBean<List<CaseListBean>>>() {
                    @Override
                    public void onSuccess( Response<BaseObjectBean<List<CaseListBean>>> response) {
                        if (callback != null) callback.onSuccessed(response.body().getData());
                    }

                    @Override
                    protected void onFailure(String error) {
                        // Failures always report code 0; only the message text reaches the caller.
                        if (callback != null) callback.onError(0,error);
                    }
                });
    }
}
