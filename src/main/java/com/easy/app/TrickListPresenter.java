/*
 * Implements TrickPresenter over a RecruitApi model. Recruit pages are fetched with the current
 * user's id and keywords. Refresh starts again at page 1, while load-more asks for page + 1 and
 * moves the counter only on success. Booking and cancelling share one callback shape that passes
 * the server's message to the view. Every callback skips the view when it is gone, because a
 * request can outlive the screen.
 */
package com.easy.app;

import com.easy.he.bean.TrickInfoBean;
import com.easy.he.global.HeGlobal;

import java.util.List;

/**
 * Pages the recruit list by keywords and books or cancels an appointment as the current user.
 */
public class TrickListPresenter extends TrickPresenter {

    private final int pageSize;
    private int page = 1;

    public TrickListPresenter(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    protected AppointmentModel createModel() {
        return new RecruitApi();
    }

    @Override
    public void refreshTrickList(String keywords) {
        // Reset before the request, so a later load-more continues from page 2 even if this
        // refresh fails.
        page = 1;
        getModel().getTrickInfo(HeGlobal.getUserId(), page, pageSize, keywords, new DataCallback<List<TrickInfoBean>>() {
            @Override
            public void onSuccessed(List<TrickInfoBean> data) {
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

    @Override
    public void loadMoreTrickList(String keywords) {
        getModel().getTrickInfo(HeGlobal.getUserId(), page + 1, pageSize, keywords, new DataCallback<List<TrickInfoBean>>() {
            @Override
            public void onSuccessed(List<TrickInfoBean> data) {
                // Moved only once the page has arrived; a failure keeps the counter, so retrying
                // asks for the same page.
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

    @Override
    public void appoint(String trickId) {
        // The current user's id is sent with the chosen recruit id; cancelAppoint below does the
        // same.
        getModel().appoint(HeGlobal.getUserId(), trickId, requestCallback());
    }

    @Override
    public void cancelAppoint(String trickId) {
        getModel().cancelAppoint(HeGlobal.getUserId(), trickId, requestCallback());
    }

    /**
     * Builds a new callback for each request. On success the server's message goes to
     * onRequestSucceed; on failure msg goes to onRequestFailed and the error code is dropped.
     */
    private DataCallback<String> requestCallback() {
        return new DataCallback<String>() {
            @Override
            public void onSuccessed(String message) {
                if (getView() != null) {
                    getView().onRequestSucceed(message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().onRequestFailed(msg);
                }
            }
        };
    }
}
