/*
 * Provides the shared file handling for the log managers, and subclasses supply flushLogs, the log
 * type, per-type size limits and per-type directories. init must run first: it builds the
 * per-process log and cache directories, sets appKey, and initialises the LoganProxy writer that
 * every other method uses. The rollover checks flush the writer, rename the active "appKey" file
 * to a numbered archive and reopen it. getFiles archives every active file, then moves non-empty
 * files whose names contain the given key into a new send directory for each process directory,
 * and returns those directories and file records.
 */
package com.dianping.networklog.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.dianping.networklog.AppUtils2;
import com.dianping.networklog.ErrorCallback;
import com.dianping.networklog.Logan;
import com.dianping.networklog.LoganConfig;
import com.dianping.networklog.SendAction;
import com.dianping.networklog.cache.ContextChecker;
import com.dianping.networklog.cache.DateUtils2;
import com.dianping.networklog.cache.EventLogger;
import com.dianping.networklog.cache.FileUtils2;
import com.dianping.networklog.cache.LoganDeviceInfo;
import com.dianping.networklog.cache.SystemClock2;
import com.dianping.networklog.model.LogChannelConfig;
import com.dianping.networklog.protocol.LoganProxy;
import com.dianping.networklog.report.LogStats;
import com.meituan.android.cipstorage.CIPStorageCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class BaseFileManager implements FileManager {

    /**
     * Holds the "cache/<processName>" directory; its path is handed to protocol.init as the cache
     * location.
     */
    public File cacheDir;
    /**
     * Holds the shared "log" directory; getFiles scans one subdirectory per process beneath it,
     * and getDirPath returns its path.
     */
    public File rootDir;

    public LoganProxy protocol;
    /**
     * Holds the "log/<processName>" directory, which is the writer's log path and the place where
     * expired files are removed.
     */
    public File logDir;
    public Context context;
    /**
     * Holds the start of the day on which init ran; the expiry cutoff is this value minus the hold
     * duration.
     */
    public long expireTime;
    /**
     * Holds the key set from DateUtils2.now() in init. It is the base name of the active file
     * ("appKey", archived as "appKey.N") and is matched by substring when files are collected.
     */
    public String appKey;

    //进程名
    public String processName = "";
    //上次处理写满的时间，一分钟内至多处理一次
    public volatile long lastOverflowTime;
    /**
     * Set from isMainProcess, not from a debug switch; onWriteStatus acts only when this is false.
     */
    public boolean debugMode;

    /**
     * Called after each rollover, at the end of init and at the end of getFiles.
     */
    public abstract void flushLogs();

    public abstract int getLogType();

    /**
     * Gives the per-type threshold that checkRolloverByType compares against the writer's current
     * length.
     */
    public abstract long getMaxLogSize(int loganType);

    /**
     * Returns the directory for a log type; getFiles also passes -1.
     */
    public abstract File getLogFile(int appId);

    /**
     * Compares the length for innerLoganType against the global hourly warning limit. When the
     * limit is exceeded, the steps run in this order: flush the writer, rename the active file
     * (for example to appKey.3 when the highest index is 2), call flushLogs, then reopen loganType
     * under the same appKey. Log lines are skipped while the oversize flag is set. Every exception
     * is swallowed, so a failed rollover never reaches the caller.
     */
    public final void checkRollover(final int innerLoganType, final int loganType, final File logFile, final String appKey) {
        try {
           if (protocol.currentLength(innerLoganType) > LoganConfig.getWarnHourlyMaxLength()) {
                if (!protocol.hasOversizeFlag(innerLoganType)) {
                    logMessage("BaseFileManager -> checkRollover 当前分片已写满: " + "innerLogType - " + innerLoganType + " logType - " + loganType + "; index - " + findMaxIndex(logFile, appKey) + " 分片大小:" + LoganConfig.getWarnHourlyMaxLength());
                }
                flushProtocol();
                archiveFile(logFile, appKey);
                flushLogs();
                protocol.openType(loganType, appKey);
                if (!protocol.hasOversizeFlag(innerLoganType)) {
                    logMessage("BaseFileManager -> checkRollover 打开新的分片: " + "innerLogType - " + innerLoganType + " logType - " + loganType + "; index - " + findMaxIndex(logFile, appKey));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Works like checkRollover, but takes its limit from getMaxLogSize and reads the length by the
     * outer type. The oversize flag is checked on the inner type from EventLogger.toInnerType.
     * After reopening it also limits the total cache size under rootDir.
     */
    public final void checkRolloverByType(final int loganType, final File logFile, final String appKey) {
        try {
            if (protocol.currentLength(loganType) > getMaxLogSize(loganType)) {
                final int innerLoganType = EventLogger.toInnerType(loganType);
                if (!protocol.hasOversizeFlag(innerLoganType)) {
                    logMessage("BaseFileManager -> checkRollover 当前分片已写满: " + "logType - " + loganType + "; index - " + findMaxIndex(logFile, appKey));
                }
                flushProtocol();
                archiveFile(logFile, appKey);
                flushLogs();
                protocol.openType(loganType, appKey);
                FileUtils2.limitCacheSizeWithLog(context, getDirPath());
                if (!protocol.hasOversizeFlag(innerLoganType)) {
                    logMessage("BaseFileManager -> checkRollover 打开新的分片: " + "logType - " + loganType + "; index - " + findMaxIndex(logFile, appKey));
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void init(final Context context) {
        this.context = context;
        processName = ContextChecker.getProcessName(context);
        debugMode = ContextChecker.isMainProcess(context);
        final String logPath = DIR_LOG + File.separator + processName;
        final String cachePath = DIR_CACHE + File.separator + processName;

        final File externalDir = CIPStorageCenter.requestFilePath(context, "bfe_logan", null);

        logDir = new File(externalDir, logPath);
        logDir.mkdirs();
        cacheDir = new File(externalDir, cachePath);
        cacheDir.mkdirs();
        rootDir = new File(externalDir, DIR_LOG);

        expireTime = DateUtils2.todayStartTime();
        appKey = DateUtils2.now();

        setupProtocol();
        flushLogs();

        // Only the main process deletes the legacy directories and, when
        // AppUtils2.shouldCleanCache allows it, the whole cache tree; other processes skip this
        // step.
        if (ContextChecker.isMainProcess(context)) {
            //删除旧版本的目录
            FileUtils2.deleteRecursively(new File(externalDir, "networklog_v3"));
            FileUtils2.deleteRecursively(new File(externalDir, "networklog_v4"));
            FileUtils2.deleteRecursively(new File(externalDir, "logan_cache_v4"));
            //删除旧的缓存目录
            if (AppUtils2.shouldCleanCache()) {
                FileUtils2.cleanCacheDirs(new File(externalDir, DIR_CACHE));
            }
        }

        // Expired-file cleanup runs only for processes on the whitelist, using the cutoff
        // expireTime minus AppUtils2.getHoldDuration().
        if (LoganConfig.isCurrentProcessInWhitelist()) {
            //删除过期的日志文件
            FileUtils2.deleteExpiredFiles(logDir, expireTime - AppUtils2.getHoldDuration());
        }

        // The cache limit is applied to rootDir, so it covers the log directories of every
        // process.
        FileUtils2.limitCacheSizeWithLog(context, getDirPath());
    }

    private List<SendAction.FileInfo> collectSendFiles(final String processName, final File[] filesList, final String appKey, final File dirToSend) {
        final List<SendAction.FileInfo> fileList = new ArrayList<>();
        try {
            // Rename
            for (final File tmpFile : filesList) {
                final String dirName = tmpFile.getName();
                if (dirName != null && dirName.contains("send") && !dirName.equalsIgnoreCase(dirToSend.getName())) {
                    // 如果里面为空，可以删掉
                    final File[] subFiles = tmpFile.listFiles();
                    if (isEmptyArray(subFiles)) {
                        tmpFile.delete();
                    }
                    continue;
                }
                if (tmpFile.isFile()) {
                    continue;
                }
                final File[] subFiles = tmpFile.listFiles();
                if (isEmptyArray(subFiles)) {
                    continue;
                }
                for (final File file : subFiles) {
                    if (!file.exists()) {
                        continue;
                    }
                    final String fileName = file.getName();
                    boolean fileExists = file.length() > 0L;
                    boolean belongToKey = fileName.contains(appKey);
                    if (fileExists && belongToKey) {
                        // Collect
                        final String uploadName = String.format("%s_%s_%s", processName, tmpFile.getName(), fileName);
                        final File newFile = new File(dirToSend, uploadName);
                        boolean moved = file.renameTo(newFile);
                        if (moved) {
                            final SendAction.FileInfo fileInfo = new SendAction.FileInfo(newFile, processName, uploadName);
                            fileList.add(fileInfo);
                        }
                    }
                    // Delete
                    file.delete();
                }
                // Delete the dir
                tmpFile.delete();
            }
        } catch (Exception t) {
            // Do nothing
        }

        return fileList;
    }

    private List<SendAction.FileInfo> collectPendingFiles(final File[] filesList, final String appKey, final File dirToSend) {
        final List<SendAction.FileInfo> fileList = new ArrayList<>();
        try {
            // Rename
            for (final File type : filesList) {
                final String dirName = type.getName();
                if (dirName != null && dirName.contains("send") && !dirName.equalsIgnoreCase(dirToSend.getName())) {
                    // 如果里面为空，可以删掉
                    final File[] subFiles = type.listFiles();
                    if (isEmptyArray(subFiles)) {
                        type.delete();
                    }
                    continue;
                }
                final File[] pendingLogs = type.listFiles();
                if (isEmptyArray(pendingLogs)) {
                    continue;
                }
                for (final File file : pendingLogs) {
                    if (!file.exists()) {
                        continue;
                    }
                    final String fileName = file.getName();
                    boolean fileExists = file.length() > 0L;
                    boolean belongToKey = fileName.contains(appKey);
                    if (fileExists && belongToKey) {
                        // Collect
                        final String uploadName = String.format("%s_%s_%s", this.processName, type.getName(), fileName);
                        final File newFile = new File(dirToSend, uploadName);
                        boolean moved = file.renameTo(newFile);
                        if (moved) {
                            final SendAction.FileInfo fileInfo = new SendAction.FileInfo(newFile, this.processName, uploadName);
                            fileList.add(fileInfo);
                        }
                    }
                }
            }
        } catch (Exception t) {
            // Do nothing
        }
        return fileList;
    }

    private List<SendAction.FileInfo> collectNamedFiles(final String processName, final File[] filesList, final String appKey, final File dirToSend) {
        final List<SendAction.FileInfo> fileList = new ArrayList<>();
        try {
            // Rename
            for (final File file : filesList) {
                final String fileName = file.getName();
                if (fileName != null && fileName.contains("send") && !fileName.equalsIgnoreCase(dirToSend.getName())) {
                    // 如果里面为空，可以删掉
                    final File[] subFiles = file.listFiles();
                    if (isEmptyArray(subFiles)) {
                        file.delete();
                    }
                    continue;
                }
                boolean fileExists = file.exists() || file.isFile();
                boolean hasSize = file.length() > 0L;
                boolean belongToKey = fileName.contains(appKey);
                if (fileExists && hasSize && belongToKey) {
                    final String uploadName = String.format("%s_%s", processName, fileName);
                    final File newFile = new File(dirToSend, uploadName);
                    boolean moved = file.renameTo(newFile);
                    if (moved) {
                        final SendAction.FileInfo fileInfo = new SendAction.FileInfo(newFile, processName, uploadName);
                        fileList.add(fileInfo);
                    }
                }
            }
        } catch (Exception t) {
            // Do nothing
        }

        return fileList;
    }

    /**
     * listFiles returns null for a path that is not a directory or on an I/O error, so null is
     * treated the same as empty.
     */
    private boolean isEmptyArray(File[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Renames "<dir>/<appKey>" to "<dir>/<appKey>.<max+1>". For example, with no archives yet, the
     * active file becomes appKey.1. Nothing happens when the active file is absent, and the rename
     * result is ignored.
     */
    public final void archiveFile(final File dirFile, final String appKey) {
        if (dirFile == null) {
            return;
        }
        try {
            final File source = new File(dirFile, appKey);
            if (source.exists()) {
                final int maxIndex = findMaxIndex(dirFile, appKey);
                final File target = new File(dirFile, appKey + "." + (maxIndex + 1));
                source.renameTo(target);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns length minus the amount reported by FileUtils2.trimOldestFiles for the appKey files
     * in logFile; for example, a length of 5000 and a return of 2000 give 3000. When the callback
     * runs, the stats report is sent only while EventLogger marks it pending and is then cleared,
     * so repeated trims report once. writeLogEntry, however, runs on every callback.
     */
    public final long writeChunk(final int innerLoganType, final File logFile, final long length, final long capacity, final boolean lastWrite) {
        final int loganType = 50001;
        // 写满时上报一次，并记录写满事件
        return length - FileUtils2.trimOldestFiles(logFile, appKey, length, false, new Runnable() {
            @Override
            public void run() {
                if (EventLogger.isReportPending(loganType)) {
                    LogStats.report("logan_loganType_input_write_full", loganType, -1L);
                    EventLogger.setReportPending(loganType, false);
                }
                writeLogEntry(loganType, loganType);
            }
        });
    }

    /**
     * Throttle example: with lastOverflowTime at 100000, an event at 150000 is ignored because the
     * gap of 50000 is not over 60000, while an event at 160001 is handled and becomes the new
     * mark.
     */
    public final void onWriteStatus(int status) {
        // 子进程写满（-4030）时，一分钟内至多记录一次并刷新
        if (!debugMode && status == -4030
                && DateUtils2.currentTime() - lastOverflowTime > 60000L) {
            lastOverflowTime = DateUtils2.currentTime();
            logMessage("子进程触发写满后，可写大小更新");

            flushLogs();
        }
    }

    /**
     * Uses the current time for both timestamps and "LoganThread" as the thread label.
     */
    public final void writeLogEntry(final int trimLoganType, int loganType) {
        protocol.handleOversize(trimLoganType, loganType, DateUtils2.currentTime(), DateUtils2.currentTime(), "LoganThread", 0, 0, null, SystemClock2.now());
    }

    private static final String DIR_LOG = "log";
    private static final String DIR_CACHE = "cache";

    /**
     * The error listener first forwards each error to Logan and then to onWriteStatus, which ties
     * the writer's -4030 status to the flush throttle.
     */
    private void setupProtocol() {
        protocol = LoganProxy.getInstance();
        protocol.setListener(new ErrorCallback() {
            @Override
            public void onError(String error, int errorCode) {
                Logan.onListenerLogWriteStatus(error, errorCode);
                onWriteStatus(errorCode);
            }
        });
        String did = LoganDeviceInfo.getDeviceId(context);
        protocol.init(cacheDir.getAbsolutePath(), logDir.getAbsolutePath(), getLogType(), did, appKey);
    }

    @Override
    public final String getDirPath() {
        String path = "";
        if (rootDir != null) {
            path = rootDir.getAbsolutePath();
        }
        return path;
    }

    public final void flushProtocol() {
        protocol.flush();
    }

    //此方法里面忽略任何异常
    private int findMaxIndex(File file, String baseName) {
        if (file == null) {
            return 0;
        }
        int result = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList == null || fileList.length <= 0) {
                return 0;
            }
            for (File tmpFile : fileList) {
                String name = tmpFile.getName();
                //name maybe test.1
                if (name.contains(baseName) && name.contains(".")) {
                    String[] names = name.split("\\.");
                    int currentIndex = Integer.parseInt(names[1]);
                    if (currentIndex > result) {
                        result = currentIndex;
                    }
                }
            }
        } catch (Exception t) {
            return result;
        }
        return result;
    }

    /** Enabled once init has given the manager its writer. */
    @Override
    public final boolean isEnabled() {
        return protocol != null;
    }

    @Override
    public final String getCurrentFileName() {
        // Delegates to the writer, so it requires init to have run first.
        return protocol.getUploadKey();
    }

    @Override
    public final boolean hasEnoughSpace() {
        // The comparison is strict: available space must exceed the minimum, not just equal it.
        return FileUtils2.getAvailableSpace(rootDir) > AppUtils2.getMinFreeSpace();
    }

    public final File getWarnFile() {
        // This file sits under logDir and is archived by getFiles together with the channel files.
        return new File(logDir, "warn");
    }

    @Override
    public final void logMessage(String msg) {
        // Writes each message twice, as type 1 to the writer and through Logan.WARN. The protocol
        // must already be set.
        protocol.write(1, msg, DateUtils2.currentTime(), DateUtils2.currentTime(), "LoganThread", 0, 0, null, SystemClock2.now());

        Logan.WARN("logan-import", msg, 1, null);
    }

    @Override
    public final Pair<List<File>, List<SendAction.FileInfo>> getFiles(String appKey) {
        final List<File> sendDirList = new ArrayList<>();
        final List<SendAction.FileInfo> fileList = new ArrayList<>();
        // flush
        flushProtocol();
        // Archive all files in advance
        Map<?, LogChannelConfig> configs = AppUtils2.getChannelConfigs();
        Collection<LogChannelConfig> values = configs.values();
        for (LogChannelConfig entry : values) {
            final File subDir = BaseFileManager.this.getLogFile(entry.getType());
            archiveFile(subDir, BaseFileManager.this.appKey);
        }

        archiveFile(BaseFileManager.this.getLogFile(-1), BaseFileManager.this.appKey);
        archiveFile(BaseFileManager.this.getWarnFile(), BaseFileManager.this.appKey);
        try {
            // Got all files
            final File[] originalDirList = rootDir.listFiles();
            if (originalDirList == null) {
                return new Pair<>(sendDirList, fileList);
            }

            for (final File fileDir : originalDirList) {
                // Got the file dir list
                final File[] filesList = fileDir.listFiles();
                if (isEmptyArray(filesList)) {
                    // Empty subDir list, do nothing
                    continue;
                }

                // Create dir to send
                final String nowTime = String.format(Locale.getDefault(), "send_%d", DateUtils2.currentTime());
                final File sendDir = new File(fileDir, nowTime);
                sendDir.mkdirs();
                sendDirList.add(sendDir);

                // The main directory goes through collectPendingFiles only. Other directories
                // first have their top-level files collected and then their subdirectories.
                if ("main".equalsIgnoreCase(fileDir.getName())) {
                    // Collect files from the sub dirs of the main dir
                    final List<SendAction.FileInfo> samples = collectPendingFiles(filesList, appKey, sendDir);
                    fileList.addAll(samples);
                } else {
                    // Add files lying directly in the dir first
                    List<SendAction.FileInfo> previousFiles = collectNamedFiles(fileDir.getName(), filesList, appKey, sendDir);
                    fileList.addAll(previousFiles);

                    // Then collect files from its sub dirs
                    final List<SendAction.FileInfo> samples = collectSendFiles(fileDir.getName(), filesList, appKey, sendDir);
                    fileList.addAll(samples);
                }
            }
            // The writer is reopened only when the fix flag is on and the requested key equals the
            // current appKey.
            if (LoganConfig.isFixShardError()) {
                if (!TextUtils.isEmpty(BaseFileManager.this.appKey) && BaseFileManager.this.appKey.equals(appKey)) {
                    protocol.open(BaseFileManager.this.appKey);
                }
            }

            flushLogs();

        } catch (Exception t) {
            // Do nothing
        }
        return new Pair<>(sendDirList, fileList);
    }

    @Override
    public final void flush() {
        // A local copy keeps the null check and the flush call on the same reference.
        final LoganProxy protocol = this.protocol;
        if (protocol != null) {
            protocol.flush();
        }
    }
}
