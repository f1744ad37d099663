package com.meituan.snare;

import android.system.Os;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;

/** Text dumps of the process for the crash file and the fd watchdog's snapshot. */
public final class FdDumper {

    /** The fd count and what each fd points at. */
    public static String dump(int pid) {
        String[] fds = new File("/proc/" + pid + "/fd").list();
        return "FD count: " + (fds == null ? -1 : fds.length) + "\n" + getFdInfo(pid);
    }

    public static String getFdInfo(int pid) {
        StringBuilder sb = new StringBuilder();
        File[] fds = new File("/proc/" + pid + "/fd").listFiles();
        if (fds != null) {
            for (File fd : fds) {
                String target;
                try {
                    target = Os.readlink(fd.getAbsolutePath());
                } catch (Throwable t) {
                    target = "?";
                }
                sb.append(fd.getName()).append(" -> ").append(target).append("\n");
            }
        }
        return sb.toString();
    }

    /** The process's status file (its memory lines among them). */
    public static String getMemoryInfo(int pid) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (Throwable t) {
            sb.append(t.toString());
        }
        return sb.toString();
    }

    /** Every other thread's stack; a positive option caps the number of threads written. */
    public static String getOtherThreads(Thread crashed, int option) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (entry.getKey() == crashed) {
                continue;
            }
            if (option > 0 && count >= option) {
                break;
            }
            count++;
            sb.append("\"").append(entry.getKey().getName()).append("\"\n");
            for (StackTraceElement element : entry.getValue()) {
                sb.append("    at ").append(element).append("\n");
            }
        }
        return sb.toString();
    }

    /** One "key: value" line per MRN bundle. */
    public static String formatMrnDetails(Map<String, String> mrnInfo) {
        StringBuilder sb = new StringBuilder();
        if (mrnInfo != null) {
            for (Map.Entry<String, String> entry : mrnInfo.entrySet()) {
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            }
        }
        return sb.toString();
    }
}
