/*
 * Pages through approval-conflict customers for the logged-in user, twenty per page, using an
 * ApprovalConflictCustomerModel and reporting to a ListLoadView. refresh resets to page 1, and
 * loadMore asks for the next page. Results arrive through callbacks, which skip the view when none
 * is attached.
 */
package com.easy.app;

import com.easy.he.bean.ApprovalConflictCustomerBean;
import com.easy.he.global.HeGlobal;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ApprovalConflictPresenter extends ListPresenter {
    /**
     * Holds the page last requested. loadMore increments it before requesting and rolls it back on
     * error, so after refresh (1) a failed loadMore for page 2 leaves 1, and the next loadMore
     * asks for page 2 again.
     */
    private AtomicInteger pageIndex = new AtomicInteger(1);
    /**
     * Read once when the presenter is constructed, so a login bean must already be set at that
     * point.
     */
    private String userId = HeGlobal.getLoginBean().getUser().getUserId();

    @Override
    protected ConflictListApi createModel() {
        return new ApprovalConflictCustomerModel();
    }

    @Override
    public void loadMore(String query, String type) {
        ((ConflictListApi) getModel()).getListData(query, type, this.userId, this.pageIndex.incrementAndGet(), 20, new DataCallback<List<ApprovalConflictCustomerBean>>() {
            @Override
            public void onError(int code, String message) {
                ApprovalConflictPresenter.this.pageIndex.decrementAndGet();
                if (ApprovalConflictPresenter.this.getView() != null) {
                    ((ListLoadView) ApprovalConflictPresenter.this.getView()).loadFail(message);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalConflictCustomerBean> list) {
                if (ApprovalConflictPresenter.this.getView() != null) {
                    ((ListLoadView) ApprovalConflictPresenter.this.getView()).loadSuccess(list);
                }
            }
        });
    }

    @Override
    public void refresh(String query, String type) {
        this.pageIndex.set(1);
        ((ConflictListApi) getModel()).getListData(query, type, this.userId, this.pageIndex.get(), 20, new DataCallback<List<ApprovalConflictCustomerBean>>() {
            @Override
            public void onError(int code, String message) {
                if (ApprovalConflictPresenter.this.getView() != null) {
                    ((ListLoadView) ApprovalConflictPresenter.this.getView()).refreshFail(message);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalConflictCustomerBean> list) {
                if (ApprovalConflictPresenter.this.getView() != null) {
                    ((ListLoadView) ApprovalConflictPresenter.this.getView()).refreshSuccess(list);
                }
            }
        });
    }
}
