package com.meituan.android.common.locate.log;

import android.content.Context;

import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The locate SDK's own log: lines (time, tag, text) appended to a file in the app's files folder,
 * and to the debug log. The routine work drops the lines older than the upload period (days; the
 * server config sets it, -1 while unset keeps seven days). isUploadWithConfig makes the log
 * strategy upload without waiting for its time gap.
 */
public final class Alog {
    public static volatile boolean isUploadWithConfig;
    public static volatile long alogUploadPeriod = -1;

    private static final String FILE = "locate_alog.txt";
    private static final long DEFAULT_KEEP_DAYS = 7;

    private Alog() {
    }

    public static void w(String tag, String msg) {
        write(System.currentTimeMillis() + "\t" + tag + "\t" + msg);
    }

    public static void wLogInfo(String tag, String logInfo) {
        w(tag, logInfo);
    }

    /** A line that is already formatted (JSON), kept as given after its time and tag. */
    public static void wRaw(String tag, String raw) {
        w(tag, raw);
    }

    private static File file() {
        Context context = ContextProvider.getContext();
        return context == null ? null : new File(context.getFilesDir(), FILE);
    }

    private static synchronized void write(String line) {
        LogUtils.d(line);
        File file = file();
        if (file == null) {
            return;
        }
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line.replace('\n', ' '));
            writer.write('\n');
        } catch (IOException e) {
            LogUtils.log(Alog.class, e);
        }
    }

    public static synchronized void routineWork() {
        File file = file();
        if (file == null || !file.exists()) {
            return;
        }
        long days = alogUploadPeriod == -1 ? DEFAULT_KEEP_DAYS : alogUploadPeriod;
        long oldest = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L;
        List<String> kept = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                try {
                    if (tab > 0 && Long.parseLong(line.substring(0, tab)) >= oldest) {
                        kept.add(line);
                    }
                } catch (NumberFormatException e) {
                    // a line that is not the log's own is dropped
                }
            }
        } catch (IOException e) {
            LogUtils.log(Alog.class, e);
            return;
        }
        try (Writer writer = new FileWriter(file, false)) {
            for (String line : kept) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            LogUtils.log(Alog.class, e);
        }
    }
}
