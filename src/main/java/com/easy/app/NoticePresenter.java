/*
 * Presenter for a notice list whose type is fixed when it is constructed and sent with every model
 * request. loadNotice passes the caller's lastTime through as a cursor and reports through
 * loadSuccess or loadFail. refreshNotice passes 0 in its place and reports through the refresh
 * callbacks. Both methods skip the request entirely when no view is attached, and they check the
 * view again inside the callbacks, since it may detach while the request runs.
 */
package com.easy.app;

import com.easy.he.bean.NoticeBean;

import java.util.List;

public class NoticePresenter extends NoticeModel2{

    /**
     * Set once in the constructor and passed unchanged as the model's type argument.
     */
    private int type;

    public NoticePresenter(int type) {
        this.type = type;
    }

    @Override
    protected NoticeModel createModel() {
        return new NoticeModelImpl();
    }

    @Override
    public void loadNotice(String userId, long lastTime, int pageSize) {
        // With no view there is nobody to report to, so no request is made.
        if (getView() == null) {
            return;
        }
        getModel().loadNotice(userId, lastTime, type, pageSize, new DataCallback<List<NoticeBean>>() {
            @Override
            public void onError(int resultCode, String resultMsg) {
                if (getView() != null) {
                    getView().loadFail(resultMsg);
                }
            }

            @Override
            public void onSuccessed(List<NoticeBean> data) {
                if (getView() != null) {
                    getView().loadSuccess(data);
                }
            }
        });
    }

    @Override
    public void refreshNotice(String userId, int pageSize) {
        if (getView() == null) {
            return;
        }
        // 0 takes the place of lastTime, which is what separates a refresh from loadNotice.
        getModel().loadNotice(userId, 0, type, pageSize, new DataCallback<List<NoticeBean>>() {
            @Override
            public void onError(int resultCode, String resultMsg) {
                if (getView() != null) {
                    getView().refreshFail(resultMsg);
                }
            }

            @Override
            public void onSuccessed(List<NoticeBean> data) {
                if (getView() != null) {
                    getView().refreshSuccess(data);
                }
            }
        });
    }
}
