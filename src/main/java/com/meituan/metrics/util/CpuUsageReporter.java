/*
 * Turns CPU snapshots from AppCpuTracker into a readable usage text. The constructor takes a first
 * snapshot; each updateSnapshot call takes a new one and stores a report covering the span between
 * it and the previous one. formatUsage renders that stored report: a header with the time span,
 * one summary line for the process, then one line per thread. printStatLine and printRatio produce
 * those lines, with percentages shown to one decimal only when below ten.
 */
package com.meituan.metrics.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CpuUsageReporter {
    public int pid;
    /**
     * lastSnapshot is the baseline for the next report; lastUsage stays null until updateSnapshot
     * has had two snapshots to compare.
     */
    public AppCpuTracker.CpuSnapshot lastSnapshot;
    public AppCpuTracker.CpuReport lastUsage;

    public CpuUsageReporter(int pid) {
        this.pid = pid;
        // Taking the baseline here lets the very first updateSnapshot call already produce a
        // report.
        lastSnapshot = AppCpuTracker.takeSnapshot();
    }

    public final void updateSnapshot() {
        AppCpuTracker.CpuSnapshot newSnapshot = AppCpuTracker.takeSnapshot();
        // The report must be computed before lastSnapshot is replaced, because it spans from the
        // old snapshot to the new one.
        if (lastSnapshot != null) {
            lastUsage = AppCpuTracker.computeReport(lastSnapshot, newSnapshot);
        }
        lastSnapshot = newSnapshot;
    }

    /**
     * Returns a fixed message until a report exists; otherwise the text starts with an empty line,
     * then a header, the process line and the thread lines.
     */
    public final String formatUsage(long timestamp) {
        if (lastUsage == null) {
            return "No CPU data available";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter, false);

        printWriter.println("");
        printWriter.print("CPU usage from ");
        // The age is timestamp minus the report's start time, so the caller's timestamp must use
        // the same millisecond clock as lastUsage.startTime.
        printWriter.print(timestamp - lastUsage.startTime);
        printWriter.print("ms ago");
        printWriter.print(" (");
        printWriter.print(dateFormat.format(new Date(lastUsage.startTime)));
        printWriter.print(" to ");
        printWriter.print(dateFormat.format(new Date(lastUsage.endTime)));
        printWriter.print("):");
        printWriter.println();

        long memSizeTotal = 0L;
        long minorFaultsTotal = 0L;
        long majorFaultsTotal = 0L;

        for (AppCpuTracker.ThreadCpuUsage usage : lastUsage.threads) {
            // memSizeTotal adds up each thread's cpuMs, so the process line shows the sum of the
            // listed threads' CPU time.
            memSizeTotal += usage.cpuMs;
            minorFaultsTotal += usage.minorFaults;
            majorFaultsTotal += usage.majorFaults;
        }

        // The summed thread time is split evenly into user and kernel halves for the process line,
        // with the report's total time as the denominator.
        long cpuTotal = lastUsage.totalMs;

        // Print main thread stats
        printStatLine(printWriter, pid, "main", "R",
                (int) cpuTotal, (int) memSizeTotal / 2,
                (int) memSizeTotal / 2, 0, 0, 0, 0,
                (int) minorFaultsTotal, (int) majorFaultsTotal);

        // Each thread line also divides by the report's total time, so a percentage is that
        // thread's share of the whole span rather than of its own run time.
        if (!lastUsage.threads.isEmpty()) {
            printWriter.println("thread stats:");
            for (AppCpuTracker.ThreadCpuUsage usage : lastUsage.threads) {
                printStatLine(printWriter, usage.tid, usage.name, String.valueOf(usage.state),
                        (int) lastUsage.totalMs, (int) usage.cpuMs / 2,
                        (int) usage.cpuMs / 2, 0, 0, 0, 0,
                        (int) usage.minorFaults, (int) usage.majorFaults);
            }
        }

        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * Prints dividend/divisor as a percentage; e.g. 57 of 1000 gives 57000/1000 = 57 tenths,
     * printed "5.7", while 123 of 1000 gives 123 tenths, printed "12" with the tenth dropped.
     */
    private void printRatio(PrintWriter printWriter, long dividend, long divisor) {
        if (divisor == 0L) {
            printWriter.print("0");
            return;
        }

        long multiplied = dividend * 1000L / divisor;
        long integerPart = multiplied / 10L;
        printWriter.print(integerPart);
        if (integerPart < 10L) {
            long fraction = multiplied - integerPart * 10L;
            if (fraction != 0L) {
                printWriter.print('.');
                printWriter.print(fraction);
            }
        }
    }

    private void printStatLine(PrintWriter printWriter, int tid, String name, String state, int total,
                               int user, int kernel, int iow, int softirq, int irq, int idle,
                               int minorFaults, int majorFaults) {
        // A zero total is replaced by 1 so printRatio never sees a zero divisor here.
        long denominator = total != 0 ? total : 1L;
        long usage = user + kernel + iow + irq + softirq;

        printRatio(printWriter, usage, denominator);
        printWriter.print("% ");
        // A negative tid leaves out the "tid/" prefix.
        if (tid >= 0) {
            printWriter.print(tid);
            printWriter.print("/");
        }
        printWriter.print(name + "(" + state + ")");
        printWriter.print(": ");
        printRatio(printWriter, user, denominator);
        printWriter.print("% user + ");
        printRatio(printWriter, kernel, denominator);
        printWriter.print("% kernel");

        // The faults section is printed only when at least one count is positive, and each kind
        // only when its own count is positive.
        if (minorFaults > 0 || majorFaults > 0) {
            printWriter.print(" / faults:");
            if (minorFaults > 0) {
                printWriter.print(" ");
                printWriter.print(minorFaults);
                printWriter.print(" minor");
            }
            if (majorFaults > 0) {
                printWriter.print(" ");
                printWriter.print(majorFaults);
                printWriter.print(" major");
            }
        }
        printWriter.println();
    }
}
