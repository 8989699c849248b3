package com.easy.app;

import com.easy.he.bean.CaseListBean;

import java.util.List;

/**
 * Model contract for the case list; each request URL is kept as a tag, cancelled on detach.
 */
public abstract class CaseDataSource extends ApprovalModelBase {

    protected void setUrl(String url) {
        addRequestTag(url);
    }

    public abstract void loadData(String userId, int page, int pageSize, DataCallback<List<CaseListBean>> callback);

    public abstract void queryData(String userId, String caseNo, String caseTimeStart, String caseTimeEnd,
                                   String clientName, String opposeName, int page, int pageSize,
                                   DataCallback<List<CaseListBean>> callback);
}
