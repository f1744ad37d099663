// Stand-in for the maker's crash dispatch SDK (outside code): crashes and exceptions go to the log; no crash server is reached.
package com.meituan.crash.dispatch;

import android.content.Context;
import android.util.Log;

public final class CrashReportDispatcher {
    private static final CrashReportDispatcher INSTANCE = new CrashReportDispatcher();

    private CrashReportDispatcher() {
    }

    public static CrashReportDispatcher getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void report(Throwable throwable, String attachment, boolean background) {
        Log.e("CrashReport", attachment == null ? "" : attachment, throwable);
    }
}
