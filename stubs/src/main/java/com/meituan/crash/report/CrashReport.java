// Stand-in for the maker's crash report SDK (outside code): one stored crash report.
package com.meituan.crash.report;

public class CrashReport {
    public String filePath;
}
