/*
 * Reports two timed stages of the splash ad, the API request and the file download, as
 * ResponseEvents sent through ResponseEventReporter. Each stage has a mark method that stamps its
 * start time, plus two report methods: one for a timeout with code 2000 and one for an error with
 * the code from setErrorCode. Both use the stage's start mark as the event time and the time
 * elapsed since it as the response time. Every call sends one event with no guard, and each report
 * catches and prints any Exception so a failure does not reach the caller.
 */
package com.sankuai.movie.metrics;

import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;
import com.sankuai.meituan.retrofit2.exception.ConversionException;
import com.sankuai.meituan.retrofit2.exception.HttpException;

/**
 * 开机广告Metrics-Reporter
 */
public final class SplashAdReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Epoch milliseconds set by the mark methods; the report methods read them as they are.
     */
    public long apiStartTime;
    public long downloadStartTime;

    public final void markApiStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10452356)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10452356);
        } else {
            // Overwritten on every call, so a later report measures from the latest mark.
            this.apiStartTime = System.currentTimeMillis();
        }
    }

    public final void markDownloadStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14631333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14631333);
        } else {
            this.downloadStartTime = System.currentTimeMillis();
        }
    }

    public final void reportApiTimeout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9857591)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9857591);
            return;
        }
        // Example: apiStartTime 1000 and a timeout reported at 4000 give a response time of 3000
        // ms with code 2000.
        try {
            ResponseEvent obtain = ResponseEvent.obtain();
            obtain.setTunnel(0);
            obtain.setCode(2000);
            obtain.setCommand("drarevel_splash_ad_api_rate");
            obtain.setTime(this.apiStartTime);
            obtain.setResponseTime((int) (System.currentTimeMillis() - this.apiStartTime));
            ResponseEventReporter.getInstance().report(obtain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reportApiError(Throwable apiError) {
        Object[] objArr = {apiError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15631110)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15631110);
            return;
        }
        try {
            ResponseEvent obtain = ResponseEvent.obtain();
            obtain.setTunnel(0);
            // Same command as the API timeout, so timeouts and errors share one metric and differ
            // only by code.
            obtain.setCommand("drarevel_splash_ad_api_rate");
            obtain.setTime(this.apiStartTime);
            obtain.setResponseTime((int) (System.currentTimeMillis() - this.apiStartTime));
            // The code is filled in last by setErrorCode, which also accepts a null throwable.
            setErrorCode(apiError, obtain);
            ResponseEventReporter.getInstance().report(obtain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reportDownloadTimeout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1259725)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1259725);
            return;
        }
        // Same shape as reportApiTimeout, but timed from downloadStartTime under the download
        // command.
        try {
            ResponseEvent obtain = ResponseEvent.obtain();
            obtain.setTunnel(0);
            obtain.setCode(2000);
            obtain.setCommand("drarevel_splash_ad_download_rate");
            obtain.setTime(this.downloadStartTime);
            obtain.setResponseTime((int) (System.currentTimeMillis() - this.downloadStartTime));
            ResponseEventReporter.getInstance().report(obtain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reportDownloadError(Throwable downloadError) {
        Object[] objArr = {downloadError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8082274)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8082274);
            return;
        }
        try {
            ResponseEvent obtain = ResponseEvent.obtain();
            obtain.setTunnel(0);
            // Shares the download command with reportDownloadTimeout; only the code tells them
            // apart.
            obtain.setCommand("drarevel_splash_ad_download_rate");
            obtain.setTime(this.downloadStartTime);
            obtain.setResponseTime((int) (System.currentTimeMillis() - this.downloadStartTime));
            setErrorCode(downloadError, obtain);
            ResponseEventReporter.getInstance().report(obtain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the error code into the event passed in, which must be non-null.
     */
    private void setErrorCode(Throwable throwable, ResponseEvent responseEvent) {
        Object[] objArr = {throwable, responseEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13511200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13511200);
            return;
        }
        // Null, ConversionException, HttpException, ServerLogicException and anything else are
        // checked in turn, and every branch sets code -1001 on the event.
        if (throwable == null) {
            responseEvent.setCode(-1001);
        } else if (throwable instanceof ConversionException) {
            responseEvent.setCode(-1001);
        } else if (throwable instanceof HttpException) {
            responseEvent.setCode(-1001);
        } else if (throwable instanceof ServerLogicException) {
            responseEvent.setCode(-1001);
        } else {
            responseEvent.setCode(-1001);
        }
    }
}
