/*
 * Declares the paged case-list fetch, whose results come back through the DataCallback.
 */
package com.easy.app;

import com.easy.he.bean.CaseListBean;

import java.util.List;

public abstract class CaseListModel extends ApprovalModelBase {
    public abstract void getListData(String userId, String mechanism, String bussNo, int type, int page, int size, DataCallback<List<CaseListBean>> callBack);
}
