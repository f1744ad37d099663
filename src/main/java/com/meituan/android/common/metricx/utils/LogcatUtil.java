/*
 * Runs the logcat tool once for one process and returns its output as text, one line per entry; if
 * reading fails midway, the lines already read are returned.
 */
package com.meituan.android.common.metricx.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** The process's last logcat lines, read through the logcat tool; "" where it can't run. */
public final class LogcatUtil {

    public static String getLogcat(int pid, int lines) {
        StringBuilder sb = new StringBuilder();
        Process process = null;
        try {
            // -d dumps and exits, -t keeps the last given number of entries, --pid limits them to
            // the process; stderr is merged, so tool errors appear in the text.
            process = new ProcessBuilder("logcat", "-d", "-t", String.valueOf(lines), "--pid", String.valueOf(pid))
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            }
        } catch (Throwable ignore) {
        } finally {
            if (process != null) {
                // Ends the tool even when reading threw.
                process.destroy();
            }
        }
        return sb.toString();
    }
}
