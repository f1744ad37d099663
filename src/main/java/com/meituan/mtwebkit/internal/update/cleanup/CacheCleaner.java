/*
 * Tracks two independent cleanup checks, low-frequency (isLowFreq true) and storage (isLowFreq
 * false), each with a persisted flag and a persisted set of registered names kept by
 * MTWebViewConfigManager. The public setters raise a flag only for low-storage users, and
 * updateEntry adds a name to each set whose flag is up and removes it from each set whose flag is
 * down. canCleanUp scans the children of every core directory and fails on any in-use,
 * unregistered child. runCleanup and scheduleChecks lower a flag once its check passes.
 */
package com.meituan.mtwebkit.internal.update.cleanup;

import com.meituan.android.cipstorage.CIPSStrategy;
import com.meituan.mtwebkit.internal.CoreDirs;
import com.meituan.mtwebkit.internal.MTWebViewBuildInfo;
import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.PackageUtils;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 内核目录清理检测.<br/>
 * 分为低频检测（isLowFreq 为 true）与存储检测（isLowFreq 为 false）两类，<br/>
 * 各自维护检测标志及已登记的目录名集合.<br/>
 */
public final class CacheCleaner {

    /**
     * Name of the child directory that canCleanUp tests with PackageUtils.isUsable instead of a
     * file lock.
     */
    public static final String coreDirName = MTWebViewBuildInfo.getCoreDirName();

    /**
     * Only lowers the chosen flag, through applyUpdateFlag; scheduleCheck calls it after its
     * delay.
     */
    public static void setUpdateFlag(boolean isLowFreq) {
        applyUpdateFlag(isLowFreq);
    }

    /**
     * 置位低频检测标志.<br/>
     */
    public static void enableCheck() {
        // Users that CIPSStrategy does not count as low-storage are left untouched, so no flag is
        // raised for them.
        if (!CIPSStrategy.isLowStorageUser()) {
            return;
        }
        MTWebViewConfigManager.setLowFreqCheckFlag(true);
    }

    /**
     * 置位存储检测标志.<br/>
     */
    public static void disableCheck() {
        // Same low-storage gate as enableCheck, but this raises the storage flag.
        if (!CIPSStrategy.isLowStorageUser()) {
            return;
        }
        MTWebViewConfigManager.setStorageCheckFlag(true);
    }

    /**
     * 两类检测分别判断是否可以清理，可以时清除对应检测标志.<br/>
     */
    public static void runCleanup() {
        // Each check is evaluated and cleared on its own, so one failing check does not stop the
        // other from clearing its flag.
        if (CIPSStrategy.isLowStorageUser() && canCleanUp(true)) {
            applyUpdateFlag(true);
        }
        if (CIPSStrategy.isLowStorageUser() && canCleanUp(false)) {
            applyUpdateFlag(false);
        }
    }

    /**
     * 清除检测标志.<br/>
     *
     * @param isLowFreq true 清除低频检测标志，false 清除存储检测标志
     */
    private static void applyUpdateFlag(boolean isLowFreq) {
        if (isLowFreq) {
            MTWebViewConfigManager.setLowFreqCheckFlag(false);
        } else {
            MTWebViewConfigManager.setStorageCheckFlag(false);
        }
    }

    /**
     * 获取检测标志.<br/>
     *
     * @param isLowFreq true 查低频检测标志，false 查存储检测标志
     */
    private static boolean getUpdateFlag(boolean isLowFreq) {
        return isLowFreq ? MTWebViewConfigManager.getLowFreqCheckFlag() : MTWebViewConfigManager.getStorageCheckFlag();
    }

    /**
     * 在两类集合中登记或移除 token.<br/>
     *
     * @param token 字符串
     */
    public static void updateEntry(String token) {
        updateEntryFor(token, true);
        updateEntryFor(token, false);
    }

    /**
     * 检测标志置位时登记 token，否则移除.<br/>
     *
     * @param token 字符串
     * @param isLowFreq true 操作低频集合，false 操作存储集合
     */
    private static void updateEntryFor(String token, boolean isLowFreq) {
        // Read-modify-write of the persisted set: the whole set is written back even when add or
        // remove changed nothing.
        Set<String> entries = getEntrySet(isLowFreq);
        if (getUpdateFlag(isLowFreq)) {
            entries.add(token);
        } else {
            entries.remove(token);
        }
        saveEntrySet(entries, isLowFreq);
    }

    /**
     * 获取已登记的集合.<br/>
     *
     * @param isLowFreq true 为低频集合，false 为存储集合
     */
    private static Set<String> getEntrySet(boolean isLowFreq) {
        return isLowFreq ? MTWebViewConfigManager.getLowFreqEntries() : MTWebViewConfigManager.getStorageEntries();
    }

    /**
     * 保存集合
     *
     * @param entries 登记的集合
     * @param isLowFreq true 保存到低频集合，false 保存到存储集合
     */
    private static void saveEntrySet(Set<String> entries, boolean isLowFreq) {
        if (isLowFreq) {
            MTWebViewConfigManager.setLowFreqEntries(entries);
        } else {
            MTWebViewConfigManager.setStorageEntries(entries);
        }
    }

    /**
     * token 是否已登记
     *
     * @param token 字符串
     * @param isLowFreq true 查低频集合，false 查存储集合
     */
    private static boolean containsEntry(String token, boolean isLowFreq) {
        return getEntrySet(isLowFreq).contains(token);
    }

    /**
     * 按检测标志分别安排两类检测
     */
    public static void scheduleChecks() {
        scheduleCheck(true);
        scheduleCheck(false);
    }

    /**
     * 检测标志置位时，在单独线程中检测，可以清理时延迟后清除标志.
     *
     * @param isLowFreq true 为低频检测，false 为存储检测
     */
    private static void scheduleCheck(final boolean isLowFreq) {
        if (getUpdateFlag(isLowFreq)) {
            // Each call creates its own executor. The task shuts it down when it finishes.
            final ScheduledExecutorService executor = Jarvis.newSingleThreadScheduledExecutor("LowFreqAndStorageCheckUpdate");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The check runs once before the wait; the flag is cleared after the sleep
                    // without checking again, 10 seconds later for low-frequency and 2 seconds
                    // later for storage.
                    if (canCleanUp(isLowFreq)) {
                        try {
                            if (isLowFreq) {
                                Thread.sleep(10 * 1000);
                            } else {
                                Thread.sleep(2 * 1000);
                            }
                            setUpdateFlag(isLowFreq);
                        } catch (InterruptedException e) {
                            // An interrupt during the sleep skips clearing the flag and surfaces
                            // as a RuntimeException on the executor thread; the finally still
                            // shuts the executor down.
                            throw new RuntimeException(e);
                        } finally {
                            executor.shutdown();
                        }
                    } else {
                        executor.shutdown();
                    }
                }
            });
        }
    }

    /**
     * 内核目录下存在未登记且仍在使用的条目时返回 false
     * @param isLowFreq true 查低频集合，false 查存储集合
     * @return true 是否可以清理
     */
    public static boolean canCleanUp(boolean isLowFreq) {
        Set<String> names = CoreDirs.getNames();
        // With no core directory names there is nothing to protect, so cleanup is allowed.
        if (names == null) {
            return true;
        }
        boolean result = true;
        for (String name : names) {
            File dir = CoreDirs.getDir(name);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File name1 : files) {
                        final String dirName = name1.getName();
                        boolean checkFlag = containsEntry(dirName, isLowFreq);
                        // A child other than coreDirName counts as in use when its lock cannot be
                        // taken, and the coreDirName child counts as in use when
                        // PackageUtils.isUsable is true; either blocks cleanup only if its name is
                        // missing from the chosen set.
                        if ((!coreDirName.equals(dirName) && isFileLocked(name1) && !checkFlag) || (coreDirName.equals(dirName) && PackageUtils.isUsable() && !checkFlag)) {
                            // 被锁定或正在使用，且未登记
                            result = false;
                            // The break leaves only the inner loop; the outer loop keeps visiting
                            // directories, but result cannot return to true.
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 无法获取文件锁时视为已锁定.<br/>
     *
     */
    private static boolean isFileLocked(File file) {
        // Opens the file read-write and tries a non-blocking lock; an acquired lock is released at
        // once, since only its availability matters.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            FileLock lock = raf.getChannel().tryLock();
            if (lock != null) {
                lock.release();
                return false;
            }
        } catch (IOException e) {
            // 打开失败同样视为已锁定
        }
        // Reached when tryLock returns null or when opening or locking threw IOException.
        return true;
    }

    /**
     * 配置开关与 CIPSStrategy 条件同时满足.<br/>
     *
     * @return true - 可以清理打开
     */
    public static boolean isUpdateEnabled() {
        return MTWebViewConfigManager.isUpdateCheckEnabled() && CIPSStrategy.isLowStorageUser();
    }
}
