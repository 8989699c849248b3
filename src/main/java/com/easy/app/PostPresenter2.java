/*
 * Loads notice posts and deletes posts through PostModelImpl, passing each result to the attached
 * PostView. Refresh and load-more both ask for 20 posts relative to the given time and differ only
 * in which view callbacks receive the outcome. Each method returns at once when no view is
 * attached. Each callback checks the view again, because the view may detach before the response
 * arrives.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

public class PostPresenter2 extends BasePostPresenter {
    @Override
    protected PostModel createModel() {
        return new PostModelImpl();
    }

    @Override
    public void refreshListData(String menuId, int type, long time) {
        if (getView() == null) {
            return;
        }
        ((PostModel) getModel()).loadNotice(menuId, type, 20, time, new DataCallback<BaseObjectBean<List<PostBean>>>() {
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    ((PostView) getView()).refreshFail(msg);
                }
            }

            @Override
            public void onSuccessed(BaseObjectBean<List<PostBean>> data) {
                // The view receives the inner post list, not the wrapper.
                if (getView() != null) {
                    ((PostView) getView()).refreshSuccess(data.getData());
                }
            }
        });
    }

    @Override
    public void deletePost(String userId, final String postId, String type) {
        if (getView() == null) {
            return;
        }
        ((PostModel) getModel()).deletePost(userId, postId, type, new DataCallback<BaseObjectBean<String>>() {
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    ((PostView) getView()).deletePostFailed(msg);
                }
            }

            @Override
            public void onSuccessed(BaseObjectBean<String> data) {
                // The view is given the postId captured from the call, which is why it is final;
                // the response body is not read.
                if (getView() != null) {
                    ((PostView) getView()).deletePostSuccessed(postId);
                }
            }
        });
    }

    @Override
    public void loadMoreListData(String menuId, int type, long time) {
        if (getView() == null) {
            return;
        }
        ((PostModel) getModel()).loadNotice(menuId, type, 20, time, new DataCallback<BaseObjectBean<List<PostBean>>>() {
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    ((PostView) getView()).loadFail(msg);
                }
            }

            @Override
            public void onSuccessed(BaseObjectBean<List<PostBean>> data) {
                // Load-more results go to loadSuccess and loadFail, not to the refresh callbacks.
                if (getView() != null) {
                    ((PostView) getView()).loadSuccess(data.getData());
                }
            }
        });
    }
}
