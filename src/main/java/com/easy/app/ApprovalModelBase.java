package com.easy.app;

import java.util.HashSet;
import java.util.Set;

/**
 * Model base whose requests are tagged with their URL: each URL used is registered once, so
 * detaching cancels whatever is still in flight.
 */
public abstract class ApprovalModelBase extends OkGoModel {

    private final Set<String> registered = new HashSet<>();

    protected void addRequestTag(String tag) {
        if (registered.add(tag)) {
            addTag(tag);
        }
    }

    protected void beforeRequest(String url) {
        addRequestTag(url);
    }

    protected void checkUrl(String url) {
        cancelRequest(url);
    }

    protected void setRequestUrl(String url) {
        addRequestTag(url);
    }

    /**
     * Drops the request still running under this URL before a new one starts.
     */
    protected void cancelRequest(String url) {
        cancelTag(url);
        addRequestTag(url);
    }
}
