/*
 * Manages log files for the main process: a common file, one file per channel type, and a warn
 * file of type 50001 for whitelisted processes. Every write first runs checkRolloverDay. After a
 * day has passed, or after the clock goes back, it archives the current files under the old
 * appKey, switches to a new appKey, reopens the protocol and calls flushLogs. flushLogs trims each
 * file and hands the resulting lengths to the protocol as per-type limits.
 */
package com.dianping.networklog.file;

import com.dianping.networklog.AppUtils2;
import com.dianping.networklog.LoganConfig;
import com.dianping.networklog.cache.DateUtils2;
import com.dianping.networklog.cache.EventLogger;
import com.dianping.networklog.cache.FileUtils2;
import com.dianping.networklog.cache.LogUtils2;
import com.dianping.networklog.model.LogChannelConfig;
import com.dianping.networklog.report.LogStats;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

public final class MainFileManager extends BaseFileManager {
    /**
     * Returns the length left for new writes, which is maxSize minus the value trimOldestFiles
     * returns; with reserving on, the result is raised to at least reservedSize. For example, max
     * 100, trimmed 70 and reserved 40 gives 30, which is raised to 40.
     */
    private long trimFile(final int type, File file, long maxSize, long reservedSize, boolean reserveEnabled) {
        long remainingSize = maxSize - FileUtils2.trimOldestFiles(file, this.appKey, maxSize, reserveEnabled, new Runnable() {
            @Override
            public final void run() {
                // The reports run only while the type's flag is pending, and elapsed milliseconds
                // are turned into minutes; clearing the flag stops repeats until checkRolloverDay
                // sets it again.
                if (EventLogger.isFullReportPending(type)) {
                    LogStats.report("logan_loganType_input_write_full", type, -1L);
                    int statType = EventLogger.getStatType(type);
                    LogStats.report("logan_seperate_space_used_time", statType, (DateUtils2.currentTime() - EventLogger.getTimestamp("logan_seperate_space_used_time" + statType)) / 1000 / 60);
                    LogStats.report("logan_seperate_space_available_time", statType, (DateUtils2.currentTime() - EventLogger.getTimestamp("logan_seperate_space_available_time")) / 1000 / 60);
                    EventLogger.setFullReportPending(type, false);
                }
                // Runs whether or not the reports fired.
                MainFileManager.this.writeLogEntry(EventLogger.getStatType(type), type);
            }
        });
        // Never report less than the reserved size when reserving is enabled
        if (reserveEnabled && remainingSize <= reservedSize) {
            remainingSize = reservedSize;
        }
        return remainingSize;
    }

    @Override
    public final void checkRolloverDay() {
        long currentTime = DateUtils2.currentTime();
        // Roll over when the clock went back or a day has passed since the last rollover
        if (currentTime < this.expireTime || this.expireTime + 86400000L <= currentTime) {
            // Exceptions are logged and swallowed; if one is thrown before expireTime is updated,
            // the condition still holds and the next write retries the rollover.
            try {
                LogUtils2.debugLog("MainFileManager", "MainFileManager -> checkRolloverDay:");
                logMessage("MainFileManager -> checkRolloverDay:");
                // Every channel's full-report flag is set again, but its own file is archived only
                // when channels are separated.
                for (LogChannelConfig logChannelConfig : AppUtils2.getChannelConfigs().values()) {
                    if (AppUtils2.isChannelSeparated()) {
                        archiveFile(getLogFile(logChannelConfig.getType()), this.appKey);
                    }
                    EventLogger.setFullReportPending(logChannelConfig.getType(), true);
                }
                EventLogger.setFullReportPending(99, true);
                archiveFile(getLogFile(-1), this.appKey);
                if (LoganConfig.isCurrentProcessInWhitelist()) {
                    EventLogger.setWarnFullReportPending(50001, true);
                    archiveFile(getWarnFile(), this.appKey);
                }
                // The archiving above must use the old appKey, so the key and expireTime change
                // only afterwards; the protocol is flushed before it is reopened under the new
                // key.
                this.appKey = DateUtils2.now();
                this.expireTime = currentTime;
                flushProtocol();
                this.protocol.open(this.appKey);
                flushLogs();
                long deleteTime = this.expireTime - AppUtils2.getRetentionTime();
                LogUtils2.debugLog("MainFileManager", "MainFileManager -> checkRolloverDay: deleteTime - " + deleteTime);
                logMessage("MainFileManager -> checkRolloverDay: deleteTime - " + deleteTime);
                FileUtils2.deleteExpiredFiles(this.logDir, deleteTime);
                FileUtils2.limitCacheSizeWithLog(this.context, getDirPath());
            } catch (Exception e) {
                logMessage("MainFileManager -> checkRolloverDay: error - " + e);
            }
        }
    }

    @Override
    public final int getLogType() {
        // Channel max sizes are added to the common max only when channels are not separated and
        // their sizes are included; for example, common 10 with channels 4 and 6 gives 20, the
        // limit flushLogs uses for the common file.
        long totalSize = AppUtils2.getCommonMaxSize();
        if (!AppUtils2.isChannelSeparated() && AppUtils2.isChannelSizeIncluded()) {
            Iterator<LogChannelConfig> it = AppUtils2.getChannelConfigs().values().iterator();
            while (it.hasNext()) {
                totalSize += (long) it.next().getMaxSize();
            }
        }
        return (int) totalSize;
    }

    @Override
    public final int writeLog(int type, int subType, String content, long localTime, long elapsedTime, String threadName, long threadId, int isMainThread, String extra, long sequence) {
        checkRolloverDay();
        // Rollover is always checked against the warn file, which matches the type 50001 that
        // LoganFileManager sends.
        checkRollover(type, subType, getWarnFile(), this.appKey);
        return this.protocol.writeTyped(type, subType, content, localTime, elapsedTime, threadName, threadId, isMainThread, extra, sequence);
    }

    @Override
    public final int writeLogToType(int type, String content, long localTime, long elapsedTime, String threadName, long threadId, int isMainThread, String extra, long sequence) {
        checkRolloverDay();
        // Unlike writeLog, the rollover check uses the given type's file: its channel file, or the
        // common one.
        checkRolloverByType(type, getLogFile(type), this.appKey);
        return this.protocol.write(type, content, localTime, elapsedTime, threadName, threadId, isMainThread, extra, sequence);
    }

    @Override
    public final long getMaxLogSize(int type) {
        return AppUtils2.isChannelType(type) ? AppUtils2.getChannelConfigs().get(type).getReservedSize() : AppUtils2.getCommonReservedSize();
    }

    @Override
    public final File getLogFile(int type) {
        String fileName;
        // A channel type maps to "type" plus its number, so type 7 becomes type7 in logDir; every
        // other type uses the file named common.
        if (AppUtils2.isChannelType(type)) {
            fileName = String.format(Locale.getDefault(), "type%d", Integer.valueOf(type));
        } else {
            fileName = "common";
        }
        File file = null;
        try {
            return new File(this.logDir, fileName);
        } catch (Exception e) {
            return file;
        }
    }

    @Override
    public final void flushLogs() {
        File logFile;
        File logFile2;
        for (LogChannelConfig logChannelConfig : AppUtils2.getChannelConfigs().values()) {
            // Per-channel limits are set only when channels are separated.
            if (AppUtils2.isChannelSeparated() && (logFile2 = getLogFile(logChannelConfig.getType())) != null) {
                this.protocol.setMaxFileLen(logChannelConfig.getType(), trimFile(logChannelConfig.getType(), logFile2, (long) logChannelConfig.getMaxSize(), logChannelConfig.getReservedSize(), logChannelConfig.isReserveEnabled()));
            }
        }
        File logFile3 = getLogFile(-1);
        if (logFile3 != null) {
            this.protocol.setMaxFileLen(-1, trimFile(-1, logFile3, (long) getLogType(), AppUtils2.getCommonReservedSize(), AppUtils2.isCommonReserveEnabled()));
        }
        if (LoganConfig.isCurrentProcessInWhitelist() && (logFile = getWarnFile()) != null) {
            // Whitelisted processes also get a warn-file limit from writeChunk, based on the daily
            // and hourly maximum lengths.
            this.protocol.setMaxFileLen(50001, writeChunk(50001, logFile, LoganConfig.getWarnDayMaxLength(), LoganConfig.getWarnHourlyMaxLength(), false));
        }
    }
}
