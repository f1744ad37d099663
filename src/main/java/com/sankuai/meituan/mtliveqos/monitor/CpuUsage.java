/*
 * Measures CPU use as the change in tick counts between two calls. /proc/stat gives busy and total
 * ticks over all CPUs, and /proc/self/stat gives this process's user and system ticks. Each public
 * method keeps its own previous reading in static fields. Its first call therefore returns -1, and
 * only later calls return a percent.
 */
package com.sankuai.meituan.mtliveqos.monitor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU use in percent since the previous reading, from /proc: the app's own process and the whole
 * system; -1 when /proc can't be read or no time passed.
 */
public final class CpuUsage {
    /**
     * The app's share is measured against the system's total ticks, so it is a share of the whole
     * machine, not of one core.
     */
    private static long lastAppTicks = -1;
    private static long lastAppTotal = -1;
    private static long lastSysBusy = -1;
    private static long lastSysTotal = -1;

    private CpuUsage() {
    }

    public static synchronized float getAppCpuUsage() {
        long[] sys = readSystem();
        long app = readProcess();
        if (sys == null || app < 0) {
            return -1f;
        }
        float usage = -1f;
        // Returns -1 on the first reading, and also when total ticks have not grown since the last
        // reading.
        if (lastAppTicks >= 0 && sys[1] > lastAppTotal) {
            // App ticks going from 100 to 130 while the total goes from 10000 to 10300 gives 100 *
            // 30 / 300 = 10%.
            usage = 100f * (app - lastAppTicks) / (sys[1] - lastAppTotal);
        }
        lastAppTicks = app;
        lastAppTotal = sys[1];
        return usage;
    }

    public static synchronized float getSysCpuUsage() {
        long[] sys = readSystem();
        if (sys == null) {
            return -1f;
        }
        float usage = -1f;
        if (lastSysTotal >= 0 && sys[1] > lastSysTotal) {
            usage = 100f * (sys[0] - lastSysBusy) / (sys[1] - lastSysTotal);
        }
        lastSysBusy = sys[0];
        lastSysTotal = sys[1];
        return usage;
    }

    /** {busy, total} ticks of all CPUs, from the "cpu" line of /proc/stat. */
    private static long[] readSystem() {
        String line = firstLine("/proc/stat");
        if (line == null || !line.startsWith("cpu")) {
            return null;
        }
        String[] f = line.trim().split("\\s+");
        long total = 0;
        long idle = 0;
        for (int i = 1; i < f.length; i++) {
            long v = parse(f[i]);
            total += v;
            // After the "cpu" label, fields 4 and 5 are idle and iowait; both count as not busy.
            if (i == 4 || i == 5) {
                idle += v;
            }
        }
        return new long[]{total - idle, total};
    }

    /** utime + stime of this process, from /proc/self/stat. */
    private static long readProcess() {
        String line = firstLine("/proc/self/stat");
        if (line == null) {
            return -1;
        }
        // The command name in parentheses may contain spaces, so splitting starts after the last
        // ')'. The +2 skips ") ".
        int close = line.lastIndexOf(')');
        String[] f = line.substring(close + 2).split("\\s+");
        if (f.length < 13) {
            return -1;
        }
        // f[0] is the state field, so f[11] and f[12] are utime and stime.
        return parse(f[11]) + parse(f[12]);
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            // A field that cannot be parsed counts as 0 ticks.
            return 0;
        }
    }

    private static String firstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            // An unreadable file gives null, which the public methods turn into -1.
            return null;
        }
    }
}
