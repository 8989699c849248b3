/*
 * Hands runnables to a lazily created com.lzy.okserver.task.c instance, which is built with a
 * PriorityBlockingQueue, the default thread factory and an AbortPolicy. execute and remove ignore
 * null commands, and both reach the instance through getExecutor.
 */
package com.easy.app;

import com.lzy.okserver.task.PriorityBlockingQueue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutor {
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.HOURS;
    private com.lzy.okserver.task.c executor;
    private int corePoolSize = 3;

    public void execute(Runnable command) {
        if (null != command) {
            getExecutor().execute(command);
        }
    }

    public com.lzy.okserver.task.c getExecutor() {
        if (this.executor == null) {
            synchronized (DownloadExecutor.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (this.executor == null) {
                    // corePoolSize is read only here, so a later setCorePoolSize call leaves an
                    // already built instance unchanged.
                    this.executor = new com.lzy.okserver.task.c(this.corePoolSize, 5, 1L, KEEP_ALIVE_UNIT,
                            new PriorityBlockingQueue(),
                            Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return this.executor;
    }

    public void remove(Runnable command) {
        if (null != command) {
            getExecutor().remove(command);
        }
    }

    /**
     * Clamps to the range 1 to 5: for example 0 or -2 become 1, and 9 becomes 5.
     */
    public void setCorePoolSize(int corePoolSize) {
        if (corePoolSize <= 0) {
            corePoolSize = 1;
        }
        if (corePoolSize > 5) {
            corePoolSize = 5;
        }
        this.corePoolSize = corePoolSize;
    }
}
