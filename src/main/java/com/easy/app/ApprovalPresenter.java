/*
 * Presents four paged approval tables (going, handing, assist, history) plus process cancellation,
 * and forwards each request to the ApprovalTableModel with the logged-in user's id and a page size
 * of 20. Each table keeps its own page counter. A refresh resets the counter to 1 and asks for
 * page 1, while a load-more raises it before the request and rolls it back on error. Every
 * callback checks that a view is still attached before reporting, so results that arrive after
 * detachment are dropped. Refresh results go to refreshSuccess/refreshFail and load-more results
 * go to loadSuccess/loadFail.
 */
package com.easy.app;

import com.easy.he.bean.ApprovalBean;
import com.easy.he.bean.LoginBean;
import com.easy.he.global.HeGlobal;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ApprovalPresenter extends TablePresenter {

    private String userId;

    /**
     * There is one page counter per table; each starts at 1 and holds the last page requested, and
     * AtomicInteger lets the callbacks roll it back with an atomic decrement.
     */
    private AtomicInteger goingPageNo = new AtomicInteger(1);

    private AtomicInteger handingPageNo = new AtomicInteger(1);

    private AtomicInteger assistPageNo = new AtomicInteger(1);

    private AtomicInteger historyPageNo = new AtomicInteger(1);

    /**
     * Reads the user id once from the global login bean; every later request uses that stored id,
     * even if the login changes.
     */
    public ApprovalPresenter() {
        LoginBean loginBean = HeGlobal.getLoginBean();
        userId = loginBean.getUser().getUserId();
    }

    @Override
    protected ApprovalTableModel createModel() {
        return new ApprovalTableModelImpl();
    }

    /**
     * Passes the process id, the description and the stored user id to the model; on failure only
     * the error message reaches the view, and the error code is ignored.
     */
    @Override
    public void cancelProcess(String processId, String desc) {
        ((ApprovalTableModel) getModel()).cancelProcess(processId, desc, userId, new DataCallback<String>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().cancelProcessFailed(errorMessage);
                }
            }

            @Override
            public void onSuccessed(String s) {
                if (getView() != null) {
                    getView().cancelProcessSucceed();
                }
            }
        });
    }

    /**
     * Example: after a refresh the counter is 1, so this call requests page 2; if that request
     * fails, the counter returns to 1 and the next call asks for page 2 again. The caller's start
     * value is passed to the model after the user id.
     */
    @Override
    public void loadMoreAssistTable(int start, String key, String startTime, String endTime) {
        ((ApprovalTableModel) getModel()).getAssistTable(assistPageNo.incrementAndGet(), 20, userId, start, key, startTime, endTime, new DataCallback<List<ApprovalBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Undoes the increment so that a failed page is retried rather than skipped.
                assistPageNo.decrementAndGet();
                if (getView() != null) {
                    getView().loadFail(errorMessage);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalBean> table) {
                if (getView() != null) {
                    getView().loadSuccess(table);
                }
            }
        });
    }

    /**
     * Uses the same paging as the assist table, but the model receives a fixed 0 as its third
     * argument instead of a start value from the caller.
     */
    @Override
    public void loadMoreGoingTable(String key, String startTime, String endTime) {
        ((ApprovalTableModel) getModel()).getGoingTable(goingPageNo.incrementAndGet(), 20, 0, userId, key, startTime, endTime, new DataCallback<List<ApprovalBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                goingPageNo.decrementAndGet();
                if (getView() != null) {
                    getView().loadFail(errorMessage);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalBean> table) {
                if (getView() != null) {
                    getView().loadSuccess(table);
                }
            }
        });
    }

    /**
     * Handing-table load-more; follows the assist-table pattern, including the start argument and
     * the rollback on error.
     */
    @Override
    public void loadMoreHandingTable(int start, String key, String startTime, String endTime) {
        ((ApprovalTableModel) getModel()).getHandingTable(handingPageNo.incrementAndGet(), 20, userId, start, key, startTime, endTime, new DataCallback<List<ApprovalBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                handingPageNo.decrementAndGet();
                if (getView() != null) {
                    getView().loadFail(errorMessage);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalBean> table) {
                if (getView() != null) {
                    getView().loadSuccess(table);
                }
            }
        });
    }

    /**
     * History-table load-more; follows the going-table pattern, including the fixed 0 argument.
     */
    @Override
    public void loadMoreHistoryTable(String key, String startTime, String endTime) {
        ((ApprovalTableModel) getModel()).getHistoryTable(historyPageNo.incrementAndGet(), 20, 0, userId, key, startTime, endTime, new DataCallback<List<ApprovalBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                historyPageNo.decrementAndGet();
                if (getView() != null) {
                    getView().loadFail(errorMessage);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalBean> table) {
                if (getView() != null) {
                    getView().loadSuccess(table);
                }
            }
        });
    }

    @Override
    public void refreshAssistTable(int start, String key, String startTime, String endTime) {
        // Resets the counter before the request so that the next load-more continues from page 2;
        // a failed refresh leaves the counter at 1.
        assistPageNo.set(1);
        ((ApprovalTableModel) getModel()).getAssistTable(assistPageNo.get(), 20, userId, start, key, startTime, endTime, new DataCallback<List<ApprovalBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().refreshFail(errorMessage);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalBean> table) {
                if (getView() != null) {
                    getView().refreshSuccess(table);
                }
            }
        });
    }

    @Override
    public void refreshGoingTable(String key, String startTime, String endTime) {
        // Same reset as for the assist table; later load-more calls depend on it.
        goingPageNo.set(1);
        ((ApprovalTableModel) getModel()).getGoingTable(goingPageNo.get(), 20, 0, userId, key, startTime, endTime, new DataCallback<List<ApprovalBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().refreshFail(errorMessage);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalBean> table) {
                if (getView() != null) {
                    getView().refreshSuccess(table);
                }
            }
        });
    }

    @Override
    public void refreshHandingTable(int start, String key, String startTime, String endTime) {
        // Resets the handing table to page 1 before requesting it.
        handingPageNo.set(1);
        ((ApprovalTableModel) getModel()).getHandingTable(handingPageNo.get(), 20, userId, start, key, startTime, endTime, new DataCallback<List<ApprovalBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().refreshFail(errorMessage);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalBean> table) {
                if (getView() != null) {
                    getView().refreshSuccess(table);
                }
            }
        });
    }

    @Override
    public void refreshHistoryTable(String key, String startTime, String endTime) {
        // Resets the history table to page 1 before requesting it.
        historyPageNo.set(1);
        ((ApprovalTableModel) getModel()).getHistoryTable(historyPageNo.get(), 20, 0, userId, key, startTime, endTime, new DataCallback<List<ApprovalBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().refreshFail(errorMessage);
                }
            }

            @Override
            public void onSuccessed(List<ApprovalBean> table) {
                if (getView() != null) {
                    getView().refreshSuccess(table);
                }
            }
        });
    }
}
