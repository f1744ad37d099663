/*
 * Manages logs for a non-main process, where every type writes to the single file logDir. Its size
 * limits are looked up by processName. Whitelisted processes also keep a warn file of type 50001.
 * Each write calls checkRolloverDay first. On a new day it archives logDir under the old appKey,
 * switches the key, reopens the protocol, recomputes the limits in flushLogs and deletes expired
 * files. Unlike the main process, it keeps no per-channel files and applies no cache size limit.
 */
package com.dianping.networklog.file;

import com.dianping.networklog.AppUtils2;
import com.dianping.networklog.LoganConfig;
import com.dianping.networklog.cache.DateUtils2;
import com.dianping.networklog.cache.EventLogger;
import com.dianping.networklog.cache.FileUtils2;
import com.dianping.networklog.report.LogStats;

import java.io.File;

public final class SubFileManager extends BaseFileManager {
    public int logType = 3;

    /**
     * Uses the same rule as the main process: maxSize minus what trimOldestFiles returns, raised
     * to reservedSize when reserving is on. For example, max 50, trimmed 45 and reserved 10 gives
     * 5, which is raised to 10.
     */
    private long trimFile(File file, long maxSize, long reservedSize, boolean reserveEnabled) {
        long remainingSize = maxSize - FileUtils2.trimOldestFiles(file, this.appKey, maxSize, reserveEnabled, new Runnable() {
            @Override
            public final void run() {
                // Stats always use type 99, the same flag that checkRolloverDay sets, and the
                // entry is always written with 3 for both arguments.
                if (EventLogger.isFullReportPending(99)) {
                    LogStats.report("logan_loganType_input_write_full", 99, -1L);
                    LogStats.report("logan_seperate_space_used_time", 99, (DateUtils2.currentTime() - EventLogger.getTimestamp("logan_seperate_space_used_time99")) / 1000 / 60);
                    LogStats.report("logan_seperate_space_available_time", 99, (DateUtils2.currentTime() - EventLogger.getTimestamp("logan_seperate_space_available_time")) / 1000 / 60);
                    EventLogger.setFullReportPending(99, false);
                }
                SubFileManager.this.writeLogEntry(3, 3);
            }
        });
        // Never report less than the reserved size when reserving is enabled
        if (reserveEnabled && remainingSize <= reservedSize) {
            return reservedSize;
        }
        return remainingSize;
    }

    @Override
    public final void checkRolloverDay() {
        long currentTime = DateUtils2.currentTime();
        // Roll over when the clock went back or a day has passed since the last rollover
        if (currentTime < this.expireTime || this.expireTime + 86400000L <= currentTime) {
            try {
                logMessage("SubFileManager -> checkRolloverDay: logType - ");
                EventLogger.setFullReportPending(99, true);
                // The whole logDir is archived, because getLogFile returns logDir for every type.
                archiveFile(this.logDir, this.appKey);
                if (LoganConfig.isCurrentProcessInWhitelist()) {
                    EventLogger.setWarnFullReportPending(50001, true);
                    archiveFile(getWarnFile(), this.appKey);
                }
                // The key and expireTime change only after archiving, so the archive keeps the old
                // key; an exception thrown before expireTime is set leaves the next write to
                // retry.
                this.appKey = DateUtils2.now();
                this.expireTime = currentTime;
                flushProtocol();
                this.protocol.open(this.appKey);
                flushLogs();
                long deleteTime = this.expireTime - AppUtils2.getRetentionTime();
                logMessage("SubFileManager -> checkRolloverDay: deleteTime - " + deleteTime);
                FileUtils2.deleteExpiredFiles(this.logDir, deleteTime);
            } catch (Exception e) {
                logMessage("SubFileManager -> checkRolloverDay: error - " + e);
            }
        }
    }

    @Override
    public final int getLogType() {
        // The per-process max size serves as trimFile's maxSize in flushLogs.
        return AppUtils2.getProcessMaxSize(this.processName);
    }

    @Override
    public final int writeLog(int type, int subType, String content, long localTime, long elapsedTime, String threadName, long threadId, int isMainThread, String extra, long sequence) {
        checkRolloverDay();
        checkRollover(type, subType, getWarnFile(), this.appKey);
        return this.protocol.writeTyped(type, subType, content, localTime, elapsedTime, threadName, threadId, isMainThread, extra, sequence);
    }

    @Override
    public final int writeLogToType(int type, String content, long localTime, long elapsedTime, String threadName, long threadId, int isMainThread, String extra, long sequence) {
        checkRolloverDay();
        // Rollover is checked on logDir for every type, matching getLogFile.
        checkRolloverByType(type, this.logDir, this.appKey);
        return this.protocol.write(type, content, localTime, elapsedTime, threadName, threadId, isMainThread, extra, sequence);
    }

    @Override
    public final long getMaxLogSize(int type) {
        // The type is ignored, so every type shares the process's reserved size.
        return AppUtils2.getProcessReservedSize(this.processName);
    }

    @Override
    public final File getLogFile(int type) {
        return this.logDir;
    }

    @Override
    public final void flushLogs() {
        if (this.logDir != null) {
            // One limit, under -1, covers the whole process file; it is skipped when logDir is
            // null.
            this.protocol.setMaxFileLen(-1, trimFile(this.logDir, getLogType(), getMaxLogSize(-1), AppUtils2.isProcessReserveEnabled(this.processName)));
        }
        if (LoganConfig.isCurrentProcessInWhitelist()) {
            File logFile = getWarnFile();
            if (logFile != null) {
                // The warn-file limit comes from writeChunk with the daily and hourly maximum
                // lengths.
                this.protocol.setMaxFileLen(50001, writeChunk(50001, logFile, LoganConfig.getWarnDayMaxLength(), LoganConfig.getWarnHourlyMaxLength(), false));
            }
        }
    }
}
