/*
 * Handles instant reporting: each call registers application and ANR callbacks, then returns
 * reportQuickly's result, or false after reporting any throwable through reportSelf.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

/**
 * 即时上报
 */
public class LogReportProcessor extends LogProcessor {
    public LogReportProcessor(Context context, LogCacher cacher, LogUploader uploader) {
        super(context, cacher, uploader);
    }

    @Override
    public boolean process(Log logs) {
        boolean hasError = false;
        try {
            registerApplicationCallback(mContext);
            registerAnrListener();
            hasError = reportQuickly(logs);
        } catch (Throwable e) {
            reportSelf(e);
        }
        return hasError;
    }

}
