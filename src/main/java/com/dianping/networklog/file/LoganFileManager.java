/*
 * Chooses one FileManager when constructed, from whether Logan's context belongs to the main
 * process, and forwards every call to it. The choice is fixed for the lifetime of this wrapper.
 * writeLog always sends type 50001, while writeLogToType passes the caller's type through
 * unchanged.
 */
package com.dianping.networklog.file;

import android.content.Context;
import android.util.Pair;

import com.dianping.networklog.Logan;
import com.dianping.networklog.SendAction;
import com.dianping.networklog.cache.ContextChecker;

import java.io.File;
import java.util.List;

public final class LoganFileManager {
    public FileManager manager;

    public LoganFileManager() {
        // Logan.getContext() is read here, so it must be available before construction; the main
        // process gets MainFileManager and any other process gets SubFileManager.
        this.manager = ContextChecker.isMainProcess(Logan.getContext()) ? new MainFileManager() : new SubFileManager();
    }

    public final int writeLog(int type, int subType, String content, long localTime, long elapsedTime, String threadName, long threadId, int isMainThread, String extra, long sequence) {
        // The type argument is ignored: every call is forwarded with type 50001, which the
        // managers treat as the warn file.
        return this.manager.writeLog(50001, subType, content, localTime, elapsedTime, threadName, threadId, isMainThread, extra, sequence);
    }

    public final int writeLogToType(int type, String content, long localTime, long elapsedTime, String threadName, long threadId, int isMainThread, String extra, long sequence) {
        return this.manager.writeLogToType(type, content, localTime, elapsedTime, threadName, threadId, isMainThread, extra, sequence);
    }

    public final Pair<List<File>, List<SendAction.FileInfo>> getFiles(String key) {
        return this.manager.getFiles(key);
    }

    public final void init(Context context) {
        // A null context is ignored, so manager.init is never called with null.
        if (context != null) {
            this.manager.init(context);
        }
    }

    public final boolean isEnabled() {
        return this.manager.isEnabled();
    }

    public final String getCurrentFileName() {
        return this.manager.getCurrentFileName();
    }

    public final void logMessage(String message) {
        this.manager.logMessage(message);
    }

    public final String getDirPath() {
        return this.manager.getDirPath();
    }

    public final void checkRolloverDay() {
        this.manager.checkRolloverDay();
    }
}
