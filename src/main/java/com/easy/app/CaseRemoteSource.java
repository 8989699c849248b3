/*
 * Fetches case lists from the case-list endpoint with OkGo GET requests and passes the unwrapped
 * list to a DataCallback. Both methods record the URL with setUrl, tag the request with that same
 * URL, and send the user id, paging fields and a fixed hasCaseNumber of 1. The success data or
 * failure message goes to the callback only when the callback is non-null. queryData sends the
 * same request with extra filter fields.
 */
package com.easy.app;

import com.easy.he.bean.CaseListBean;
import com.easy.mvp.base.model.BaseObjectBean;
import com.easy.he.global.UrlConfig.CaseUrls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CaseRemoteSource extends CaseDataSource {
    @Override
    public void loadData(String userId, int caseType, int pageSize, DataCallback<List<CaseListBean>> callback) {
        // The URL is recorded on the base data source before the request is sent.
        setUrl(CaseUrls.caseListUrl);
        // The caseType argument is sent as the page parameter and pageSize as limit.
        OkGo.<BaseObjectBean<List<CaseListBean>>>get(CaseUrls.caseListUrl)
                .tag(CaseUrls.caseListUrl)
                .params("userId", userId)
                .params("page", caseType)
                .params("limit", pageSize)
                .params("hasCaseNumber", 1)
                .execute(new JsonCallback<BaseObjectBean<List<CaseListBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<CaseListBean>>> response) {
                        if (callback != null) {
                            // Only getData() of the body is forwarded, so the callback receives
                            // the bare list rather than the wrapper object.
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        if (callback != null) {
                            // Every failure is reported with code 0 and the message JsonCallback
                            // supplies.
                            callback.onError(0, errMsg);
                        }
                    }

                });
    }

    @Override
    public void queryData(String userId, String caseNo, String caseTimeStart, String caseTimeEnd,
                          String clientName, String opposeName, int caseType, int pageSize,
                          DataCallback<List<CaseListBean>> callback) {
        setUrl(CaseUrls.caseListUrl);
        // caseTimeStart is sent as approveTime and caseTimeEnd as caseAcceptanceTime. As in
        // loadData, caseType becomes page and pageSize becomes limit.
        OkGo.<BaseObjectBean<List<CaseListBean>>>get(CaseUrls.caseListUrl)
                .tag(CaseUrls.caseListUrl)
                .params("userId", userId)
                .params("caseNumber", caseNo)
                .params("approveTime", caseTimeStart)
                .params("caseAcceptanceTime", caseTimeEnd)
                .params("clientName", clientName)
                .params("otherLitigantName", opposeName)
                .params("page", caseType)
                .params("limit", pageSize)
                .params("hasCaseNumber", 1)
                .execute(new JsonCallback<BaseObjectBean<List<CaseListBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<CaseListBean>>> response) {
                        if (callback != null) {
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        if (callback != null) {
                            callback.onError(0, errMsg);
                        }
                    }

                });
    }
}
