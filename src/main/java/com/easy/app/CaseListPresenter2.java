/*
 * Loads pages of the logged-in user's case list through the model and passes the results to the
 * view. The ByLawyer methods send 0 as the fourth model argument and the ByOur methods send 1, and
 * both kinds share one page counter and a fixed page size of 20. A refresh resets the counter to 1
 * and reports through refreshSuccess or refreshFail. A load-more advances the counter before it
 * requests, and rolls it back on error.
 */
package com.easy.app;

import com.easy.he.bean.CaseListBean;
import com.easy.he.global.HeGlobal;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 案件列表
 */

public class CaseListPresenter2 extends CaseListPresenter3 {

    /**
     * Read once when the presenter is built, so any later change to the login held in HeGlobal
     * does not reach this field.
     */
    private String userId = HeGlobal.getLoginBean().getUser().getUserId();// 用户标识
    /**
     * Starts at 1. Refresh sets it back to 1, and load-more increments it before each request.
     */
    private AtomicInteger pageIndex = new AtomicInteger(1);

    @Override
    protected CaseListModel createModel() {
        return new CaseListModelImpl();
    }


    @Override
    public void loadMoreByLawyer(String searchValue,String caseType) {
        // incrementAndGet returns the page to fetch. After a refresh the counter is 1, so the
        // first load-more asks for page 2.
        getModel().getListData(searchValue,caseType, userId, 0, pageIndex.incrementAndGet(), 20, new DataCallback<List<CaseListBean>>() {
            @Override
            public void onError(int resultCode, String resultMsg) {
                // Undoes the increment, so a retry after a failed page 2 asks for page 2 again
                // rather than page 3.
                pageIndex.decrementAndGet();
                // The view can be detached by the time the callback arrives, so every callback
                // checks it first.
                if (getView() != null) {
                    getView().loadFail(resultMsg);
                }
            }

            @Override
            public void onSuccessed(List<CaseListBean> data) {
                if (getView() != null) {
                    getView().loadSuccess(data);
                }
            }
        });

    }

    @Override
    public void loadMoreByOur(String searchValue,String caseType) {
        // Same as loadMoreByLawyer, but sends 1 instead of 0 and uses the same shared counter.
        getModel().getListData(searchValue, caseType,userId, 1, pageIndex.incrementAndGet(), 20, new DataCallback<List<CaseListBean>>() {
            @Override
            public void onError(int resultCode, String resultMsg) {
                pageIndex.decrementAndGet();
                if (getView() != null) {
                    getView().loadFail(resultMsg);
                }
            }

            @Override
            public void onSuccessed(List<CaseListBean> data) {
                if (getView() != null) {
                    getView().loadSuccess(data);
                }
            }
        });
    }

    @Override
    public void refreshByLawyer(String searchValue,String caseType) {
        // Resetting the counter here means the next load-more for either list kind requests page
        // 2.
        pageIndex.set(1);
        // A failed refresh leaves the counter at 1, since it was already reset before the request.
        getModel().getListData(searchValue, caseType,userId, 0, pageIndex.get(), 20, new DataCallback<List<CaseListBean>>() {
            @Override
            public void onError(int resultCode, String resultMsg) {
                if (getView() != null) {
                    getView().refreshFail(resultMsg);
                }
            }

            @Override
            public void onSuccessed(List<CaseListBean> data) {
                if (getView() != null) {
                    getView().refreshSuccess(data);
                }
            }
        });
    }

    @Override
    public void refreshByOur(String searchValue,String caseType) {
        pageIndex.set(1);
        getModel().getListData(searchValue,caseType, userId, 1, pageIndex.get(), 20, new DataCallback<List<CaseListBean>>() {
            @Override
            public void onError(int resultCode, String resultMsg) {
                if (getView() != null) {
                    getView().refreshFail(resultMsg);
                }
            }

            @Override
            public void onSuccessed(List<CaseListBean> data) {
                if (getView() != null) {
                    getView().refreshSuccess(data);
                }
            }
        });
    }
}
