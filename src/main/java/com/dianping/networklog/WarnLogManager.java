/*
 * Holds the single log writer for the "warn" channel and offers checks that recognise warn files
 * and directories by the text "warn". start launches the writer at most once per process and logs
 * event 50001 first. addWarnPrefix inspects the whole absolute path, while isWarnDirectory
 * inspects only the directory's own name.
 */
package com.dianping.networklog;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.networklog.cache.EventLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * warn日志管理类
 */
public final class WarnLogManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and never reset, so start can succeed only once for the process.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public LogWriter logger;

    private WarnLogManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9216502)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9216502);
            return;
        }
        logger = new LogWriter("warn");
    }

    public static WarnLogManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Example: path "a.log" with an existing file at "/data/warn/1" returns "warn-a.log". If the
     * file is missing or its path lacks "warn", the path is returned unchanged. The match is
     * case-sensitive.
     */
    public static String addWarnPrefix(String path, File file) {
        if (PatchProxy.isSupport(new Object[]{path, file}, null, changeQuickRedirect, 5520011)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path, file}, null, changeQuickRedirect, 5520011);
        }
        return (file != null && file.exists() && !TextUtils.isEmpty(file.getAbsolutePath()) && file.getAbsolutePath().contains("warn")) ? ("warn-" + path) : path;
    }

    public final void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7044850)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7044850);
            return;
        }
        // Only the first caller starts the writer; later calls are ignored, even if they pass a
        // different context.
        if (started.compareAndSet(false, true)) {
            EventLogger.log(50001);
            logger.start(context);
        }
    }

    public final boolean isWarnDirectory(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, 13272815)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, 13272815);
        }
        // Only the last path element is checked, and isDirectory is false for a path that does not
        // exist.
        return file != null && !TextUtils.isEmpty(file.getName()) && file.isDirectory() && file.getName().contains("warn");
    }

    public final LogWriter getLogger() {
        return logger;
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final WarnLogManager instance = new WarnLogManager();
    }
}
