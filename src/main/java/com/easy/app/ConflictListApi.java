/*
 * Declares paged loading of approval conflict customers for a case, filtered by keyword, on behalf
 * of a user.
 */
package com.easy.app;

import com.easy.he.bean.ApprovalConflictCustomerBean;

import java.util.List;

public abstract  class ConflictListApi extends ApprovalModelBase{


    /**
     * 获取指定案件的审批
     */
    public abstract void getListData(String userId, String keyword, String caseId, int pageIndex
            , int pageSize, DataCallback<List<ApprovalConflictCustomerBean>> callback);
}
