package com.dianping.nvnetwork.dispatch;

/**
 * Runs the work of the requests that are not run on the subscribing thread.
 */
public interface Dispatcher {
    void dispatch(Runnable task);
}
