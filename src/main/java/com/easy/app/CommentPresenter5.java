/*
 * Presents comment actions for tender and trick or recruit items. Each method forwards the current
 * user id from HeGlobal to the model, and the model's DataCallback result goes to the matching
 * success or failure method on the view, or is dropped when no view is attached. The paged lists
 * share one page counter: refresh resets it to the initial page, and load-more advances it before
 * the request and steps it back on failure.
 */
package com.easy.app;

import com.easy.he.bean.NewCommentBean;
import com.easy.he.global.HeGlobal;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CommentPresenter5 extends CommentPresenter3 {

    /**
     * Page number of the latest list request; the tender and recruit lists both read and change
     * this one counter, so the page a load-more asks for depends on earlier calls for either list.
     */
    private AtomicInteger pageCounter;
    /**
     * Page the counter returns to on refresh; set to 1 by the no-arg constructor.
     */
    private int initialPage;

    /**
     * Rows per page sent with every list request; stays 0 when the no-arg constructor is used.
     */
    private int pageRow;

    public CommentPresenter5() {
        initialPage = 1;
        pageCounter = new AtomicInteger(initialPage);
    }

    /**
     * Chains to the no-arg constructor first so the counter and initial page exist before pageRow
     * is set.
     */
    public CommentPresenter5(int pageRow) {
        this();
        this.pageRow = pageRow;
    }

    @Override
    protected CommentModel2 createModel() {
        // Chooses CommentModelImpl as the model this presenter sends its requests through.
        return new CommentModelImpl();
    }

    @Override
    public void deleteTenderComment(String id) {
        // The returned content is ignored; the view only learns whether the delete worked, plus
        // the message on failure.
        getModel().deleteTenderComment(HeGlobal.getUserId(), id, new DataCallback<String>() {
            @Override
            public void onSuccessed(String content) {
                // The view may be gone by the time the response arrives, so every callback checks
                // it before use.
                if (getView() != null) {
                    getView().deleteCommentSucceed();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().deleteCommentFailed(msg);
                }
            }
        });
    }

    @Override
    public void deleteTrickComment(String id) {
        getModel().deleteTrickComment(HeGlobal.getUserId(), id, new DataCallback<String>() {
            @Override
            public void onSuccessed(String content) {
                if (getView() != null) {
                    getView().deleteCommentSucceed();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().deleteCommentFailed(msg);
                }
            }
        });
    }

    @Override
    public void addTenderComment(String id, String content) {
        // The comment text travels with the item id; on success the view is told only that adding
        // worked, not the returned result.
        getModel().addTenderComment(HeGlobal.getUserId(), id, content, new DataCallback<String>() {
            @Override
            public void onSuccessed(String result) {
                if (getView() != null) {
                    getView().addCommentSucceed();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().addCommentFailed(msg);
                }
            }
        });
    }

    @Override
    public void addTrickComment(String id, String content) {
        getModel().addTrickComment(HeGlobal.getUserId(), id, content, new DataCallback<String>() {
            @Override
            public void onSuccessed(String result) {
                if (getView() != null) {
                    getView().addCommentSucceed();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().addCommentFailed(msg);
                }
            }
        });
    }

    @Override
    public void refreshTenderCommentList(String recruitId) {
        // Reset comes before the request, so this call asks for page 1 and a following load-more
        // asks for page 2.
        pageCounter.set(initialPage);
        getModel().getTenderCommentList(HeGlobal.getUserId(), recruitId, pageCounter.get(), pageRow, new DataCallback<List<NewCommentBean>>() {
            @Override
            public void onSuccessed(List<NewCommentBean> data) {
                if (getView() != null) {
                    getView().refreshCommentListSucceed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().refreshCommentListFailed(msg);
                }
            }
        });
    }

    @Override
    public void refreshRecruitCommentList(String recruitId) {
        pageCounter.set(initialPage);
        // Recruit refresh resets the same shared counter as tender refresh.
        getModel().getRecruitCommentList(HeGlobal.getUserId(), recruitId, pageCounter.get(), pageRow, new DataCallback<List<NewCommentBean>>() {
            @Override
            public void onSuccessed(List<NewCommentBean> data) {
                if (getView() != null) {
                    getView().refreshCommentListSucceed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().refreshCommentListFailed(msg);
                }
            }
        });
    }

    @Override
    public void loadMoreRecruitCommentList(String recruitId) {
        // incrementAndGet advances the counter before the request is built, e.g. from 1 after a
        // refresh to 2, so this call asks for the next page.
        getModel().getRecruitCommentList(HeGlobal.getUserId(), recruitId, pageCounter.incrementAndGet(), pageRow, new DataCallback<List<NewCommentBean>>() {
            @Override
            public void onSuccessed(List<NewCommentBean> data) {
                if (getView() != null) {
                    getView().loadMoreCommentListSucceed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    // Rolls back the increment so the next load-more asks for the same page again,
                    // e.g. a failed page 2 returns the counter to 1; this happens only when a view
                    // is still attached.
                    pageCounter.decrementAndGet();
                    getView().loadMoreCommentListFailed(msg);
                }
            }
        });
    }

    @Override
    public void loadMoreTenderCommentList(String recruitId) {
        // Same paging as the recruit load-more, using the same shared counter.
        getModel().getTenderCommentList(HeGlobal.getUserId(), recruitId, pageCounter.incrementAndGet(), pageRow, new DataCallback<List<NewCommentBean>>() {
            @Override
            public void onSuccessed(List<NewCommentBean> data) {
                if (getView() != null) {
                    getView().loadMoreCommentListSucceed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    pageCounter.decrementAndGet();
                    getView().loadMoreCommentListFailed(msg);
                }
            }
        });
    }
}
