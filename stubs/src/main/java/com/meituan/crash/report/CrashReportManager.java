// Stand-in for the maker's crash report SDK (outside code): no crash reports are stored, so none is found.
package com.meituan.crash.report;

public final class CrashReportManager {
    private static final CrashReportManager INSTANCE = new CrashReportManager();

    private CrashReportManager() {
    }

    public static CrashReportManager getInstance() {
        return INSTANCE;
    }

    public CrashReport query(String filePath) {
        return null;
    }
}
