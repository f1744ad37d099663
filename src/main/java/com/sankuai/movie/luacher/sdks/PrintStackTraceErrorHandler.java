/*
 * Shared error listener for service-metadata loading. It prints each reported throwable's stack
 * trace to standard error and does nothing else.
 */
package com.sankuai.movie.luacher.sdks;

public final class PrintStackTraceErrorHandler implements com.sankuai.meituan.serviceloader.ServiceMetaLoader.ErrorListener {

    public static final PrintStackTraceErrorHandler instance = new PrintStackTraceErrorHandler();

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
