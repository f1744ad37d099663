package com.meituan.snare;

/**
 * What the crash handler writes into a crash report and how the fd watchdog runs. Zero or
 * negative intervals and thresholds leave the watchdog's own defaults in force.
 */
public class CrashConfig {
    public boolean collectDetails = true;
    public String processName;
    public boolean memoryMapOn64Bit;
    public int logcatLines;
    public boolean dumpFdInfo;
    public boolean dumpOtherThreads;
    public int otherThreadsOption;
    public int fdScanIntervalMillis;
    public int fdShrinkThreshold;
    public String apkHash;

    public String getApkHash() {
        return this.apkHash;
    }
}
