package com.easy.app;

/**
 * The approval tables: waiting for me (going), handled by me (history), started by me (handing)
 * and taken part in (assist), plus cancelling an application.
 */
public abstract class TablePresenter extends ViewBoundPresenter<ApprovalListView, ApprovalTableModel> {

    public abstract void cancelProcess(String processId, String desc);

    public abstract void refreshGoingTable(String key, String startTime, String endTime);

    public abstract void loadMoreGoingTable(String key, String startTime, String endTime);

    public abstract void refreshHistoryTable(String key, String startTime, String endTime);

    public abstract void loadMoreHistoryTable(String key, String startTime, String endTime);

    public abstract void refreshHandingTable(int start, String key, String startTime, String endTime);

    public abstract void loadMoreHandingTable(int start, String key, String startTime, String endTime);

    public abstract void refreshAssistTable(int start, String key, String startTime, String endTime);

    public abstract void loadMoreAssistTable(int start, String key, String startTime, String endTime);
}
