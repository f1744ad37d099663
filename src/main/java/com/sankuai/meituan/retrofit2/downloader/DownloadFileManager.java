/*
 * Manages the directory that holds download temp files and prunes old files from it. The
 * constructor resolves the directory through CIPStorageCenter and creates it if missing, and
 * getTempFile maps a name to "<name>.tmp" inside it. start2 starts a Jarvis thread whose
 * CleanupTask calls runCleanup, which reaches cleanStaleFilesSafely and then deleteStaleFiles. A
 * cleanup pass runs at most once per two days, tracked by a stored timestamp, and deletes files
 * last modified more than five days earlier. getTempFile and the deletion pass both lock this
 * instance, so a path lookup and a deletion pass never run at the same time.
 */
package com.sankuai.meituan.retrofit2.downloader;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.LoggingInterceptor.Logger;

import java.io.File;

/**
 * 下载文件管理<br/>
 */
public final class DownloadFileManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public Logger logger;
    public File directory;

    public DownloadFileManager(Context context, Logger logger) {
        Object[] objArr = {context, logger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 236382)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 236382);
            return;
        }
        this.context = context;
        // The result of mkdirs is not checked; if the directory is still absent, getTempFile later
        // returns null and the cleanup pass returns early.
        directory = CIPStorageCenter.requestFilePath(context, "mtplatform", "retrofit_download", StorageConfig.DEFAULT_CONFIG);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        this.logger = logger;
    }

    /**
     * 删除旧文件
     */
    public void start2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13114776)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13114776);
            return;
        }
        // Cleanup lists and deletes files, so it runs off the caller's thread; each call to start2
        // starts a new thread.
        Thread jarvisThread = Jarvis.newThread("rt-downloader-rsf", new CleanupTask(this));
        jarvisThread.start();
    }

    /**
     * 尝试删除过期文件
     */
    private void cleanStaleFilesSafely() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11810834)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11810834);
            return;
        }
        // Any Throwable, including storage or file-system errors, is caught and printed, so a
        // failed cleanup cannot end the background thread with an uncaught error.
        try {
            log("tryRemoveStaleFile...");
            deleteStaleFiles();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 删除过期的下载文件<br/>
     * 距上次清理超过2天时，删除修改时间超过5天的文件
     */
    private void deleteStaleFiles() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1823868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1823868);
            return;
        }
        // With no directory there is nothing to clean, and the timestamp is left unchanged, so the
        // next attempt checks again.
        if (!directory.exists() || !directory.isDirectory()) return;
        CIPStorageCenter sp = getPreferences(context);
        // Defaults to 0, so the first run on a device always proceeds, because the elapsed time
        // then equals the whole current epoch time.
        long lastCleanTime = sp.getLong("download_last_clean_time", 0);
        long checkInterval = System.currentTimeMillis() - lastCleanTime;
        // Two days is 172,800,000 ms, which fits in int arithmetic. If the last clean was 36 hours
        // ago (129,600,000 ms), the check returns without deleting anything.
        if (checkInterval <= (1000 * 60 * 60 * 24 * 2)) return;

        synchronized (this) {
            File[] tempFiles = directory.listFiles();
            if (tempFiles != null && tempFiles.length > 0) {
                log("delete stale file list size: " + tempFiles.length);
                for (File file : tempFiles) {
                    if (file == null || !file.exists()) continue;
                    long lastModifyTime = file.lastModified();
                    long diffTime = System.currentTimeMillis() - lastModifyTime;
                    // The 1000L factor forces long arithmetic for five days (432,000,000 ms). A
                    // lastModified of 0, which File returns when the time cannot be read, skips
                    // the file. The result of delete is not checked.
                    if (lastModifyTime > 0 && diffTime > (1000L * 60 * 60 * 24 * 5)) {
                        file.delete();
                        log("delete stale file: " + file.getPath());
                    }
                }
            }

            // The timestamp is written after every completed pass, even when nothing was deleted,
            // so the next pass waits another two days.
            getPreferences(context).setLong("download_last_clean_time", System.currentTimeMillis());
        }
    }

    /**
     * 获取临时文件对象
     */
    public synchronized File getTempFile(String fileName) {
        Object[] objArr = {fileName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14678808)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14678808);
        }
        if (directory != null && directory.exists() && directory.isDirectory()) {
            return new File(directory, fileName + ".tmp");
        }
        return null;
    }

    private static CIPStorageCenter getPreferences(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10870488)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10870488);
        }
        return CIPStorageCenter.instance(context, "mtplatform", 2);
    }

    private void log(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2191758)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2191758);
            return;
        }
        // A null logger silences cleanup messages without failing.
        if (logger != null) {
            logger.log(message);
        }
    }

    /**
     * A static bridge that lets CleanupTask reach the private cleanStaleFilesSafely; dfm must be
     * non-null.
     */
    public static void runCleanup(DownloadFileManager dfm) {
        dfm.cleanStaleFilesSafely();
    }
}
