/*
 * A single shared RejectedExecutionHandler, used by the RxJava computation pools, that forwards
 * each rejected task to RxJavaInitializer.rejectExecution.
 */
package com.sankuai.movie.luacher.sdks;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadRejectionHandler implements RejectedExecutionHandler {
    public static final ThreadRejectionHandler INSTANCE = new ThreadRejectionHandler();

    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        RxJavaInitializer.rejectExecution(runnable, threadPoolExecutor);
    }
}
