// Stand-in for the maker's crash report SDK (outside code): one report per name, made on the first query.
package com.meituan.crash.report;

import java.util.HashMap;
import java.util.Map;

public final class CrashReportManager {
    private static final CrashReportManager INSTANCE = new CrashReportManager();
    private final Map<String, CrashReport> reports = new HashMap<>();

    private CrashReportManager() {
    }

    public static CrashReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized CrashReport query(String filePath) {
        CrashReport report = reports.get(filePath);
        if (report == null) {
            report = new CrashReport();
            report.filePath = filePath;
            reports.put(filePath, report);
        }
        return report;
    }
}
