/*
 * Declares the model calls for the four approval tables and for cancelling an application. Each
 * call hands back its result or error through a DataCallback instead of returning it.
 */
package com.easy.app;

import com.easy.he.bean.ApprovalBean;

import java.util.List;

/**
 * The approval tables, filtered by process key, task key and keyword.
 */
public abstract class ApprovalTableModel extends ApprovalModelBase {

    public abstract void getGoingTable(int page, int limit, int status, String userId, String processKey, String taskKey, String key, DataCallback<List<ApprovalBean>> callback);

    public abstract void getHistoryTable(int page, int limit, int status, String userId, String processKey, String taskKey, String key, DataCallback<List<ApprovalBean>> callback);

    /**
     * Unlike the going and history tables, the handing and assist tables take userId before
     * status, so callers must pass arguments in this order.
     */
    public abstract void getHandingTable(int page, int limit, String userId, int status, String processKey, String taskKey, String key, DataCallback<List<ApprovalBean>> callback);

    public abstract void getAssistTable(int page, int limit, String userId, int status, String processKey, String taskKey, String key, DataCallback<List<ApprovalBean>> callback);

    public abstract void cancelProcess(String processId, String caseId, String userId, DataCallback<String> callback);
}
