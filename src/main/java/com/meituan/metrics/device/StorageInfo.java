/*
 * Reads storage figures: the total and available bytes of the data partition via StatFs, and this
 * app's code, data and cache sizes via StorageStatsManager for its own uid. Each static method
 * first lets PatchProxy substitute a patched result.
 */
package com.meituan.metrics.device;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;

import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public class StorageInfo {
  // Robust hotfix hook: when a patch is installed, calls are redirected through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

    public static long getDataTotalBytes() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, (Object)null, changeQuickRedirect, 5163725)) {
            return (Long)PatchProxy.accessDispatch(args, (Object)null, changeQuickRedirect, 5163725);
        } else {
            File data = Environment.getDataDirectory();
            StatFs statFs = new StatFs(data.getPath());
            // Before API 18, bytes are computed as block size times block count. Both values are
            // widened to long before multiplying, so 4096 × 30,000,000 = 122,880,000,000 does not
            // overflow int.
            return android.os.Build.VERSION.SDK_INT >= 18 ? statFs.getTotalBytes() : (long)statFs.getBlockSize() * (long)statFs.getBlockCount();
        }
    }

    public static long getDataAvailableBytes() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, (Object)null, changeQuickRedirect, 16237463)) {
            return (Long)PatchProxy.accessDispatch(args, (Object)null, changeQuickRedirect, 16237463);
        } else {
            File data = Environment.getDataDirectory();
            StatFs statFs = new StatFs(data.getPath());
            // Uses the same long-widening as the total above, but multiplies by the available
            // block count instead.
            return android.os.Build.VERSION.SDK_INT >= 18 ? statFs.getAvailableBytes() : (long)statFs.getBlockSize() * (long)statFs.getAvailableBlocks();
        }
    }

    public static StorageStats queryAppStorageStats(Context context) {
        Object[] args = new Object[]{context};
        if (PatchProxy.isSupport(args, (Object)null, changeQuickRedirect, 5191962)) {
            return (StorageStats)PatchProxy.accessDispatch(args, (Object)null, changeQuickRedirect, 5191962);
        } else {
            StorageStats stats = null;
            // This is the start time for the elapsed-millisecond cost written in the log below.
            long t = SystemClock.elapsedRealtime();
            // The services are looked up by raw name strings. StorageStatsManager and
            // queryStatsForUid require API 26.
            StorageStatsManager storageStatsManager = (StorageStatsManager)context.getSystemService("storagestats");
            StorageManager storageManager = (StorageManager)context.getSystemService("storage");

        try {
            assert storageManager != null;

            // Queries the volume that holds the app's files directory, identified by its UUID, for
            // the app's own uid.
            stats = storageStatsManager.queryStatsForUid(storageManager.getUuidForPath(context.getFilesDir()), context.getApplicationInfo().uid);
            XLog.d("Metrics", "App size: " + stats.getAppBytes() + " bytes, Data size: " + stats.getDataBytes() + " bytes, Cache size: " + stats.getCacheBytes() + " bytes, cost " + (SystemClock.elapsedRealtime() - t));
        } catch (IOException e) {
            // Failure is reported as null, so callers must check the result before using it.
            return null;
        }

        return stats;
        }
    }
}
