/*
 * Runs a background loop that takes logging tasks and either writes a record to disk through
 * LoganFileManager, starts a network upload on a single-thread executor, or runs a day-rollover
 * check. Tasks come from the writeQueue given to the constructor and from an optional
 * priorityQueue that is drained first; wakeUpThread wakes the loop when it sleeps on waitLock, and
 * may skip the wake-up when one happened recently and the backlog is small. Send tasks that arrive
 * while an upload runs are parked under sendLock and handed back to writeQueue when that upload
 * finishes. Write types and throttled uploads also feed a window of 10-second count buckets that
 * is reported through LogStats.
 */
package com.dianping.networklog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.dianping.networklog.cache.ClockUtils;
import com.dianping.networklog.cache.ContextChecker;
import com.dianping.networklog.cache.DateUtils;
import com.dianping.networklog.cache.FileUtils;
import com.dianping.networklog.cache.LogUtils;
import com.dianping.networklog.cache.LoganDeviceInfo;
import com.dianping.networklog.monitor.LogStats;
import com.dianping.networklog.monitor.MonitorReporter;
import com.dianping.networklog.file.LoganFileManager;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Worker that writes logs to file and uploads them to the network
 */
public final class LoganThread implements Runnable {
    /**
     * Monitor the run loop sleeps on when both queues are empty; wakeUpThread notifies it.
     */
    public Object waitLock = new Object();
    /**
     * Guards sendState and pendingQueue between this thread, which queues send tasks, and the
     * upload finish listener on the send executor.
     */
    public Object sendLock = new Object();
    /**
     * Set to 10001 right before an upload is submitted and to 10002 by its finish listener; while
     * it is 10001, new send tasks are parked instead of sent.
     */
    public int sendState;
    /**
     * Starts false, but lastSpaceCheckTime starts at 0, so the first write always runs a
     * free-space check before this flag is read.
     */
    public boolean diskAvailable;
    public long lastSpaceCheckTime;

    public ConcurrentLinkedQueue<LoganTask> writeQueue;
    public ConcurrentLinkedQueue<LoganTask> priorityQueue;

    public AtomicInteger queuedCount;
    public Handler mainHandler;
    public LoganService uploadLimiter;
    public TimeProvider clock;

    /**
     * Set to false by run just before it calls wait and back to true once wait returns;
     * wakeUpThread only notifies while it reads false.
     */
    public volatile boolean waiting;
    public volatile boolean running = true;

    /**
     * Send tasks held back while an upload is in flight; the finish listener moves them all to
     * writeQueue.
     */
    public ConcurrentLinkedQueue<LoganTask> pendingQueue = new ConcurrentLinkedQueue<>();
    /**
     * One thread, so only one UploadRunnable runs at a time.
     */
    public ExecutorService sendExecutor = Jarvis.newSingleThreadExecutor("LoganSend");
    public LoganFileManager logWriter = new LoganFileManager();

    /**
     * Time of the last notify sent by wakeUpThread; stays 0 when the notify optimisation is off.
     */
    public long lastUploadTime = 0;

    /**
     * Running totals per stat code over closed buckets, plus a "total" key; built lazily by
     * recordStatCode.
     */
    public Map<String, Object> counters;
    /**
     * Up to seven per-10-second count maps, oldest first; the last one is the bucket still being
     * filled.
     */
    public List<Map<String, Integer>> statsBuckets;
    public long lastBucketTime = -1;
    public long bucketStartTime = -1;
    public volatile int totalCount = 0;

    public LoganThread(ConcurrentLinkedQueue<LoganTask> writeQueue, TimeProvider clock, Handler mainHandler, LoganService uploadLimiter, AtomicInteger queuedCount) {
        this.writeQueue = writeQueue;
        this.clock = clock;
        this.mainHandler = mainHandler;
        this.uploadLimiter = uploadLimiter;
        this.queuedCount = queuedCount;
    }

    /**
     * Without a Context the writer stays uninitialised, and the loop still runs.
     */
    private void initWriter() {
        Context context = Logan.getContext();
        if (context == null) {
            return;
        }

        logWriter.init(context);
    }

    /**
     * 主动刷新
     */
    private void flushWriter() {
        if (logWriter != null) {
            logWriter.checkRolloverDay();
        }
    }

    /**
     * Takes the next task, the priority queue first
     */
    private LoganTask pollTask() {
        LoganTask task;

        if (priorityQueue != null) {
            task = priorityQueue.poll();

            if (task != null) {
                return task;
            }

            task = writeQueue.poll();

            if (task == null) {
                return task;
            }
        } else {
            task = writeQueue.poll();

            if (task == null) {
                return task;
            }
        }

        // Only tasks taken from writeQueue decrement queuedCount; a priority task leaves it
        // unchanged.
        queuedCount.decrementAndGet();

        return task;
    }

    private void handleTask(LoganTask task) {
        // Null or invalid tasks are dropped without any effect.
        if (task == null || !task.isVaild()) {
            return;
        }

        if (task.type == LoganTask.Type.WRITE) {
            doWriteLogToFile(task.writeAction);

            if (LoganConfig.enableLogStatistics && task.writeAction != null && ContextChecker.isAvailable(Logan.getContext())) {
                // The write's type is used as the stat code, so statistics count writes per log
                // type.
                recordStatCode(task.writeAction.localTime, task.writeAction.type);
            }
        } else if (task.type == LoganTask.Type.SEND) {
            synchronized (sendLock) {
                // Checking and parking under sendLock means the finish listener cannot drain
                // pendingQueue between the check and the add.
                if (sendState == 10001) {
                    pendingQueue.add(task);
                } else {
                    doSendLogToNet(task.action);
                }
            }
        } else if (task.type == LoganTask.Type.FLUSH) {
            flushWriter();
        }
    }

    /**
     * Returns true when the wake-up can be skipped
     */
    private boolean shouldFlush(long now) {
        try {
            Context context = Logan.getContext();
            
            if (context == null || !ContextChecker.isAvailable(context)) {
                return false;
            }

            // pending priority tasks always wake the thread
            if (priorityQueue != null && !priorityQueue.isEmpty()) {
                return false;
            }

            // only skip when the last wake-up was recent
            if (now - lastUploadTime >= LoganConfig.notifyInterval) {
                return false;
            }

            // Returns true, meaning skip the wake-up, only when a Context is available, no
            // priority task waits, the last notify lies within notifyInterval, and the backlog is
            // below notifyCacheLogQueueSize. Example: interval 1000 ms, last notify at 5000, now
            // 5400, backlog 3 with a threshold of 10 gives true; now 6100 gives false. Any
            // exception also gives false, so the thread is woken.
            int currentQueueSize = LoganConfig.enableCacheLogQueueSize ? queuedCount.get() : writeQueue.size();

            return currentQueueSize < LoganConfig.notifyCacheLogQueueSize;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void wakeUpThread() {
        if (!waiting) {
            long timestamp = 0;

            if (LoganConfig.enableNotifyOptimization) {
                timestamp = DateUtils.currentTimeMillis();

                if (shouldFlush(timestamp)) {
                    return;
                }
            }

            // The waiting flag is checked a second time under waitLock because run may have
            // changed it after the unlocked check above.
            synchronized (waitLock) {
                if (!waiting) {
                    waitLock.notify();
                    lastUploadTime = timestamp;
                }
            }
        }
    }

    @Override
    public final void run() {
        // Runs once on the loop thread before any task is handled.
        initWriter();

        while (running) {
            try {
                LoganTask task;

                if ((task = pollTask()) != null) {
                    handleTask(task);
                } else {
                    // The loop sleeps only after a poll found both queues empty; an
                    // InterruptedException is caught below and the loop goes on while running
                    // stays true.
                    synchronized (waitLock) {
                        if (running) {
                            waiting = false;

                            try {
                                waitLock.wait();
                            } finally {
                                waiting = true;
                            }
                        }

                    }
                }
            } catch (InterruptedException ignored) {
                // keep running while the thread is enabled
            }
        }
    }

    /**
     * Send logs to the network
     */
    private void doSendLogToNet(SendAction action) {
        // Source 2 bypasses the upload limiter; any other source is refused when allowUpload
        // returns false, and the refusal is counted under stat code -105 at the action's date.
        if (action.source != 2) {
            // other sources go through the upload limiter
            if (!uploadLimiter.allowUpload(action.getUploadKey())) {
                LogUtils.log("LoganThread", "LoganThread -> doSendLog2Net 主动上报过于频繁，此次不允许上报");
                recordStatCode(action.date, -105);
                return;
            }
        }

        prepareSendInfo(action);

        LogUtils.log("LoganThread", "LoganThread -> doSendLog2Net: action - " + action.toString());
        writeLogMessage("LoganThread -> doSendLog2Net: action - " + action.toString());

        // The record is marked as uploading before the job is submitted, so the state is set
        // before the runnable can change it.
        UploadRecordStore.getInstance().updateRecord(action, UploadRecord.UploadState.UPLOAD_ING);

        UploadRunnable runnable = new UploadRunnable(action);

        runnable.setLogListener(new Logan.UploadStatusListener() {
            @Override
            public void onLisenterUploadLogStatus(String response,int sendAction) {
                postUploadStatus(response,sendAction);
            }
        });

        runnable.setFinishListener(new UploadJob.Listener() {
            @Override
            public void onFinish(int code) {
                // Runs on the send executor thread; it resets sendState, returns each parked send
                // task to writeQueue, adds their number to queuedCount when that counter is in
                // use, and wakes the loop to handle them.
                synchronized (sendLock) {
                    sendState = 10002;

                    writeQueue.addAll(pendingQueue);

                    if (LoganConfig.enableCacheLogQueueSize) {
                        int size = pendingQueue.size();
                        queuedCount.addAndGet(size);
                    }
                    
                    pendingQueue.clear();

                    wakeUpThread();
                }
            }
        });
        // Set before execute so that a fast upload whose listener already ran sets 10002 last;
        // setting it afterwards could leave the state at 10001 with no upload running.
        sendState = 10001;
        sendExecutor.execute(runnable);

        if (LoganDeviceInfo.shouldReport()) {
            MonitorReporter.getInstance().onUpload();
        }
    }

    /**
     * Posts the upload status to the handler
     */
    public final void postUploadStatus(String response, int statusCode) {
        // Delivers the response and status code to the handler's thread as message 273, with the
        // status in arg1 and the response in obj.
        Message msg = mainHandler.obtainMessage();
        msg.what = 273;
        msg.arg1 = statusCode;
        msg.obj = response;
        mainHandler.sendMessage(msg);
    }
    
    /**
     * Logs to put to disk
     */
    private void doWriteLogToFile(WriteAction action) {
        // Free space is checked at most once every 60,000 ms; between checks the cached
        // diskAvailable decides. With reportNoSpaceOnCheck on, a full disk is reported once per
        // check; otherwise it is reported on every dropped write below.
        if (DateUtils.currentTimeMillis() - lastSpaceCheckTime > 1 * 60 * 1000) {
            diskAvailable = logWriter.hasFreeSpace();
            lastSpaceCheckTime = DateUtils.currentTimeMillis();

            if (LoganConfig.reportNoSpaceOnCheck() && !diskAvailable) {
                LogStats.reportEvent("logan_input_write_nospace", -1, -1);
                writeLogMessage("LoganThread -> doWriteLog2File 磁盘已满");
            }
        }

        // A full disk drops the record; it is never queued for a later write.
        if (!diskAvailable) {
            LogUtils.log("LoganThread", "LoganThread -> doWriteLog2File 磁盘已满");

            if (!LoganConfig.reportNoSpaceOnCheck()) {
                LogStats.reportEvent("logan_input_write_nospace", -1, -1);
                writeLogMessage("LoganThread -> doWriteLog2File 磁盘已满");
            }

            return;
        }

        // join tags
        String customTag = null;
        if (action.tags != null) {
            // Tags are joined with "&", e.g. ["a", "b"] becomes "a&b"; no tags leaves customTag
            // null.
            customTag = TextUtils.join("&", action.tags);
        }

        // apply the configured log rewrite rules
        if (AppUtils.enableLogReplace) {
            if (AppUtils.logReplaceRules != null && AppUtils.logReplaceRules.size() > 0) {
                // Rules run in list order, each on the output of the one before; a rule that
                // throws leaves the log as the earlier rules left it.
                for (Pair pair : AppUtils.logReplaceRules) {
                    try {
                        action.log = ((Pattern) pair.first).matcher(action.log).replaceAll((String) pair.second);
                    } catch (Exception e) {
                        // keep the log unchanged when a rule fails
                    }
                }
            }
        }

        if (action.isVip) {
            // vip log
            writeVipLog(action, customTag);

            return;
        }

        // The result of writeLogToType is handed to the write monitor together with the requested
        // type.
        int type = logWriter.writeLogToType(action.type, action.log, action.localTime, action.threadName, action.threadId, action.isMainThread, action.level, customTag, action.stamp);

        if (!LoganConfig.disableWriteMonitor) {
            MonitorReporter.getInstance().onWrite(action.type, type);
        }
    }

    private void writeVipLog(WriteAction action, String customTag) {
        // Warn-type VIP logs always get the warn logger's stamp and are written as type 50001,
        // with "warn-", the context tag and "-" put before the text.
        if (LoganConfig.isWarnLog(action.vipType)) {
            action.stamp = WarnLogManager.getInstance().getLogger().currentStamp();
            logWriter.writeLog(50001, action.type, "warn-" + ContextChecker.getTag(Logan.getContext()) + "-" + action.log, action.localTime, action.threadName, action.threadId, action.isMainThread, action.level, customTag, action.stamp);
            return;
        }

        // Other VIP logs are written only when both VIP flags are on, stamped with
        // ClockUtils.currentStamp().
        if (LoganConfig.enableVipLog && LoganConfig.enableVipLogWrite) {
            action.stamp = ClockUtils.currentStamp();
            logWriter.writeLogToType(action.type, action.log, action.localTime, action.threadName, action.threadId, action.isMainThread, action.level, customTag, action.stamp);
        }

        LogUtils.log("LoganThread", "LoganThread -> doWriteLog2File 忽略写入vip日志" + action.vipType + ",log:" + action.log);
    }

    /**
     * Log operation
     */
    private void writeLogMessage(String msg) {
        logWriter.logMessage(msg);
    }

    /**
     * Before sending to prepare information
     */
    private void prepareSendInfo(SendAction action) {
        // Files are looked up by date only when the action carries none; a caller that fills files
        // must fill fileInfos as well, since the loop below reads fileInfos.
        if (action.files == null || action.files.size() == 0) {
            Pair filesResult = logWriter.getFiles(action.date);
            action.fileInfos = (List) filesResult.second;
            action.files = (List) filesResult.first;
        }

        //Get device information
        action.deviceInfo = LoganDeviceInfo.getInfo();
        action.sendTime = clock.now();
        action.currentFileName = logWriter.getCurrentFileName();

        // total size and per-file summary of the files to be reported
        long size = 0;
        StringBuilder infoBuilder = new StringBuilder();

        // Adds up the byte sizes into totalSize and builds "prefix:kb" pairs joined by "|"; two
        // files with prefixes a and b give "a:<kb of a>|b:<kb of b>".
        for (SendAction.FileInfo fileInfo : action.fileInfos) {
            if (infoBuilder.length() > 0) {
                infoBuilder.append("|");
            }

            infoBuilder.append(fileInfo.fileNamePrefix);
            infoBuilder.append(":");
            long fileSize = fileInfo.file.length();
            size += fileSize;
            infoBuilder.append(FileUtils.bytesToKb(fileSize));
        }

        action.totalSize = size;
        action.fileSizeInfo = infoBuilder.toString();
    }

    /**
     * Log consumption statistics
     */
    private void recordStatCode(long timestamp, int code) {
        try {
            String key = String.valueOf(code);

            // Both stores are created on first use, so recordStat can rely on them being non-null.
            if (counters == null) {
                counters = new HashMap<>(32);
            }

            if (statsBuckets == null) {
                statsBuckets = new ArrayList<>(8);
            }

            recordStat(timestamp, key);

        } catch (Throwable ignored) {
            // statistics must never break logging
        }
    }

    /**
     * Log consumption statistics
     */
    private void recordStat(long currentTimeStamp, String tag) {
        // first record or bucket interval elapsed, create new bucket
        if (currentTimeStamp - lastBucketTime > 10000L) {
            // A gap over 10,000 ms opens a new bucket; lastBucketTime starts at -1, so the first
            // call opens one. Example: calls at t, t+3000 and t+12000 put two counts in the first
            // bucket, fold them into counters on the third call, and start a second bucket with
            // one count.
            lastBucketTime = currentTimeStamp;

            if (bucketStartTime == -1) {
                bucketStartTime = currentTimeStamp;
            }

            int size = statsBuckets.size();

            if (size != 0) {
                // fold the last bucket into the totals
                applyBucketCounts(size - 1, true);
            }

            // 聚合后转存
            if (currentTimeStamp - bucketStartTime > 60000L && size >= 7) {
                // A report needs both more than 60,000 ms since bucketStartTime and a full window
                // of seven buckets; it sends the totals of the closed buckets, not those of the
                // new one.
                Integer countTmp = (Integer) counters.get("total");
                LogStats.reportCounts(countTmp != null ? countTmp : 0, counters);

                bucketStartTime = currentTimeStamp;
            }

            // drop the oldest bucket once the window is full
            if (size >= 7) {
                // Subtracting the oldest bucket before it is removed keeps counters equal to the
                // sum of the buckets still held, apart from the open one.
                applyBucketCounts(0, false);

                statsBuckets.remove(0);
            }

            Integer count = (Integer) counters.get("total");

            // totalCount reflects closed buckets only; counts in the open bucket are not in it.
            totalCount = count != null ? count : 0;

            Map<String, Integer> temp = new HashMap<>(8);

            temp.put(tag, 1);
            temp.put("total", 1);

            statsBuckets.add(temp);

            return;
        }

        // update cur time bucket
        int size = statsBuckets.size();
        // The open bucket always exists here, since lastBucketTime is only set on the branch
        // above, which also adds a bucket.
        Map<String, Integer> current = statsBuckets.get(size - 1);

        incrementCount(current, tag);
        incrementCount(current, "total");
    }

    /**
     * Adds a bucket's counts to counters, or subtracts them when increase is false; keys missing
     * from counters start at 0.
     */
    private void applyBucketCounts(int index, boolean increase) {
        Map<String, Integer> bucket = statsBuckets.get(index);

        if (bucket != null) {
            for (Map.Entry<String, Integer> entry : bucket.entrySet()) {
                String bucketKey = entry.getKey();
                Integer lastCountValue = (Integer) counters.get(bucketKey);

                if (lastCountValue == null) {
                    lastCountValue = 0;
                }

                counters.put(bucketKey, lastCountValue + (increase ? entry.getValue() : -entry.getValue()));
            }
        }
    }

    /**
     * Increments one code in a bucket, starting from 0 when the key is absent.
     */
    private void incrementCount(Map<String, Integer> bucket, String statCode) {
        if (bucket != null) {
            Integer tempValue = bucket.get(statCode);
            int value = tempValue != null ? tempValue : 0;

            bucket.put(statCode, value + 1);
        }
    }

    public final void setPriorityQueue(ConcurrentLinkedQueue<LoganTask> priorityQueue) {
        // The priority queue can be set only once; a null or any later queue is ignored.
        if (this.priorityQueue == null && priorityQueue != null) {
            this.priorityQueue = priorityQueue;
        }
    }

    /**
     * file path
     */
    public final String getLogFilePath() {
        return logWriter.getDirPath();
    }
}
