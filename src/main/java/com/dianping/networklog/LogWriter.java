package com.dianping.networklog;

import android.content.Context;

import com.dianping.networklog.cache.LogUtils2;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A named log stream of the log (the warn log is one): started once, it keeps its files in a
 * folder of its name under the log's folder and stamps each entry written to it with the next
 * number of its sequence.
 */
public final class LogWriter {

    private final String name;
    private final AtomicLong sequence = new AtomicLong();

    public LogWriter(String name) {
        this.name = name;
    }

    public final void start(Context context) {
        String root = Logan.getPath();
        if (root == null && context != null && context.getFilesDir() != null) {
            root = new File(context.getFilesDir(), "logan").getAbsolutePath();
        }
        if (root == null) {
            return;
        }
        File folder = new File(root, name);
        if (!folder.exists() && !folder.mkdirs()) {
            LogUtils2.debugLog("LogWriter", "cannot create " + folder);
        }
    }

    /** The stamp of the next entry: its number in this stream's sequence, counted from 1. */
    public final long currentStamp() {
        return sequence.incrementAndGet();
    }
}
