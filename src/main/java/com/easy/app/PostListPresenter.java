/*
 * Loads pages of posts through a PostModelBase and forwards each outcome to the attached view.
 * loadMoreList and refreshList make the same requestListData call with the caller's paging
 * arguments. Only the view methods they report to differ: loadFail or loadSuccess for
 * loadMoreList, refreshFail or refreshSuccess for refreshList.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;

import java.util.List;

public class PostListPresenter extends BaseListPresenter {
    @Override
    protected PostModelBase createModel() {
        return new PostListRequester();
    }

    /**
     * The model is cast to PostModelBase, the type createModel declares, to reach requestListData.
     */
    @Override
    public void loadMoreList(String actionCode, int type, long currentId, int pageSize) {
        ((PostModelBase) getModel()).requestListData(actionCode, type, currentId, pageSize, new DataCallback<List<PostBean>>() {
            @Override
            public void onError(int code, String msg) {
                // With no view attached the result is dropped silently; the error code is ignored
                // and only msg reaches the view.
                if (PostListPresenter.this.getView() != null) {
                    PostListPresenter.this.getView().loadFail(msg);
                }
            }

            @Override
            public void onSuccessed(List<PostBean> data) {
                if (PostListPresenter.this.getView() != null) {
                    PostListPresenter.this.getView().loadSuccess(data);
                }
            }
        });
    }

    @Override
    public void refreshList(String actionCode, int type, long currentId, int pageSize) {
        ((PostModelBase) getModel()).requestListData(actionCode, type, currentId, pageSize, new DataCallback<List<PostBean>>() {
            @Override
            public void onError(int code, String msg) {
                if (PostListPresenter.this.getView() != null) {
                    PostListPresenter.this.getView().refreshFail(msg);
                }
            }

            @Override
            public void onSuccessed(List<PostBean> data) {
                if (PostListPresenter.this.getView() != null) {
                    PostListPresenter.this.getView().refreshSuccess(data);
                }
            }
        });
    }
}
