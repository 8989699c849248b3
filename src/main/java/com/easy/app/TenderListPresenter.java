/*
 * Loads the tender list a page at a time for the current user and the given keywords, through the
 * model made by createModel. Each page goes to the view, but only if the view is still attached.
 * Refreshing resets to page 1. Load-more asks for the next page and moves the counter only when
 * that page arrives, so after a failure the same page is asked for again.
 */
package com.easy.app;

import com.easy.he.bean.TenderInfoBean;
import com.easy.he.global.HeGlobal;

import java.util.List;

/**
 * Pages the tender list by keywords.
 */
public class TenderListPresenter extends ViewBoundPresenter<TenderListView, TenderInfoModel2> {

    private final int pageSize;
    private int page = 1;

    public TenderListPresenter(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    protected TenderInfoModel2 createModel() {
        return new TenderInfoModel();
    }

    public void refreshTenderList(String keywords) {
        // Reset before the request, so the next load-more asks for page 2 even if this refresh
        // fails.
        page = 1;
        getModel().getTenderInfo(HeGlobal.getUserId(), page, pageSize, keywords, new DataCallback<List<TenderInfoBean>>() {
            @Override
            public void onSuccessed(List<TenderInfoBean> data) {
                // The view may have been detached while the request ran, so every callback checks
                // it first.
                if (getView() != null) {
                    getView().refreshSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().refreshFail(msg);
                }
            }
        });
    }

    public void loadMoreTenderList(String keywords) {
        getModel().getTenderInfo(HeGlobal.getUserId(), page + 1, pageSize, keywords, new DataCallback<List<TenderInfoBean>>() {
            @Override
            public void onSuccessed(List<TenderInfoBean> data) {
                // Incremented only here, not before the request, so a failed load leaves page
                // where it was. Two load-mores started together both ask for the same page number.
                page++;
                if (getView() != null) {
                    getView().loadSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().loadFail(msg);
                }
            }
        });
    }
}
