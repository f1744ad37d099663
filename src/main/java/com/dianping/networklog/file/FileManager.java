/*
 * Declares what a log file manager offers: daily rollover checks, the current file and directory,
 * files gathered for upload by key, space and enabled checks, flushing, and writes either with a
 * type and subtype or to one type's file.
 */
package com.dianping.networklog.file;

import android.content.Context;
import android.util.Pair;

import com.dianping.networklog.SendAction;

import java.io.File;
import java.util.List;

public interface FileManager {
    void checkRolloverDay();

    String getCurrentFileName();

    String getDirPath();

    Pair<List<File>, List<SendAction.FileInfo>> getFiles(String key);

    void init(Context context);

    boolean isEnabled();

    boolean hasEnoughSpace();

    void flush();

    void logMessage(String message);

    int writeLog(int type, int subType, String content, long localTime, long elapsedTime, String threadName, long threadId, int isMainThread, String extra, long sequence);

    int writeLogToType(int type, String content, long localTime, long elapsedTime, String threadName, long threadId, int isMainThread, String extra, long sequence);
}
