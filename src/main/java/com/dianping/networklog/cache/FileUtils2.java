/*
 * Keeps the on-disk log cache within size and age limits and reports what was removed. Log files
 * carry a yyyy-MM-dd key before the first dot; collectFilesByDay and collectFilesByTimeMap walk a
 * root whose subdirectories hold category directories of log files, group the files by the day
 * DateUtils2 parses from that key and sum their sizes. trimOldestGroups or
 * trimOldestGroupsSkippingMain then delete whole day groups, oldest first, until the total is
 * within AppUtils2.getMaxCacheSize. The two public limit methods act only in the main process and
 * share the cleaning flag so one trim runs at a time.
 */
package com.dianping.networklog.cache;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import com.dianping.networklog.AppUtils2;
import com.dianping.networklog.WarnLogManager;
import com.dianping.networklog.report.LogStats;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by whichever limit call wins compareAndSet and cleared in its finally block; a
     * concurrent call that finds it set skips trimming instead of waiting.
     */
    public static final AtomicBoolean cleaning = new AtomicBoolean(false);

    public static double bytesToKb(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10753280)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10753280)).doubleValue();
        }
        // Rounds half up to two decimals (mode 4 is ROUND_HALF_UP): 1536 bytes gives 1.5, and 1000
        // bytes gives 0.9765625, returned as 0.98.
        return BigDecimal.valueOf(((double) j) / 1024.0d).setScale(2, 4).doubleValue();
    }

    public static long getAvailableSpace(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11795148)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11795148)).longValue();
        }
        // -1 is returned for a null file or when StatFs fails, so an unknown figure differs from a
        // full disk.
        long availableSize = -1;
        if (file == null) {
            return -1;
        }
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            long blockSize = statFs.getBlockSize();
            // Free space available to the app is available blocks times block size.
            availableSize = statFs.getAvailableBlocks() * blockSize;
        } catch (Exception e) {
        }
        return availableSize;
    }

    /**
     * Works on files directly in file whose names contain filePrefix and a dot, ordered by the
     * integer after the first dot. With deleteTotalSize false it only measures: one pass, callback
     * run if the total exceeds maxSize, total returned. With it true it deletes the
     * lowest-numbered file and runs callback until the estimate fits. Example: a.1, a.2, a.3 of 40
     * bytes each with maxSize 100 total 120, so a.1 is deleted, the estimate drops to 80, the loop
     * ends and 80 is returned.
     */
    public static long trimOldestFiles(File file, String filePrefix, long maxSize, boolean deleteTotalSize, Runnable callback) {
        Object[] objArr = {file, filePrefix, new Long(maxSize), Byte.valueOf(deleteTotalSize ? (byte) 1 : (byte) 0), callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5241059)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5241059)).longValue();
        }
        // Starts above any maxSize so the first pass always runs.
        long filesSize = Long.MAX_VALUE;
        while (filesSize > maxSize) {
            File delFile = null;
            // Each pass recounts the directory from zero.
            filesSize = 0;
            int index = Integer.MAX_VALUE;
            try {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isFile()) {
                            String name = f.getName();
                            if (name.contains(filePrefix) && name.contains(".")) {
                                filesSize += f.length();
                                // The part between the first and second dot must be an integer, 7
                                // for log.7.tmp; a non-numeric part throws and ends the trim
                                // through the catch below.
                                int cur = Integer.parseInt(name.split("\\.")[1]);
                                if (index > cur) {
                                    index = cur;
                                    delFile = f;
                                }
                            }
                        }
                    }
                }
                if (!deleteTotalSize) {
                    if (filesSize > maxSize) {
                        callback.run();
                    }
                    return filesSize;
                } else if (filesSize > maxSize && delFile != null) {
                    filesSize -= delFile.length();
                    delFile.delete();
                    callback.run();
                } else {
                    // within the limit or nothing left to delete: stop
                    filesSize = 0;
                }
            } catch (Exception ignored) {
                // a name that does not parse ends the trim
                filesSize = 0;
            }
        }
        // Reached only on the deleting path: the last estimate after a deletion, or 0 once a pass
        // found nothing to delete or failed.
        return filesSize;
    }

    /**
     * Adds file to the list for the day parsed from its key and returns the running total plus its
     * length; a file with an empty key is skipped and the total passes through. A key that does
     * not parse groups the file under 0, so it counts as the oldest.
     */
    private static long accumulateFile(File file, HashMap<Long, List<File>> timeMap, long filesSize) {
        Object[] objArr = {file, timeMap, new Long(filesSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3673866)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3673866)).longValue();
        }
        String fileKey = getFileKey(file.getName());
        if (!TextUtils.isEmpty(fileKey)) {
            long fileTime = DateUtils2.parseTime(fileKey);
            long filesSize2 = filesSize + file.length();
            List<File> files = timeMap.containsKey(Long.valueOf(fileTime)) ? (List) timeMap.get(Long.valueOf(fileTime)) : new ArrayList();
            files.add(file);
            timeMap.put(Long.valueOf(fileTime), files);
            return filesSize2;
        }
        return filesSize;
    }

    private static String getFileKey(String fileName) {
        Object[] objArr = {fileName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6229078)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6229078);
        }
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // 46 is the code of '.', so the key is everything before the first dot; a name without a
        // dot is its own key.
        int index = fileName.indexOf(46);
        if (index >= 0) {
            return fileName.substring(0, index);
        }
        return fileName;
    }

    /**
     * Deletes whole groups, smallest time first, subtracting each file's length from fileSize
     * until it is at most the configured maximum. Each deleted group's entry is removed from the
     * map, so the next pass finds the next oldest.
     */
    private static void trimOldestGroups(long fileSize, ArrayMap<Long, List<File>> timeMap) {
        Object[] objArr = {new Long(fileSize), timeMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 65830)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 65830);
            return;
        }
        // The limit is read again on every pass.
        while (fileSize > AppUtils2.getMaxCacheSize()) {
            long minTime = Long.MAX_VALUE;
            for (Long time : timeMap.keySet()) {
                long curTime = time.longValue();
                if (curTime < minTime) {
                    minTime = curTime;
                }
            }
            // An empty map leaves minTime at Long.MAX_VALUE, so get returns null and the loop
            // breaks even if fileSize is still over the limit.
            List<File> values = timeMap.get(Long.valueOf(minTime));
            if (values != null) {
                for (File value : values) {
                    // The length is subtracted before delete and whether or not delete succeeds,
                    // so each pass makes progress.
                    fileSize -= value.length();
                    try {
                        value.delete();
                    } catch (Exception e) {
                    }
                }
                timeMap.remove(Long.valueOf(minTime));
            } else {
                break;
            }
        }
    }

    /**
     * Same oldest-first trimming as trimOldestGroups, except that a file in today's group whose
     * path contains main is left on disk.
     */
    private static void trimOldestGroupsSkippingMain(long fileSize, HashMap<Long, List<File>> timeMap) {
        Object[] objArr = {new Long(fileSize), timeMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15202581)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15202581);
            return;
        }
        // Read once, so a run that crosses midnight still compares against the day it started on.
        long today = DateUtils2.todayStartTime();
        while (fileSize > AppUtils2.getMaxCacheSize()) {
            long minTime = Long.MAX_VALUE;
            for (Long time : timeMap.keySet()) {
                long curTime = time.longValue();
                if (curTime < minTime) {
                    minTime = curTime;
                }
            }
            List<File> values = (List) timeMap.get(Long.valueOf(minTime));
            if (values != null) {
                for (File value : values) {
                    // Kept files are still subtracted and their group removed, so the loop moves
                    // on instead of returning to today's group forever.
                    fileSize -= value.length();
                    try {
                        // today's files of the main process are kept
                        if (minTime != today || !value.getAbsolutePath().contains("main")) {
                            value.delete();
                        }
                    } catch (Exception e) {
                    }
                }
                timeMap.remove(Long.valueOf(minTime));
            } else {
                break;
            }
        }
    }

    /**
     * Trims the cache at path using collectFilesByDay, which leaves today's files out of both the
     * total and the groups, so only earlier days can be deleted. Nothing happens for a null
     * context, an empty path, a non-main process or a path that is not a directory.
     */
    public static void limitCacheSize(Context context, String path) {
        Object[] objArr = {context, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14641495)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14641495);
            return;
        }
        if (context != null && !TextUtils.isEmpty(path) && ContextChecker.isMainProcess(context)) {
            boolean owner = false;
            try {
                File diskDir = new File(path);
                // isDirectory is checked first so the flag is taken only when there is work; owner
                // records that this call took it, so finally never clears a flag held by another
                // call.
                if (diskDir.isDirectory() && cleaning.compareAndSet(false, true)) {
                    owner = true;
                    Pair<Long, ArrayMap<Long, List<File>>> result = collectFilesByDay(diskDir);
                    LogUtils2.debugLog("FileUtils",
                            "not limit allFileSize: size - " + result.first.longValue() / 1024.0 / 1024.0);
                    trimOldestGroups(result.first.longValue(), result.second);
                }
            } catch (Exception e) {
            } finally {
                if (owner) {
                    cleaning.set(false);
                }
            }
        }
    }

    /**
     * Recursively deletes files whose key day is at or before expireTime; directories with an
     * empty name or a name containing send are not entered. A file whose key does not parse gets 0
     * and is deleted for any expireTime of 0 or more.
     */
    public static void deleteExpiredFiles(File dir, long expireTime) {
        Object[] objArr = {dir, new Long(expireTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4250080)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4250080);
            return;
        }
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (!isSkippedDir(f.getName())) {
                    deleteExpiredFiles(f, expireTime);
                }
            } else {
                try {
                    if (DateUtils2.parseTime(getFileKey(f.getName())) <= expireTime) {
                        f.delete();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Visits depth first: a directory is reported with length 0 before its children, a regular
     * file with its length. A null or missing file is ignored, and a null visitor still walks the
     * tree without reporting.
     */
    public static void traverseFiles(File file, FileVisitor2 visitor) {
        Object[] objArr = {file, visitor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3849679)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3849679);
        } else if (file != null && file.exists()) {
            if (!file.isDirectory()) {
                if (file.isFile() && visitor != null) {
                    visitor.visit(file, false, file.length());
                }
            } else {
                if (visitor != null) {
                    visitor.visit(file, true, 0);
                }
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    int length = listFiles.length;
                    for (int i = 0; i < length; i++) {
                        traverseFiles(listFiles[i], visitor);
                    }
                }
            }
        }
    }

    /**
     * Deletes each entry directly under path whose name is not in excludeNames, recursing into
     * directories, and returns true if at least one entry was attempted, whether or not deletion
     * succeeded. excludeNames must not be null.
     */
    private static boolean deleteExcept(String path, List<String> excludeNames) {
        Object[] objArr = {path, excludeNames};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11155789)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11155789)).booleanValue();
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File fileDir = new File(path);
        int delCache = 0;
        if (fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!(!excludeNames.isEmpty() && excludeNames.contains(f.getName()))) {
                        delCache++;
                        deleteRecursively(f);
                    }
                }
            }
        }
        if (delCache > 0) {
            z = true;
        }
        return z;
    }

    /**
     * Like limitCacheSize, with the same guards and flag handling, but groups with
     * collectFilesByTimeMap, which also removes other processes' category directories while
     * collecting, and trims with trimOldestGroupsSkippingMain.
     */
    public static void limitCacheSizeWithLog(Context context, String path) {
        Object[] objArr = {context, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15528775)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15528775);
            return;
        }
        if (context != null && !TextUtils.isEmpty(path) && ContextChecker.isMainProcess(context)) {
            boolean owner = false;
            try {
                File diskDir = new File(path);
                if (diskDir.isDirectory() && cleaning.compareAndSet(false, true)) {
                    owner = true;
                    Pair<Long, HashMap<Long, List<File>>> result = collectFilesByTimeMap(diskDir);
                    LogUtils2.debugLog("FileUtils",
                            "allFileSize: size - " + result.first.longValue() / 1024.0 / 1024.0
                            + "; isMainProcess - " + ContextChecker.isMainProcess(context));
                    trimOldestGroupsSkippingMain(result.first.longValue(), result.second);
                }
            } catch (Exception e) {
            } finally {
                if (owner) {
                    cleaning.set(false);
                }
            }
        }
    }

    /**
     * Children go before their parent because File.delete fails on a non-empty directory.
     * Exceptions are swallowed, so a partly deleted tree stays as it is.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        Object[] objArr = {fileOrDirectory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13814209)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13814209);
            return;
        }
        if (fileOrDirectory != null) {
            try {
                if (fileOrDirectory.isDirectory()) {
                    File[] files = fileOrDirectory.listFiles();
                    if (files != null && files.length > 0) {
                        for (File child : files) {
                            if (child != null) {
                                deleteRecursively(child);
                                // The recursive call has already deleted child; this second delete
                                // has no effect once it is gone.
                                child.delete();
                            }
                        }
                    }
                    fileOrDirectory.delete();
                } else if (fileOrDirectory.exists()) {
                    fileOrDirectory.delete();
                }
            } catch (Exception e) {
            }
        }
    }

    private static boolean isSkippedDir(String dirName) {
        Object[] objArr = {dirName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10198237)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10198237)).booleanValue();
        }
        // Directories with an empty name or a name containing send are left out of collection,
        // expiry and trimming.
        return TextUtils.isEmpty(dirName) || dirName.contains("send");
    }

    /**
     * Empties every subdirectory of cacheDir except main, keeping entries named logan_cache or
     * warn in each, and returns whether anything was attempted. When the switch for this process
     * is on, it measures the tree before and after, keyed by path relative to cacheDir, and
     * reports both totals with per-file sizes as JSON. Any exception, including one from a null
     * cacheDir, gives false.
     */
    public static boolean cleanCacheDirs(File cacheDir) {
        Object[] objArr = {cacheDir};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3431671)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3431671)).booleanValue();
        }
        try {
            if (cacheDir.exists() && cacheDir.isDirectory()) {
                File[] files = cacheDir.listFiles();
                if (files != null && files.length != 0) {
                    final String rootPath = cacheDir.getAbsolutePath();
                    boolean reportEnabled = SwitchChecker.isSwitchOn(AppUtils2.getProcessName());
                    final HashMap<String, Long> sizeMap = new HashMap<>();
                    // [0]: total size before cleaning, [1]: total size after cleaning
                    final long[] totalSizes = {0L, 0L};
                    if (reportEnabled) {
                        traverseFiles(cacheDir, new FileVisitor2() {
                            @Override
                            public final void visit(File child, boolean isDirectory, long length) {
                                if (!isDirectory && !TextUtils.isEmpty(child.getAbsolutePath()) && length > 0L) {
                                    // Removing rootPath makes the map keys relative to the cache
                                    // root.
                                    String relativePath = child.getAbsolutePath().replace(rootPath, "");
                                    sizeMap.put(relativePath, length);
                                    totalSizes[0] += length;
                                }
                            }
                        });
                    }
                    boolean deleted = false;
                    for (File dir : files) {
                        if (dir.isDirectory() && !"main".equalsIgnoreCase(dir.getName())) {
                            List<String> excludeNames = new ArrayList<>();
                            excludeNames.add("logan_cache");
                            excludeNames.add("warn");
                            deleted |= deleteExcept(dir.getAbsolutePath(), excludeNames);
                        }
                    }
                    if (deleted && reportEnabled) {
                        traverseFiles(cacheDir, new FileVisitor2() {
                            @Override
                            public final void visit(File child, boolean isDirectory, long length) {
                                if (!isDirectory && !TextUtils.isEmpty(child.getAbsolutePath()) && length > 0L) {
                                    String relativePath = child.getAbsolutePath().replace(rootPath, "");
                                    // Files still present after cleaning are stored under their
                                    // path plus _delete, so both snapshots share one map.
                                    sizeMap.put(relativePath + "_delete", length);
                                    totalSizes[1] += length;
                                }
                            }
                        });
                    }
                    if (reportEnabled) {
                        HashMap<String, Object> info = new HashMap<>();
                        info.put("cacheRootPath", rootPath);
                        // Freed size is before minus after, or 0 when nothing was deleted, because
                        // then the second traversal never ran and totalSizes[1] is still 0.
                        info.put("deleteOldCacheDirsDiffSize", !deleted ? 0L : totalSizes[0] - totalSizes[1]);
                        info.put("currentCacheTotalSize", deleted ? totalSizes[1] : totalSizes[0]);
                        LogStats.reportCacheInfo("logan_cache_file_info", info, totalSizes[0], new Gson().toJson(sizeMap));
                    }
                    return deleted;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Walks three levels: subdirectories of diskDir, their category directories and the log files
     * inside. Files with an empty key and files whose day is today are skipped, and todayStartTime
     * is read again for each file.
     */
    private static Pair<Long, ArrayMap<Long, List<File>>> collectFilesByDay(File diskDir) {
        Object[] objArr = {diskDir};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7120434)) {
            return (Pair) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7120434);
        }
        ArrayMap<Long, List<File>> timeMap = new ArrayMap<>();
        long totalSize = 0;
        try {
            File[] dayDirs = diskDir.listFiles();
            if (dayDirs != null) {
                for (File dayDir : dayDirs) {
                    File[] catDirs = dayDir.listFiles();
                    if (catDirs != null) {
                        for (File catDir : catDirs) {
                            if (isSkippedDir(catDir.getName())) {
                                continue;
                            } else {
                                File[] logFiles = catDir.listFiles();
                                if (logFiles != null) {
                                    for (File f : logFiles) {
                                        String fileKey = getFileKey(f.getName());
                                        if (!TextUtils.isEmpty(fileKey)) {
                                            long fileTime = DateUtils2.parseTime(fileKey);
                                            // today's files are not counted
                                            if (fileTime != DateUtils2.todayStartTime()) {
                                                totalSize += f.length();
                                                List<File> files = timeMap.containsKey(Long.valueOf(fileTime)) ? (List) timeMap.get(Long.valueOf(fileTime)) : new ArrayList<>();
                                                files.add(f);
                                                timeMap.put(Long.valueOf(fileTime), files);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return new Pair<>(Long.valueOf(totalSize), timeMap);
    }

    /**
     * Walks the same three levels as collectFilesByDay. Under the subdirectory named main,
     * category files are grouped and counted, today's included; under any other, each category
     * directory's files are deleted, the directory removed, and the directory itself passed to
     * accumulateFile, which groups it by the day parsed from its own name. Category directories
     * that WarnLogManager reports as warn directories are skipped.
     */
    private static Pair<Long, HashMap<Long, List<File>>> collectFilesByTimeMap(File diskDir) {
        Object[] objArr = {diskDir};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13633988)) {
            return (Pair) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13633988);
        }
        HashMap<Long, List<File>> timeMap = new HashMap<>();
        long totalSize = 0;
        try {
            File[] dayDirs = diskDir.listFiles();
            if (dayDirs == null) {
                // An unlistable root gives a zero total and an empty map.
                return new Pair<>(0L, timeMap);
            }
            for (File dayDir : dayDirs) {
                File[] catDirs = dayDir.listFiles();
                if (!(catDirs == null || catDirs == null)) {
                    for (File catDir : catDirs) {
                        if (!isSkippedDir(catDir.getName()) && !WarnLogManager.getInstance().isWarnDirectory(catDir)) {
                            if ("main".equalsIgnoreCase(dayDir.getName())) {
                                File[] mainLogFiles = catDir.listFiles();
                                if (mainLogFiles != null) {
                                    for (File f : mainLogFiles) {
                                        totalSize = accumulateFile(f, timeMap, totalSize);
                                    }
                                }
                            } else {
                                // directories of other processes are emptied and removed
                                File[] logFiles = catDir.listFiles();
                                if (logFiles != null) {
                                    for (File f2 : logFiles) {
                                        f2.delete();
                                    }
                                    catDir.delete();
                                }
                                totalSize = accumulateFile(catDir, timeMap, totalSize);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return new Pair<>(Long.valueOf(totalSize), timeMap);
    }
}
