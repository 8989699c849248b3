/*
 * Post-list presenter built on a PostListModel2. Both methods send the same requestListData call
 * with unchanged arguments. They differ only in which view callbacks receive the result:
 * loadSuccess and loadFail for paging, refreshSuccess and refreshFail for refresh.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;

import java.util.List;

public class PostListPresenter3 extends ListPresenterBase {


    @Override
    protected BasePostModel createModel() {
        return new PostListModel2();
    }

    @Override
    public void loadMoreList(String userId, int loadType, String lastContent, int lastValue, int size) {
        // Without an attached view the request is never sent.
        if (getView() == null) {
            return;
        }
        getModel().requestListData(userId, loadType, lastContent, lastValue, size, new DataCallback<List<PostBean>>() {
            @Override
            public void onSuccessed(List<PostBean> data) {
                // The view is checked again on response because it may have detached while the
                // request was running.
                if (getView() == null) {
                    return;
                }
                getView().loadSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().loadFail(msg);
            }
        });
    }

    @Override
    public void refreshList(String userId, int loadType, String lastContent, int lastValue, int size) {
        // Same guard as loadMoreList, so nothing is requested without a view.
        if (getView() == null) {
            return;
        }
        getModel().requestListData(userId, loadType, lastContent, lastValue, size, new DataCallback<List<PostBean>>() {
            @Override
            public void onSuccessed(List<PostBean> data) {
                // The response can outlive the view, so the callback is dropped if the view is
                // gone.
                if (getView() == null) {
                    return;
                }
                getView().refreshSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().refreshFail(msg);
            }
        });
    }

}
