package com.easy.app;

/**
 * The password check outcome is delivered through a DataCallback of String.
 */
public abstract class CheckModel extends ApprovalModelBase {


    /**
     * 验证密码
     *
     * @param userId
     * @param password
     * @param type
     * @param resultCallback
     */
    public abstract void check(String userId, String password, int type, DataCallback<String> resultCallback);
}
