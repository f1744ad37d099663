/*
 * Rejection policy for AppThreadPool: each task it cannot accept is forwarded, together with the
 * pool, to AppThreadPool.dispatchRejected rather than throwing here.
 */
package com.sankuai.common.executor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectHandler implements RejectedExecutionHandler {
    public static final RejectHandler INSTANCE = new RejectHandler();


    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        AppThreadPool.dispatchRejected(r, executor);
    }

}
