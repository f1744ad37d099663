package com.meituan.android.mrn.utils;

import com.facebook.common.logging.FLog;
import com.sankuai.android.jarvis.Jarvis;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;

/**
 * Reads the device log for one tag at one level and hands what it found to a listener: the debug
 * screens use it to show the native bridge's crash lines. The log is read off the calling thread;
 * a listener gets an empty text when there is none or it can't be read.
 */
public final class LogMonitor {
    private static final String TAG = "LogMonitor";
    private static volatile LogMonitor instance;

    /**
     * Told once with the lines found, newline-separated.
     */
    public interface LogListener {
        void onLog(String log);
    }

    private final ExecutorService executor = Jarvis.newSingleThreadExecutor("mrn-log-monitor");

    private LogMonitor() {
    }

    public static LogMonitor getInstance() {
        if (instance == null) {
            synchronized (LogMonitor.class) {
                if (instance == null) {
                    instance = new LogMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * @param tag   the log tag to read
     * @param level the lowest priority to read (V, D, I, W, E, F)
     */
    public void addListener(final String tag, final String level, final LogListener listener) {
        if (listener == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onLog(readLog(tag, level));
            }
        });
    }

    private static String readLog(String tag, String level) {
        StringBuilder log = new StringBuilder();
        Process process = null;
        try {
            // Dumps what the log holds for the tag and returns, silencing every other tag
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time", "-s", tag + ":" + level});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("---------")) {
                        continue;
                    }
                    if (log.length() > 0) {
                        log.append('\n');
                    }
                    log.append(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            FLog.w(TAG, "read log failed", e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return log.toString();
    }
}
