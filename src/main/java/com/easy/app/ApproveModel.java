package com.easy.app;

/**
 * Sends a decision on an approval task.
 */
public abstract class ApproveModel extends ApprovalModelBase {

    protected void registerTag(String tag) {
        addRequestTag(tag);
    }

    public abstract void approve(String taskId, int isPass, String comment, String userId, DataCallback<String> callback);
}
