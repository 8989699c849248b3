/*
 * Abstract approval-conflict data source: subclasses load a user's keyword-filtered, paged
 * conflict list and submit one conflict, answering through DataCallback.
 */
package com.easy.app;

import com.easy.he.bean.ApprovalConflictBean;

import java.util.List;

public abstract class ApprovalConflictRequester extends ApprovalModelBase {
    public abstract void loadData(String userId, String keyword, int page, int pageSize, DataCallback<List<ApprovalConflictBean>> callback);

    public abstract void conflict(String targetId, String userId, int conflictType, String content, DataCallback<String> callback);
}
