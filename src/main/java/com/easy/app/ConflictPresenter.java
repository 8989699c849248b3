/*
 * Drives the conflict list of one case. refresh loads page 1 and loadMore the next page, 20 rows
 * each; the marking calls send conflict ids with isExist 0 (no conflict) or 1 (conflict). refresh
 * stores the case id that the two id-based marking calls reuse, so it must run before them. The
 * page counter advances before a load and steps back when that load fails.
 */
package com.easy.app;

import com.easy.he.bean.ApprovalConflictBean;
import com.easy.he.global.HeGlobal;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The conflict candidates of one case, 20 a page, and marking them: by conflict ids, or all of
 * the case at once.
 */
public class ConflictPresenter extends ConflictListPresenter {

    /**
     * Read once when the presenter is built, so a later change of signed-in user is not seen.
     */
    private final String userId = HeGlobal.getUserId();
    /**
     * One-based page counter: refresh resets it to 1 and loadMore increments it before requesting.
     */
    private final AtomicInteger page = new AtomicInteger(1);
    private String caseId;

    @Override
    protected ApprovalConflictRequester createModel() {
        return new ApprovalConflictModel();
    }

    @Override
    public void refresh(String caseId) {
        this.caseId = caseId;
        page.set(1);
        getModel().loadData(caseId, userId, page.get(), 20, new DataCallback<List<ApprovalConflictBean>>() {
            @Override
            public void onSuccessed(List<ApprovalConflictBean> list) {
                if (getView() != null) {
                    getView().refreshSuccess(list);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().refreshFail(message);
                }
            }
        });
    }

    @Override
    public void loadMore(String caseId) {
        // The pre-increment means the first loadMore after a refresh asks for page 2. This call
        // uses its caseId argument, not the stored one.
        getModel().loadData(caseId, userId, page.incrementAndGet(), 20, new DataCallback<List<ApprovalConflictBean>>() {
            @Override
            public void onSuccessed(List<ApprovalConflictBean> list) {
                if (getView() != null) {
                    getView().loadSuccess(list);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Steps the counter back so a retry asks for the same page. Example: page 3 fails,
                // the counter returns to 2, and the next loadMore asks for 3 again.
                page.decrementAndGet();
                if (getView() != null) {
                    getView().loadFail(message);
                }
            }
        });
    }

    @Override
    public void nonConflict(String conflictIds) {
        // Uses the case id stored by the last refresh, which is null if refresh has not run.
        mark(conflictIds, 0, caseId);
    }

    @Override
    public void haveConflict(String conflictIds) {
        mark(conflictIds, 1, caseId);
    }

    /**
     * No ids: every candidate of the case is marked as without conflict.
     */
    @Override
    public void nonConflictByOneClick(String caseId) {
        // Uses the caseId argument rather than the one stored by refresh.
        mark("", 0, caseId);
    }

    /**
     * All three marking calls end here; the view learns only success or failure, not the server's
     * string.
     */
    private void mark(String conflictIds, int isExist, String caseId) {
        getModel().conflict(conflictIds, userId, isExist, caseId, new DataCallback<String>() {
            @Override
            public void onSuccessed(String s) {
                if (getView() != null) {
                    getView().conflictSucceed();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().conflictFailed(message);
                }
            }
        });
    }
}
