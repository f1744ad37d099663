/*
 * Samples per-thread CPU, page-fault and memory counters for the current process from /proc and
 * turns two samples into a ranked report. takeSnapshot records wall-clock time, uptime and process
 * CPU time, then reads each thread's stat and comm files into ThreadStat entries keyed by tid.
 * computeReport pairs threads from a later snapshot with an earlier one, converts clock ticks to
 * milliseconds and sorts threads by CPU time. reportToJson and CpuReport.toString render that
 * result. The page size is looked up once and kept in a static field shared by every call.
 */
package com.meituan.metrics.util;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.system.Os;
import android.system.OsConstants;

import com.meituan.android.common.metricx.utils.XLog;
import com.sankuai.common.utils.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppCpuTracker {
    /**
     * -1 means the page size has not been looked up yet; getPageSize replaces it on first use.
     */
    public static long pageSize = -1L;

    /**
     * The three clocks are read before the thread walk so both snapshots time the same moments.
     * Entries whose name is not a number, or whose stat file cannot be read or parsed, are skipped
     * silently by the catch below.
     */
    public static CpuSnapshot takeSnapshot() {
        long wallTimeMs = System.currentTimeMillis();
        long uptimeMs = SystemClock.uptimeMillis();
        long cpuTimeMs = Process.getElapsedCpuTime();
        Map<Integer, ThreadStat> threadStats = new HashMap<>();

        int pid = Process.myPid();
        File taskDir = new File("/proc/" + pid + "/task");
        File[] taskDirs = taskDir.listFiles();

        // listFiles gives null when the directory cannot be read; an empty thread map still lets
        // computeReport diff the process-wide totals.
        if (taskDirs == null) {
            XLog.e("AppCpuTracker", "Failed to list threads in /proc/", pid, "/task");
            return new CpuSnapshot(wallTimeMs, uptimeMs, cpuTimeMs, Collections.emptyMap());
        }

        for (File threadDir : taskDirs) {
            if (!threadDir.isDirectory()) {
                continue;
            }
            try {
                int tid = Integer.parseInt(threadDir.getName());
                File statFile = new File(threadDir, "stat");
                String[] statFields = readStatFields(statFile.getAbsolutePath());
                // Index 21 (rss) is the highest field read, so at least 22 fields are needed.
                // Indexes are shifted because readStatFields drops "pid (comm) ": index 0 is the
                // state, 7 minflt, 9 majflt, 11 utime, 12 stime and 21 rss, as laid out in
                // proc(5).
                if (statFields == null || statFields.length < 22) {
                    continue;
                }
                // Single kernel state letter, such as R for running or S for sleeping.
                char state = statFields[0].charAt(0);
                long minorFaults = Long.parseLong(statFields[7]);
                long majorFaults = Long.parseLong(statFields[9]);
                // utime and stime are in clock ticks; computeReport converts them to milliseconds.
                long userTime = Long.parseLong(statFields[11]);
                long systemTime = Long.parseLong(statFields[12]);
                long rss = Long.parseLong(statFields[21]);
                File commFile = new File(threadDir, "comm");
                // Falls back to "Unknown" when comm cannot be read.
                String name = readTrimmedLine(commFile);
                threadStats.put(tid, new ThreadStat(tid, name, state, userTime, systemTime, minorFaults, majorFaults, rss));
            } catch (Exception ignored) {
            }
        }
        return new CpuSnapshot(wallTimeMs, uptimeMs, cpuTimeMs, threadStats);
    }

    /**
     * snap1 must be the earlier snapshot. Only threads present in snap2 are reported, so threads
     * that exited in between are dropped; a thread missing from snap1 contributes its whole
     * counters, because it is taken to have started after snap1.
     */
    public static CpuReport computeReport(CpuSnapshot snap1, CpuSnapshot snap2) {
        List<ThreadCpuUsage> topThreads = new ArrayList<>();
        long durationMs = snap2.uptimeMs - snap1.uptimeMs;

        // With zero or negative elapsed uptime the thread list stays empty, which avoids dividing
        // by zero; the report is still built from the totals.
        if (durationMs > 0) {
            long jiffyLengthInMillis = CommonUtils.getJiffyLengthInMillis();
            long pageSizeBytes = getPageSize();

            for (Map.Entry<Integer, ThreadStat> entry2 : snap2.threadStats.entrySet()) {
                int tid = entry2.getKey();
                ThreadStat current = entry2.getValue();
                ThreadStat previous = snap1.threadStats.get(tid);

                long deltaUserTime, deltaSystemTime, deltaMajorFaults, deltaMinorFaults, memoryKb;
                if (previous != null) {
                    deltaUserTime = current.userTime - previous.userTime;
                    deltaSystemTime = current.systemTime - previous.systemTime;
                    deltaMajorFaults = current.majorFaults - previous.majorFaults;
                    deltaMinorFaults = current.minorFaults - previous.minorFaults;
                } else {
                    deltaUserTime = current.userTime;
                    deltaSystemTime = current.systemTime;
                    deltaMajorFaults = current.majorFaults;
                    deltaMinorFaults = current.minorFaults;
                }
                long totalDeltaTicks = deltaUserTime + deltaSystemTime;
                // Threads with no CPU time and no faults in the interval are left out, so the
                // report, and threadCnt in the JSON, count only active threads.
                if (totalDeltaTicks > 0 || deltaMajorFaults > 0 || deltaMinorFaults > 0) {
                    long totalDeltaMillis = totalDeltaTicks * jiffyLengthInMillis;
                    // Example: 25 ticks at 10 ms per tick give 250 ms; over 1000 ms of uptime that
                    // is 25.0 percent of one core.
                    double percentCpu = (totalDeltaMillis * 100.0) / durationMs;
                    // Memory is the current resident size, not a delta: 2560 pages of 4096 bytes
                    // give 10240 KB.
                    memoryKb = (current.rssPages * pageSizeBytes) / 1024;

                    topThreads.add(new ThreadCpuUsage(tid, current.name, totalDeltaMillis, percentCpu, current.state, deltaMajorFaults, deltaMinorFaults, memoryKb));
                }
            }
            // Uses ThreadCpuUsage.compareTo, so the busiest thread comes first.
            Collections.sort(topThreads);
        }
        return new CpuReport(snap1.wallTimeMs, snap2.wallTimeMs, snap1.uptimeMs, snap2.uptimeMs, snap1.cpuTimeMs, snap2.cpuTimeMs, topThreads);
    }

    /**
     * Any exception while building the object yields an empty JSONObject instead of a partial one.
     * A zero or negative maxTopThreads emits an empty topThreads array.
     */
    public static JSONObject reportToJson(CpuReport report, int maxTopThreads) {
        JSONObject result = new JSONObject();
        try {
            result.put("startTime", report.startTime);
            result.put("endTime", report.endTime);
            result.put("totalMs", report.totalMs);
            result.put("execMs", report.execMs);
            result.put("cpuMs", report.cpuMs);
            // Process CPU time over wall-clock time, then divided by the core count to give share
            // of the whole device: 1500 ms CPU in 1000 ms is 150, which is 37.5 on 4 cores.
            // Per-thread pct values instead use uptime and one core.
            double cpuPct = (report.totalMs > 0) ? (report.cpuMs * 100.0) / report.totalMs : 0;
            int availableCpus = CommonUtils.getCpuCoreCount();
            result.put("cpuPct", availableCpus > 0 ? cpuPct / availableCpus : cpuPct);
            JSONArray jsonArray = new JSONArray();
            if (!report.threads.isEmpty()) {
                // Only the first maxTopThreads entries are emitted. threadCnt below still counts
                // every reported thread.
                int limit = Math.min(maxTopThreads, report.threads.size());
                for (int i = 0; i < limit; i++) {
                    ThreadCpuUsage usage = report.threads.get(i);
                    JSONObject obj = new JSONObject();
                    obj.put("tid", usage.tid);
                    obj.put("name", usage.name);
                    obj.put("cpuMs", usage.cpuMs);
                    obj.put("pct", usage.cpuPercent);
                    obj.put("state", String.valueOf(usage.state));
                    obj.put("majFault", usage.majorFaults);
                    obj.put("minFault", usage.minorFaults);
                    obj.put("rssKb", usage.rssKb);
                    jsonArray.put(obj);
                }
            }
            result.put("topThreads", jsonArray);
            result.put("threadCnt", report.threads.size());
        } catch (Exception e) {
            XLog.e("AppCpuTracker", "Failed to convert CPU usage report to JSON", e);
            return new JSONObject();
        }
        return result;
    }

    /**
     * Os.sysconf exists from API 21; older releases assume 4096-byte pages.
     */
    private static long getPageSize() {
        if (pageSize == -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                pageSize = Os.sysconf(OsConstants._SC_PAGESIZE);
            } else {
                pageSize = 4096;
            }
        }
        return pageSize;
    }
    /**
     * Returns null on an I/O error or an empty file.
     */
    private static String readFirstLine(File file) {
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            return br.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The thread name can contain spaces and parentheses, so the last ")" marks the end of it and
     * +2 skips ") ". An empty file makes line null; the resulting exception is caught and null is
     * returned. Closing br also closes the wrapped stream.
     */
    private static String[] readStatFields(String path) {
        InputStream inputStream = null;
        BufferedReader br = null;
        try {
            inputStream = new FileInputStream(path);
            br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = br.readLine();
            // Skip "pid (comm) " so that the state is the first field
            int indexOf = line.lastIndexOf(")");
            if (indexOf > 0) {
                line = line.substring(indexOf + 2);
            }
            return line.split(" ");
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(br);
        }
    }

    /**
     * Callers get "Unknown" rather than null when the first line cannot be read.
     */
    private static String readTrimmedLine(File file) throws IOException {
        String readFirstLine = readFirstLine(file);
        return readFirstLine != null ? readFirstLine.trim() : "Unknown";
    }


    /**
     * totalMs comes from wall-clock time, execMs from SystemClock.uptimeMillis, which stops during
     * deep sleep, and cpuMs from the process's elapsed CPU time. threads holds the sorted list
     * from computeReport.
     */
    public static final class CpuReport {
        public long startTime;
        public long endTime;
        public long totalMs;
        public long execMs;
        public long cpuMs;
        public List<ThreadCpuUsage> threads;

        public CpuReport(long wallTimeMs1, long wallTimeMs2, long uptimeMs1, long uptimeMs2, long cpuTimeMs1, long cpuTimeMs2, List<ThreadCpuUsage> list) {
            this.startTime = wallTimeMs1;
            this.endTime = wallTimeMs2;
            this.totalMs = wallTimeMs2 - wallTimeMs1;
            this.execMs = uptimeMs2 - uptimeMs1;
            this.cpuMs = cpuTimeMs2 - cpuTimeMs1;
            this.threads = list;
        }

        /**
         * Lists every thread, unlike the capped JSON. The %-22s width pads shorter names but does
         * not cut longer ones, so long names shift the later columns.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            String header = "=========================== Performance Report ===========================\n";
            sb.append(header);
            String summary = String.format(Locale.US, "Duration: %d ms (from %d to %d)\n",
                    this.totalMs, this.startTime, this.endTime);
            sb.append(summary);
            String cpuSummary = String.format(Locale.US, "Total CPU: %d ms ,Total execute time: %d ms)\n",
                    this.cpuMs, this.execMs);
            sb.append(cpuSummary);
            String tableHeader = String.format(Locale.US, "%-6s %-22s %-10s %-8s | %-5s %-8s %-8s %-8s\n",
                    "TID", "Thread Name", "CPU(ms)", "CPU(%)", "State", "MajFlt", "MinFlt", "RSS(KB)");
            sb.append(tableHeader);
            String separator = "--------------------------------------------------------------------------------\n";
            sb.append(separator);
            if (this.threads.isEmpty()) {
                sb.append("No significant CPU activity detected.\n");
            } else {
                for (ThreadCpuUsage usage : this.threads) {
                    sb.append(String.format(Locale.US, "%-6d %-22s %-10d %-8.2f | %-5c %-8d %-8d %-8d\n",
                            usage.tid, usage.name, usage.cpuMs, usage.cpuPercent, usage.state, usage.majorFaults, usage.minorFaults, usage.rssKb));
                }
            }
            sb.append("================================================================================\n");
            return sb.toString();
        }
    }

    /**
     * Raw counters for one thread at one moment: times in clock ticks, rssPages in pages, faults
     * as running totals since the thread started.
     */
    static final class ThreadStat {
        public int tid;
        public String name;

        public char state;
        public long userTime;
        public long systemTime;
        public long minorFaults;
        public long majorFaults;
        public long rssPages;

        public ThreadStat(int tid, String name, char state, long userTime, long systemTime, long minorFaults, long majorFaults, long rssPages) {
            this.tid = tid;
            this.name = name;
            this.state = state;
            this.userTime = userTime;
            this.systemTime = systemTime;
            this.minorFaults = minorFaults;
            this.majorFaults = majorFaults;
            this.rssPages = rssPages;
        }
    }

    /**
     * One thread's figures between two snapshots: cpuMs and both fault counts are deltas, while
     * rssKb is the size at the later snapshot.
     */
    public static final class ThreadCpuUsage implements Comparable<ThreadCpuUsage> {
        public int tid;
        public String name;
        public long cpuMs;
        public double cpuPercent;
        public char state;
        public long majorFaults;
        public long minorFaults;
        public long rssKb;

        public ThreadCpuUsage(int tid, String name, long diffCpuMillis, double usagePercent, char state, long diffMajorFaults, long diffMinorFaults, long memoryKb) {
            this.tid = tid;
            this.name = name;
            this.cpuMs = diffCpuMillis;
            this.cpuPercent = usagePercent;
            this.state = state;
            this.majorFaults = diffMajorFaults;
            this.minorFaults = diffMinorFaults;
            this.rssKb = memoryKb;
        }

        // Sorts by CPU time, highest first
        @Override
        public final int compareTo(ThreadCpuUsage other) {
            // Arguments are swapped for descending order; Long.compare avoids the overflow a
            // subtraction could hit.
            return Long.compare(other.cpuMs, this.cpuMs);
        }
    }

    /**
     * threadStats is keyed by tid and is an immutable empty map when the task directory could not
     * be listed.
     */
    public static final class CpuSnapshot {
        public long wallTimeMs;
        public long uptimeMs;
        public long cpuTimeMs;
        public Map<Integer, ThreadStat> threadStats;

        public CpuSnapshot(long wallTimeMs, long uptimeMs, long cpuTimeMs, Map<Integer, ThreadStat> map) {
            this.wallTimeMs = wallTimeMs;
            this.uptimeMs = uptimeMs;
            this.cpuTimeMs = cpuTimeMs;
            this.threadStats = map;
        }
    }
}
