// Stands in for OkServer 2.x (com.lzy.okserver), written from the app's calls.
package com.lzy.okserver.task;

public interface XExecutor {
    interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
