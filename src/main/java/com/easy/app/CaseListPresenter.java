/*
 * Loads the logged-in user's case list in pages of 20, either unfiltered through loadData or
 * filtered through queryData, and sends results to the view's refresh or load-more callbacks. One
 * page field serves both modes: refresh and queryRefresh set it to 1, and loadMore and
 * queryLoadMore increment it before the request and decrement it on error. Filters are not stored,
 * so queryLoadMore must get the same arguments as the queryRefresh it follows. When the user id is
 * empty, every method returns without a request or a view callback.
 */
package com.easy.app;

import com.easy.he.bean.CaseListBean;
import com.easy.he.global.HeGlobal;

import java.util.List;

public class CaseListPresenter extends PagedPresenter {

    private String userId;
    /**
     * A plain int with no synchronization, changed both before requests and inside error
     * callbacks.
     */
    private int page;

    public CaseListPresenter(){
        page = 1;
        // Read once, so a later change of the logged-in user is not seen by this instance. The
        // call chain needs a login bean with a user to be present at construction.
        userId = HeGlobal.getLoginBean().getUser().getUserId();
    }

    @Override
    public void refresh() {
        // Nothing is requested and the view gets neither a success nor a failure callback.
        if(StringUtils.isEmpty(userId)){
            return;
        }
        page = 1;
        // The page size of 20 is hard-coded here and in the three other requests.
        getModel().loadData(userId, page, 20, new DataCallback<List<CaseListBean>>() {
            @Override
            public void onSuccessed(List<CaseListBean> caseListBeen) {
                if (getView() != null) {
                    getView().refreshSucceed(caseListBeen);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().refreshFailed(message);
                }
            }
        });
    }

    @Override
    protected CaseDataSource createModel() {
        return new CaseRemoteSource();
    }

    @Override
    public void queryRefresh(String searchKey, String startTime, String endTime, String projectGuid,String judgementStatus) {
        if(StringUtils.isEmpty(userId)){
            return;
        }
        page = 1;
        // Filters are passed through on each call as given, empty or null included.
        getModel().queryData(userId, searchKey, startTime, endTime, projectGuid,judgementStatus, page, 20, new DataCallback<List<CaseListBean>>() {
            @Override
            public void onSuccessed(List<CaseListBean> caseListBeen) {
                if (getView() != null) {
                    getView().refreshSucceed(caseListBeen);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().refreshFailed(message);
                }
            }
        });
    }

    @Override
    public void queryLoadMore(String searchKey, String startTime, String endTime, String projectGuid,String judgementStatus) {
        if(StringUtils.isEmpty(userId)){
            return;
        }
        // For example, after a query refresh page is 1, so this asks for page 2; if that fails,
        // page goes back to 1 and the next call asks for 2 again.
        page = page +1;
        getModel().queryData(userId, searchKey, startTime, endTime, projectGuid,judgementStatus, page, 20, new DataCallback<List<CaseListBean>>() {
            @Override
            public void onSuccessed(List<CaseListBean> caseListBeen) {
                if (getView() != null) {
                    getView().loadMoreSucceed(caseListBeen);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Undoes the increment unconditionally, whatever page holds when the error
                // arrives.
                page --;
                if (getView() != null) {
                    getView().loadMoreFailed(message);
                }
            }
        });
    }

    @Override
    public void loadMore() {
        if(StringUtils.isEmpty(userId)){
            return;
        }
        page = page +1;
        getModel().loadData(userId, page, 20, new DataCallback<List<CaseListBean>>() {
            @Override
            public void onSuccessed(List<CaseListBean> caseListBeen) {
                if (getView() != null) {
                    getView().loadMoreSucceed(caseListBeen);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Same rollback as the query load-more, so a retry asks for the same page.
                page --;
                if (getView() != null) {
                    getView().loadMoreFailed(message);
                }
            }
        });
    }
}
