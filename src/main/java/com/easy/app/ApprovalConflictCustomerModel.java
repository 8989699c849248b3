/*
 * Fetches one page of conflict-review customer records by GET with task, case, user, page and
 * limit parameters, and hands the list or an error message to a DataCallback.
 */
package com.easy.app;

import com.easy.he.bean.ApprovalConflictCustomerBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 冲突审核客户
 **/

public class ApprovalConflictCustomerModel extends ConflictListApi {

    @Override
    public void getListData(String taskId, String caseId, String userId, int page, int limit, final DataCallback<List<ApprovalConflictCustomerBean>> callback) {
        // The request is tagged with its own URL, so cancelling by that tag first drops any
        // earlier request still in flight and only the newest page reaches the callback.
        cancelRequest(UrlConfig.ProcessUrls.conflictCustomerUrl);
        OkGo.<BaseObjectBean<List<ApprovalConflictCustomerBean>>>get(UrlConfig.ProcessUrls.conflictCustomerUrl)
                .tag(UrlConfig.ProcessUrls.conflictCustomerUrl)
                .params("taskId", taskId)
                .params("caseId", caseId)
                .params("userId", userId)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseObjectBean<List<ApprovalConflictCustomerBean>>>() {
                    @Override
                    protected void onFailure(String message) {
                        if (callback != null) {
                            // No status code reaches this method, so errors are always reported
                            // with code 0.
                            callback.onError(0, message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<ApprovalConflictCustomerBean>>> response) {
                        if (callback != null) {
                            // Only the data field of the wrapped body is passed on.
                            callback.onSuccessed(response.body().getData());
                        }
                    }
                });
    }

}
