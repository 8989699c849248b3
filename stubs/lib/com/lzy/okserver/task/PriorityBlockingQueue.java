// Stands in for OkServer 2.x (com.lzy.okserver), written from the app's calls.
package com.lzy.okserver.task;

import java.util.concurrent.LinkedBlockingQueue;

/** The waiting tasks of the download pool. The app's tasks carry no priority, so they wait in FIFO order. */
public class PriorityBlockingQueue extends LinkedBlockingQueue<Runnable> {
}
