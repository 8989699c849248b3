/*
 * Loads pages of posts for a paged list view through a PostListModel. Refreshing and loading more
 * send the same request and differ only in which view callbacks receive the result or the error.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

public class PostListPresenter2 extends ListPresenter2 {
    @Override
    protected PostPresenter createModel() {
        return new PostListModel();
    }

    @Override
    public void loadMoreListData(String orderType, long lastPostId) {
        // Skips the request when no view is attached. The callbacks check again because the view
        // can detach while the request runs.
        if (getView() == null) return;
        ((PostPresenter) getModel())
                .loadResponse(orderType, 20, lastPostId, new DataCallback<BaseObjectBean<List<PostBean>>>() {
                    @Override
                    public void onError(int code,String error) {
                        if (getView() != null) {
                            ((PagedListView) getView()).loadFail(error);
                        }
                    }

                    @Override
                    public void onSuccessed(BaseObjectBean<List<PostBean>> result) {
                        // Only the list inside the response wrapper reaches the view.
                        if (getView() != null) {
                            ((PagedListView) getView()).loadSuccess(result.getData());
                        }
                    }
                });
    }

    @Override
    public void refreshListData(String orderType, long lastPostId) {
        if (getView() == null) return;
        ((PostPresenter) getModel())
                .loadResponse(orderType, 20, lastPostId, new DataCallback<BaseObjectBean<List<PostBean>>>() {
                    @Override
                    public void onError(int code,String error) {
                        // Refresh uses the same request and page size as loading more but reports
                        // through refreshFail and refreshSuccess.
                        if (getView() != null) {
                            ((PagedListView) getView()).refreshFail(error);
                        }
                    }

                    @Override
                    public void onSuccessed(BaseObjectBean<List<PostBean>> result) {
                        if (getView() != null) {
                            ((PagedListView) getView()).refreshSuccess(result.getData());
                        }
                    }
                });
    }


}
