/*
 * Reports device storage and this app's own footprint, all in kilobytes, through a callback.
 * getDiskInfo measures the data partition with StatFs, then calls the two private helpers for the
 * size of the app's data directory and its combined internal and external cache, and finally hands
 * the filled response to callback.onSuccess. Each method first asks PatchProxy; when a patch is
 * registered for it, the call is delegated there and the method's own body is skipped.
 */
package com.meituan.msi.api.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.diskinfo.DiskInfoResponse;
import com.meituan.msi.api.diskinfo.IGetDiskInfo;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.util.file.FileUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class DiskInfoApi implements IGetDiskInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiDefaultImpl
    @Override
    public void getDiskInfo(MsiApiCallback callback) {
        Object[] args = {callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7545904)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7545904);
            return;
        }
        Context context = Msi.getAppContext();
        DiskInfoResponse response = new DiskInfoResponse();
        // 路径使用data
        File rootDir = Environment.getDataDirectory();
        StatFs statFs = new StatFs(rootDir.getPath());
        // 应用可占用空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            response.totalSpace = statFs.getTotalBytes()/1024L;
            response.usedSpace = (statFs.getTotalBytes() - statFs.getAvailableBytes())/1024L;
        } else {
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();
            long availableCount = statFs.getAvailableBlocks();
            // The multiplication runs before the division, so nothing is truncated early:
            // 4096-byte blocks with 1000 total and 250 available give 4000 KB total and 3000 KB
            // used.
            response.totalSpace = blockSize * blockCount/1024L;
            response.usedSpace = blockSize * (blockCount - availableCount)/1024L;
        }
        // 本app占用空间
        response.appSize = getAppSize(context);
        // 本app缓存占用
        response.cacheSize = getCacheSize(context);
        callback.onSuccess(response);
    }

    /**
     * 应用程序所占用空间 单位kb
     */
    private long getAppSize(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3472392)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3472392);
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Without application info or a data directory, the app size is reported as 0 instead of
        // being measured.
        if (applicationInfo == null || applicationInfo.dataDir == null) {
            return 0;
        }

        return FileUtils2.getFileSize(new File(applicationInfo.dataDir))/1024L;
    }

    /**
     * 缓存大小 单位kb
     */
    private long getCacheSize(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15828232)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15828232);
        }
        long cacheSize = 0;
        // 1、/data/data/PackageName/cache
        File file = context.getCacheDir();
        if (file != null && file.exists()) {
            cacheSize += FileUtils2.getFileSize(file); // cache
        }
        // 2、/sdcard/Android/data/<application package>/cache
        File file1 = context.getExternalCacheDir();
        if (file1 != null && file1.exists()) {
            cacheSize += FileUtils2.getFileSize(file1); // 外部缓存文件
        }
        // Both caches are summed in bytes and divided only once, so their remainders combine: 1500
        // and 700 bytes give 2 KB, where dividing each separately would give 1.
        return cacheSize/1024L;
    }

}
