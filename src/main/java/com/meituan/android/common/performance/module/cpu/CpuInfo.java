/*
 * Reads the Linux /proc/stat and /proc/<pid>/stat files to measure how much CPU this process uses.
 * getProcessCpuRate takes two snapshots of total and process ticks 360 ms apart and returns the
 * process's share of the total change as a percentage. getAppCpuRate instead keeps the previous
 * process ticks and wall-clock time in fields and relates the tick change to elapsed milliseconds.
 * A failed read is logged and counts as 0 ticks.
 */
package com.meituan.android.common.performance.module.cpu;

import com.meituan.android.common.performance.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuInfo {
    private double appTime = 0;
    private long currentTime = 0;
    private final String LOG_TAG = "CpuInfo";

    public double getProcessCpuRate(){
        //获取系统总时间
        double totalCpuTime1 = getTotalCpuTime();
        //获取应用占用的CPU时间
        double appCpuTime1 = getAppCpuTime();

        try {
            // This blocks the calling thread. An interrupt is swallowed, and the second snapshot
            // is taken at once over a shorter window.
            Thread.sleep(360);
        } catch (Exception e) {
        }

        double totalCpuTime2 = getTotalCpuTime();
        double appCpuTime2 = getAppCpuTime();

        // With a total change of 800 ticks and a process change of 40, the result is 100 * 40 /
        // 800 = 5.0. If both total reads return 0, the double division 0.0 / 0.0 gives NaN.
        return 100 * (appCpuTime2 - appCpuTime1) / (totalCpuTime2 - totalCpuTime1);
    }


    /**
     * The first call only primes appTime and currentTime and returns 0. A read failure returns 0
     * ticks, which primes again. Example: 5 ticks over 500 ms gives 5 * 10.0 / 500 * 100 = 10.0.
     */
    public double getAppCpuRate() {
        double cpuRate = 0;
        if (appTime == 0) {
            appTime = getAppCpuTime();
            currentTime = System.currentTimeMillis();
        } else {
            long appCpuTime = getAppCpuTime();
            long timeNow = System.currentTimeMillis();
            cpuRate = (appCpuTime - appTime) * 10.0 / (timeNow - currentTime) * 100.0;
            currentTime = System.currentTimeMillis();
            appTime = appCpuTime;
        }

        return cpuRate;
    }

    public long getTotalCpuTime() {
        // 获取系统总CPU使用时间
        String[] cpuInfos = null;
        try {
            // Only the first line is read, the aggregate line summed over all cores.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // A parse error or a null line from an empty file is not an IOException, so it
            // propagates to the caller.
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            LogUtil.e(LOG_TAG, "getTotalCpuTime is error:" + ex.getMessage(), ex);
            return 0;
        }
        // The aggregate line starts "cpu" plus two spaces, so index 1 is empty. Indices 2 to 8 are
        // user, nice, system, idle, iowait, irq and softirq ticks. If the read failed, 0 has
        // already been returned.
        return Long.parseLong(cpuInfos[2])
                + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4])
                + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[5])
                + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
    }

    public long getAppCpuTime() {
        // 获取应用占用的CPU时间
        String[] cpuInfos = null;
        try {
            int pid = android.os.Process.myPid();
            // The per-process stat file has a single line, so one readLine gets every field.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // Splitting on single spaces keeps the indices below only when the parenthesized
            // command name has no spaces.
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            LogUtil.e(LOG_TAG, "getAppCpuTime is error:" + ex.getMessage(), ex);
            return 0;
        }
        // Zero-based indices 13 to 16 are utime, stime, cutime and cstime in clock ticks. If the
        // read failed, 0 has already been returned.
        return Long.parseLong(cpuInfos[13])
                + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
                + Long.parseLong(cpuInfos[16]);
    }
}
