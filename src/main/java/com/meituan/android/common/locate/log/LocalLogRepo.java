/*
 * Appends encrypted result strings to log files named by their creation time in milliseconds, kept
 * in one of three per-process directories picked by uploadType (0 locate, 1 BLE, 2 AL).
 * storeResult holds currentLock while it resolves the directory and reuses the cached last-written
 * file or the newest file found on disk. It starts a new file when the item count, the size or the
 * calendar day calls for one. A single SharedPreferences counter tracks items per file and is
 * shared by all three types. Creating a new file also prunes that directory by age and then by
 * count.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.CIPStorageCenterFileAdapter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.LocationUtils;
import com.sankuai.meituan.location.collector.LocationCollector;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class LocalLogRepo {
    public static final String LOG_STORE_DIR = "locate_Alog_dir";//定位使用目录

    public static final String LOG_STORE_BLE = "locate_Alog_bles_dir";

    public static final String LOG_STORE_AL = "locate_Alog_als_dir";

    public static final String TAG = "Alog Local";

    /**
     * Per-type cache of the file last written to, so findLatestFile can skip listing the
     * directory; set only after a successful write in storeResult.
     */
    public static volatile File lastWriteFile2Locate;

    public static volatile File lastWriteFile2Ble;

    public static volatile File lastWriteFile2AL;

    /**
     * The relative path joins the base name, a slash followed by a space, and the process name, so
     * each process writes to its own subdirectory. The path is requested once with the collector's
     * context and once with the caller's; only the second result is returned.
     */
    public static File getStoreParentDirObj2Locate(Context context) {

        final String channel = CIPStorageCenterFileAdapter.CHANNEL;
        final String dirNameFormat = LOG_STORE_DIR + "/ " + ProcessInfoProvider.getInstance(context).getDirSafeProcessName() + "/";
        CIPStorageCenter.requestFilePath(LocationCollector.getMyContext(), channel, dirNameFormat, StorageConfig.DEFAULT);
        return CIPStorageCenter.requestFilePath(context, channel, dirNameFormat, StorageConfig.DEFAULT);
    }


    /**
     * Same layout as the locate directory, under the BLE base name.
     */
    public static File getStoreParentDirObj2Ble(Context context) {

        final String channel = CIPStorageCenterFileAdapter.CHANNEL;
        final String dirNameFormat = LOG_STORE_BLE + "/ " + ProcessInfoProvider.getInstance(context).getDirSafeProcessName() + "/";
        CIPStorageCenter.requestFilePath(LocationCollector.getMyContext(), channel, dirNameFormat, StorageConfig.DEFAULT);
        return CIPStorageCenter.requestFilePath(context, channel, dirNameFormat, StorageConfig.DEFAULT);
    }

    /**
     * Same layout as the locate directory, under the AL base name.
     */
    public static File getStoreParentDirObj2AL(Context context) {

        final String channel = CIPStorageCenterFileAdapter.CHANNEL;
        final String dirNameFormat =  LOG_STORE_AL + "/ " + ProcessInfoProvider.getInstance(context).getDirSafeProcessName() + "/";
        CIPStorageCenter.requestFilePath(LocationCollector.getMyContext(), channel, dirNameFormat, StorageConfig.DEFAULT);
        return CIPStorageCenter.requestFilePath(context, channel, dirNameFormat, StorageConfig.DEFAULT);
    }

    /**
     * A null or empty result is dropped before any file work. Callers must pass uploadType 0, 1 or
     * 2, since any other value leaves parentDir null.
     */
    public static void storeResult(Context context, String result, int uploadType) {
        if (TextUtils.isEmpty(result)) {
            LogUtils.d("content is empty!,not write");
            return;
        }
        // Holding the lock keeps file choice, rollover, the write, the counter update and the
        // cache update as one step for threads in this process.
        synchronized (currentLock) {
            File parentDir = null;
            switch (uploadType) {
                case 0:
                    parentDir = getStoreParentDirObj2Locate(context);
                    LogUtils.d("locate dir : " + parentDir.getAbsolutePath());
                    break;
                case 1:
                    parentDir = getStoreParentDirObj2Ble(context);
                    LogUtils.d("bles dir : " + parentDir.getAbsolutePath());
                    break;
                case 2:
                    parentDir = getStoreParentDirObj2AL(context);
                    LogUtils.d("ALs dir : " + parentDir.getAbsolutePath());
                    break;
                default:
                    break;
            }

            if (!parentDir.exists() || !parentDir.isDirectory()) {
                parentDir.mkdirs();
            }
            // If mkdirs could not create the directory, the result is dropped silently.
            if (!parentDir.exists()) {
                return;
            }
            File recordFile = findLatestFile(parentDir, uploadType);
            // The new file is named with the current millis, which lets findLatestFile order files
            // and isNeedNewRecordFile compare days by parsing the name. The counter goes back to 1
            // first.
            if (isNeedNewRecordFile(context, recordFile)) {
                FileItemCounter.resetCount(context);
                recordFile = new File(parentDir, String.valueOf(System.currentTimeMillis()));
                try {
                    recordFile.createNewFile();
                    // Pruning runs only when a new file is created, not on every write.
                    keepLimitNumFile(context, uploadType);
                    LogUtils.d("create new file:" + recordFile.getName() + " ok");
                } catch (IOException e) {
                    LogUtils.d("create new file:" + recordFile.getName() + " failed.so write in failed");
                    return;
                }
            }
            byte[] srcData = FileUtils.encryptStr(result);
            // If encryption yields null, nothing is written and neither the counter nor the cache
            // changes.
            if (srcData == null) return;
            FileUtils.writeFile(recordFile, srcData, true);
            LogUtils.d("write result to" + recordFile.getName() + "OK,size:" + result.length());
            // After a reset the count is 1, so each file takes maxItemNumInOneFile minus one
            // writes. With a maximum of 100, the count reaches 100 after 99 writes and the next
            // call rolls over. Writes of any type advance the same counter.
            FileItemCounter.increaseCount(context);
            switch (uploadType) {
                case 0:
                    lastWriteFile2Locate = recordFile;
                    LogUtils.d("alog last locate file update");
                    break;
                case 1:
                    lastWriteFile2Ble = recordFile;
                    LogUtils.d("alog last ble file update");
                    break;
                case 2:
                    lastWriteFile2AL = recordFile;
                    LogUtils.d("alog last locate file update");
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Shared by every storeResult call regardless of uploadType.
     */
    public static Object currentLock = new Object();

    /**
     * Rollover is forced by a null context or file, a count at the maximum, a missing file, a size
     * above singleFileMaxSize, or a name whose timestamp falls on a different day than now. A name
     * that cannot be parsed is only logged and does not force a new file.
     */
    private static boolean isNeedNewRecordFile(Context context, File file) {
        if (context == null) return true;
        if (file == null) return true;
        if (FileItemCounter.getCount(context) >= ALogStrategy.maxItemNumInOneFile) return true;
        if (!file.exists()) return true;
        if (file.exists() && file.length() > ALogStrategy.singleFileMaxSize) return true;
        try {
            if (!LocationUtils.isSameDay(Long.parseLong(file.getName()), System.currentTimeMillis()))
                return true;
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return false;
    }

    /*
        获取上传的type类型，判断是否是ble or 其他，并获取最近的文件
     */
    private static File findLatestFile(File file,int uploadType) {
        // The cached file is used only if it still exists, since pruning can delete it.
        if (uploadType == 0 && lastWriteFile2Locate != null && lastWriteFile2Locate.exists()) {
            LogUtils.d("locate file lastWriteFile2Locate");
            return lastWriteFile2Locate;
        } else if (uploadType == 1 && lastWriteFile2Ble != null && lastWriteFile2Ble.exists()) {
            LogUtils.d("ble file lastWriteFile2Ble");
            return lastWriteFile2Ble;
        } else if (uploadType == 2 && lastWriteFile2AL != null && lastWriteFile2AL.exists()) {
            LogUtils.d("ble file lastWriteFile2AL");
            return lastWriteFile2AL;
        }
        // Without a usable cache entry, the file with the largest numeric name wins. An empty or
        // unreadable directory yields null, which makes storeResult create a file.
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        long newestCreateFileTime = 0;
        File currentFile = null;
        for (File file1 : files) {
            try {
                // Names of zero or below are never picked because the running maximum starts at 0.
                if (Long.valueOf(file1.getName()) <= newestCreateFileTime) continue;
                newestCreateFileTime = Long.valueOf(file1.getName());
                currentFile = file1;
            } catch (NumberFormatException e) {
                LogUtils.log(e);
                // A name that does not parse as a number is deleted during the scan.
                checkAndCleanAbnormalFileName(file1);
            }
        }
        return currentFile;
    }

    private static void keepLimitNumFile(Context context,int uploadType) {
        File hostDir = null;
        switch (uploadType) {
            case 0:
                hostDir = getStoreParentDirObj2Locate(context);
                break;
            case 1:
                hostDir = getStoreParentDirObj2Ble(context);
                break;
            case 2:
                hostDir = getStoreParentDirObj2AL(context);
                break;
            default:
                break;
        }
        if (hostDir == null) return;
        if (!hostDir.exists()) return;
        File[] files = hostDir.listFiles();
        if (files == null) return;
        // files older than 21 days are deleted
        long twentyOneDaysMillis = System.currentTimeMillis() - 1814400000L;
        int keptFileNum = 0;
        for (File file : files) {
            if (file == null) continue;
            // Files for which fileInPeriod returns false are deleted. Survivors are packed to the
            // front of the same array in their original order.
            if (!FileUtils.fileInPeriod(file, twentyOneDaysMillis)) {
                file.delete();
            } else {
                files[keptFileNum++] = file;
            }
        }
        // Only the files that were not deleted as expired are considered below.
        files = Arrays.copyOf(files, keptFileNum);
        int availableFileNum = files.length;
        // Example: with maxLocalResultFileCount 10 and 13 survivors, delNum is 3 and the three
        // oldest names are deleted.
        if (availableFileNum <= ALogStrategy.maxLocalResultFileCount) return;
        int delNum = availableFileNum - ALogStrategy.maxLocalResultFileCount;
        File[] oldFiles = null;
        try {
            oldFiles = findOldFiles(files, delNum);
        } catch (NumberFormatException e) {
            // A non-numeric name aborts the sort. Such names are deleted instead, and no
            // count-based deletion happens on this call.
            checkAndCleanAbnormalFileName(files);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        if (oldFiles == null || oldFiles.length == 0) return;
        FileUtils.deleteFile(oldFiles);
    }

    /**
     * Deletes every existing file whose name does not parse as a Long, whatever its age.
     */
    private static void checkAndCleanAbnormalFileName(File... files) {
        for (File file : files) {
            if (file == null || !file.exists()) continue;
            try {
                Long.valueOf(file.getName());
            } catch (NumberFormatException e) {
                //文件名非期望的命名 直接删除
                file.delete();
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }

    }

    /**
     * Partial selection sort on the caller's array: pass i swaps the smallest remaining timestamp
     * into slot i, so only num passes are needed. For names [30, 10, 20] and num 1, j=1 swaps to
     * get [10, 30, 20], and j=2 leaves it, returning [10]. A non-numeric name throws
     * NumberFormatException.
     */
    private static File[] findOldFiles(File[] originFiles, int num) {
        for (int i = 0; i < num; i++) {
            for (int j = i + 1; j < originFiles.length; j++) {
                long leftFileCreateTimestamp = Long.valueOf(originFiles[j].getName());
                long rightFileCreateTimestamp = Long.valueOf(originFiles[i].getName());
                if (leftFileCreateTimestamp < rightFileCreateTimestamp) {
                    File tmp = originFiles[j];
                    originFiles[j] = originFiles[i];
                    originFiles[i] = tmp;
                }
            }
        }
        File[] specifiedOldFiles = new File[num];
        for (int i = 0; i < num; i++) {
            specifiedOldFiles[i] = originFiles[i];
        }
        return specifiedOldFiles;
    }

    /**
     * Item counter stored under one SharedPreferences key, defaulting to 1 when absent. The
     * context parameters are not used by these bodies.
     */
    static class FileItemCounter {
        public static final String SHARF_KEY_ITEM_NUM_IN_ONE_FILE = "alog_item_count";

        public static void increaseCount(Context context) {
            SharedPreferences sharedPreferences = ConfigCenter.getSharePreference();
            int num = sharedPreferences.getInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1);
            ++num;
            // This read, increment and apply is not guarded on its own; storeResult calls it while
            // holding currentLock.
            sharedPreferences.edit().putInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, num).apply();
        }

        public static int getCount(Context context) {
            SharedPreferences sharedPreferences = ConfigCenter.getSharePreference();
            return sharedPreferences.getInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1);
        }

        private static void resetCount(Context context) {
            ConfigCenter.getSharePreference().edit().putInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1).apply();
        }
    }
}
