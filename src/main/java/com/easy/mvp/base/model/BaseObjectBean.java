package com.easy.mvp.base.model;

/**
 * The server's answer envelope: status 10001 on success, msg, and the payload in data.
 */
public class BaseObjectBean<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
