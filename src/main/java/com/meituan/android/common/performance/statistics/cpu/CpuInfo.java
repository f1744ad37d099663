/*
 * Measures CPU usage from Linux tick counters. getTotalCpuTime sums the first line of /proc/stat,
 * and getAppCpuTime sums this process's times from /proc/<pid>/stat. getProcessCpuRate takes two
 * snapshots of both, 360 ms apart, and returns the app's share of total ticks as a percentage.
 * getAppCpuRate instead compares app ticks with wall-clock time since its previous call, keeping
 * that baseline in appTime and currentTime. Read or parse failures are logged and give 0.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuInfo {

    private final String LOG_TAG = "MTPerformance.CpuInfo";
    /**
     * Doubles as the first-call flag for getAppCpuRate: 0.00 means no baseline has been taken yet.
     */
    private double appTime = 0.00;
    private long currentTime = 0;

    public CpuInfo() {
    }
    /**
     * 获得当前进程的CPU使用率
     *
     *
     */
    public double getProcessCpuRate() {

        double rate = 0;
        double totalCpuTime1 = getTotalCpuTime();
        double appCpuTime1 =  getAppCpuTime();
        try {
            // The calling thread blocks for this interval, so each call costs at least 360 ms.
            Thread.sleep(360);
        } catch (Throwable e) {
            LogUtil.e(getClass().getSimpleName(),e.toString());
        }
        double totalCpuTime2 = getTotalCpuTime();
        double appCpuTime2 = getAppCpuTime();
        double cpuTime = totalCpuTime2 - totalCpuTime1;
        // Example: if total ticks rise by 200 and app ticks by 30 across the sleep, the result is
        // 30*100/200 = 15.0. No change in total ticks returns 0 instead of dividing by zero.
        rate = (cpuTime == 0) ? 0.00 : (appCpuTime2 - appCpuTime1) * 100 / cpuTime;

        return rate;

    }

    
    /**
     * 计算距上次调用以来的应用CPU使用率，首次调用只记录基准值并返回0
     *
     * @return double
     */
    public double getAppCpuRate() {
        double rate = 0;
        if(0.00 != appTime) {
            long tmpAppTime = getAppCpuTime();
            // Example: app ticks rising by 50 over 1000 ms give 50*10/1000*100 = 50.0. appTime is
            // a double, so the division is done in floating point.
            rate = (tmpAppTime - appTime) * 10 / (System.currentTimeMillis() - currentTime) * 100;
            currentTime = System.currentTimeMillis();
            appTime = tmpAppTime;
        } else {
            appTime = getAppCpuTime();
            currentTime = System.currentTimeMillis();
        }
        return rate;
    }

    /**
     * 获得系统总的CPU时间,包含user,nice,system,idle,iowait,irq,softirq
     *
     * @return long形式的系统CPU时间
     */
    public long getTotalCpuTime() {
        long totalCpuTime = 0;
        String[] timeArray;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String loadStat = reader.readLine();
            reader.close();
            // The aggregate line starts with "cpu" and two spaces, so splitting on a single space
            // leaves an empty token at index 1 and the counters begin at index 2.
            timeArray = loadStat.split(" ");
        } catch (IOException e) {
            LogUtil.e("MTPerformance.CpuInfo", "CpuInfo - getTotalCpuTime :" + e.getMessage(), e);
            // A null array makes the sum below throw. The Throwable catch then leaves the result
            // at 0.
            timeArray = null;
        }
        try {
            totalCpuTime = Long.parseLong(timeArray[2])
                    + Long.parseLong(timeArray[3]) + Long.parseLong(timeArray[4])
                    + Long.parseLong(timeArray[6]) + Long.parseLong(timeArray[5])
                    + Long.parseLong(timeArray[7]) + Long.parseLong(timeArray[8]);
        } catch (Throwable e) {
            LogUtil.e(getClass().getSimpleName(),e.toString());
        }
        return totalCpuTime;
    }

    /**
     * 获得应用占用的CPU时间,包含utime, cstime, cutime, stime. 返回的是long形式的应用使用CPU时间
     * <br>
     *
     *
     */
    public long getAppCpuTime() {
        long appCpuTime = 0;
        String[] timeArray;
        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat")),
                    1000);
            String stat = reader.readLine();
            reader.close();
            timeArray = stat.split(" ");
        } catch (IOException e) {
            LogUtil.e("MTPerformance.CpuInfo", "CpuInfo - getAppCpuTime :" + e.getMessage(), e);
            timeArray = null;
        }
        try {
            // Counting from zero, indexes 13 to 16 are the 14th to 17th fields of the per-process
            // stat line.
            appCpuTime = Long.parseLong(timeArray[13])
                    + Long.parseLong(timeArray[14])
                    + Long.parseLong(timeArray[15])
                    + Long.parseLong(timeArray[16]);
        } catch (Throwable e) {
            LogUtil.e(getClass().getSimpleName(),e.toString());
        }
        return appCpuTime;
    }
}
