/*
 * Watches the process's open file-descriptor count and reacts when it gets too high. start sets
 * the static mainProcess flag and works out a threshold from the native fd limit, the SDK level
 * and CrashConfig. It then hands a callback and the scan interval to LoopTaskScheduler. On each
 * run, the callback counts this pid's descriptors; at or above the threshold it frees CIP storage
 * channel fds (main process only) and writes an fd dump to the snapshot path. consumeFiles
 * separately passes files from CrashFileManager to the consumers whose tag matches and deletes the
 * rest.
 */
package com.meituan.snare;

import android.content.Context;
import android.os.Build;

import com.dianping.networklog.Logan;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.utils.ProcessUtil;
import com.sankuai.common.utils.ProcessUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public final class FdWatchdog {

    public static final FdWatchdog INSTANCE = new FdWatchdog();
    /**
     * Both defaults are overwritten whenever start runs.
     */
    public int scanIntervalMillis;
    public int shrinkThreshold;
    /**
     * Static, so it is shared by every instance; it stays false until start has run.
     */
    public static boolean mainProcess = false;

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public FdWatchdog() {
        scanIntervalMillis = 20000;
        shrinkThreshold = 800;
    }

    public static FdWatchdog getInstance() {
        return INSTANCE;
    }

    public LoopTaskScheduler.LoopCondition fdCallback;
    /**
     * Static bridges that let the anonymous callback reach private members and the threshold
     * through an explicit instance.
     */
    public static void logMessageFor(final FdWatchdog instance, final String message) {
        instance.logMessage(message);
    }

    public static void saveSnapshotFor(final FdWatchdog instance, final int fdCount) {
        instance.saveFdSnapshot(fdCount);
    }

    public static int getShrinkThreshold(final FdWatchdog instance) {
        return instance.shrinkThreshold;
    }

    public final void start(final Context context, CrashConfig crashConfig) {
        mainProcess = ProcessUtils.isMainProcess(context);
        int fdLimit = NativeCrashHandler.getFdLimit();
        // A limit below 1024, including a zero or negative result, is raised to 1024; for example,
        // a limit of 32768 gives 32768 - 200 = 32568.
        shrinkThreshold = Math.max(fdLimit, 1024);

        if (Build.VERSION.SDK_INT < 24) {
            // Before SDK 24 the threshold is capped at 1024 whatever the limit, so it ends up as
            // 824 after the margin.
            shrinkThreshold = Math.min(shrinkThreshold, 1024);
        }

        // keep a margin below the fd limit
        shrinkThreshold = shrinkThreshold - 200;

        if (crashConfig != null) {
            // Config values are used only when positive; a non-positive interval falls back to
            // 20000 rather than keeping the current value.
            scanIntervalMillis = crashConfig.fdScanIntervalMillis > 0 ? crashConfig.fdScanIntervalMillis : 20000;
            shrinkThreshold = crashConfig.fdShrinkThreshold > 0 ? crashConfig.fdShrinkThreshold : shrinkThreshold;
        }

        logMessageFor(this, "FDWatchdog fdScanIntervalMillis: " + scanIntervalMillis + ", fdShrinkThreshold:" + shrinkThreshold);

        // The callback is built once and reused, so a second start call schedules the same object
        // again with the interval current at that time.
        if (fdCallback == null) {
            fdCallback = new LoopTaskScheduler.LoopCondition() {
                @Override
                public final boolean shouldRun() {
                    final int myPid = android.os.Process.myPid();
                    final int fdCount = ProcessUtil.getFdCount(myPid);
                    // The threshold is read on every run, so the value from the latest start
                    // applies; for example, with threshold 824, a count of 900 triggers the
                    // release and the snapshot.
                    if (fdCount >= getShrinkThreshold(FdWatchdog.this)) {
                        if (isMainProcess()) {
                            final int size = CIPStorageCenter.releaseRecyclableChannelFd();
                            logMessageFor(FdWatchdog.this, "FDWatchdog cip release " + size);
                        }
                        // Written in any process that crosses the threshold, not only the main
                        // one.
                        saveSnapshotFor(FdWatchdog.this, fdCount);
                    }
                    // Returns true on every run, whether or not the threshold was reached.
                    return true;
                }
            };
        }
        LoopTaskScheduler.getInstance().scheduleLoop(scanIntervalMillis, fdCallback);
    }

    /**
     * Each message goes to both stderr and stdout.
     */
    private void logMessage(String message) {
        System.err.println(message);
        System.out.println(message);
    }

    /**
     * FileWriter without append truncates, so each snapshot replaces the previous one. Any failure
     * is logged through Logan and never reaches the caller.
     */
    private void saveFdSnapshot(int fdCount) {
        BufferedWriter writer = null;
        try {
            File file = new File(CrashFileManager.getInstance().getFdSnapshotPath());
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(FdDumper.dump(android.os.Process.myPid()));
            writer.flush();
        } catch (Throwable t){
            Logan.w("FD WatchDog save2File Exception " + t.getMessage(), 3);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * Each consumer takes at most the first file matching its tag. The file's slot is nulled so
     * later consumers cannot take it, and whatever is left unclaimed is removed afterwards. A null
     * or empty listing does nothing.
     */
    public final void consumeFiles(FileConsumer[] consumers) {
        File[] files = CrashFileManager.getInstance().listFiles();
        if (files != null && files.length > 0) {
            for (FileConsumer consumer : consumers) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i] != null && CrashFileManager.getInstance().isMatch(consumer.tag, files[i].getAbsolutePath())) {
                        consumer.consume(files[i]);
                        files[i] = null;
                        break;

                    }
                }
            }

            // remove files no consumer claimed
            for (File file : files) {
                if (file != null) {
                    CrashFileManager.getInstance().removeFile(file.getAbsolutePath());
                }
            }
        }
    }
}
