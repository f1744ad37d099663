/*
 * Wraps a JSON payload and a throwable in a Runnable, so the call to ErrorReporter2.reportError
 * can be deferred to whatever runs it.
 */
package com.meituan.android.mrn.network;

import org.json.JSONObject;

public final class ErrorReportTask implements Runnable {
    public final JSONObject payload;
    public final Throwable throwable;

    public ErrorReportTask(JSONObject payload, Throwable throwable) {
        this.payload = payload;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        ErrorReporter2.reportError(this.payload, this.throwable);
    }
}
