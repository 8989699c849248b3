/*
 * Fetches pages of the four approval tables and cancels an application over OkGo. The four table
 * getters differ only in their URL and all feed one private helper. That helper cancels any
 * request still running under that URL, tags the new one with it, and sends the filters as query
 * parameters. Results and failure messages go to the caller's DataCallback, and every failure here
 * passes error code 0.
 */
package com.easy.app;

import com.easy.he.bean.ApprovalBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ApprovalTableModelImpl extends ApprovalTableModel {

    @Override
    public void getGoingTable(int page, int limit, int status, String userId, String processKey, String taskKey, String key, DataCallback<List<ApprovalBean>> callback) {
        // The interface gives status before userId, but table takes userId first, so the two are
        // swapped when passed on; the other three getters pass them the same way.
        table(UrlConfig.ProcessUrls.goingTableUrl, page, limit, userId, status, processKey, taskKey, key, callback);
    }

    @Override
    public void getHistoryTable(int page, int limit, int status, String userId, String processKey, String taskKey, String key, DataCallback<List<ApprovalBean>> callback) {
        table(UrlConfig.ProcessUrls.historyTableUrl, page, limit, userId, status, processKey, taskKey, key, callback);
    }

    @Override
    public void getHandingTable(int page, int limit, String userId, int status, String processKey, String taskKey, String key, DataCallback<List<ApprovalBean>> callback) {
        table(UrlConfig.ProcessUrls.handingTableUrl, page, limit, userId, status, processKey, taskKey, key, callback);
    }

    @Override
    public void getAssistTable(int page, int limit, String userId, int status, String processKey, String taskKey, String key, DataCallback<List<ApprovalBean>> callback) {
        table(UrlConfig.ProcessUrls.assistTableUrl, page, limit, userId, status, processKey, taskKey, key, callback);
    }

    /**
     * One page of a table; a newer request for the same table drops the one still running.
     */
    private void table(String url, int page, int limit, String userId, int status, String processKey, String taskKey, String key, DataCallback<List<ApprovalBean>> callback) {
        // Cancels the request still running for this same table before sending, so paging or
        // refreshing one table never leaves two of its requests in flight. Other tables use other
        // URLs and are not affected.
        cancelRequest(url);
        OkGo.<BaseObjectBean<List<ApprovalBean>>>get(url)
                .tag(url)
                .params("page", page)
                .params("limit", limit)
                .params("userId", userId)
                .params("status", status)
                .params("processKey", processKey)
                .params("taskKey", taskKey)
                .params("key", key)
                .execute(new BeanCallback<BaseObjectBean<List<ApprovalBean>>>() {
                    @Override
                    protected void onFailure(String msg) {
                        // Every failure passes code 0, so callers can only tell errors apart by
                        // the message.
                        callback.onError(0, msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<ApprovalBean>>> response) {
                        // Unwraps BaseObjectBean and hands only its data list to the caller.
                        callback.onSuccessed(response.body().getData());
                    }
                });
    }

    @Override
    public void cancelProcess(String processId, String caseId, String userId, DataCallback<String> callback) {
        // A cancel request still running under this URL is dropped before the new one is sent.
        cancelRequest(UrlConfig.ProcessUrls.cancelProcessUrl);
        // POSTs processId, caseId and userId as form parameters; the server's data string is
        // passed on unchanged.
        OkGo.<BaseObjectBean<String>>post(UrlConfig.ProcessUrls.cancelProcessUrl)
                .tag(UrlConfig.ProcessUrls.cancelProcessUrl)
                .params("processId", processId)
                .params("caseId", caseId)
                .params("userId", userId)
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
