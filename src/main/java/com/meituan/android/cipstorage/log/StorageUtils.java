/*
 * Static helpers for storage metrics: filtering paths against an ignore list, converting JSON and
 * SparseLongArray data, computing day spans and the process start time, and turning strings into a
 * CRC32-based value from 0 to 100. The methods share no state and do not call one another.
 */
package com.meituan.android.cipstorage.log;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseLongArray;

import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StorageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Returns false when the file matches an ignored path; an entry ending in "*" matches by prefix.
    public static boolean isFileAllowed(List<String> ignoredPaths, File dir, boolean option) {
        Object[] args = {ignoredPaths, dir, (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = StorageUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2944677)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2944677)).booleanValue();
        } else if (ignoredPaths == null || ignoredPaths.size() <= 0) {
            return true;
        } else {
            for (String ignoredPath : ignoredPaths) {
                if (!TextUtils.isEmpty(ignoredPath)) {
                    // Empty entries are skipped. A lone "*" has length 1, so it is not a wildcard
                    // and matches only a path equal to "*". The entry "/data/cache*" matches by
                    // the prefix "/data/cache", so it also matches "/data/cache2".
                    if (ignoredPath.length() > 1 && ignoredPath.endsWith("*")) {
                        if (dir.getAbsolutePath().startsWith(ignoredPath.substring(0, ignoredPath.length() - 1))) {
                            return false;
                        }
                    } else if (dir.getAbsolutePath().equals(ignoredPath)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Copies each element as a string. A null or empty array gives null rather than an empty list.
     * Elements whose getString throws are dropped, so the list can be shorter than the array.
     */
    public static List<String> toStringList(JSONArray array) {
        ChangeQuickRedirect changeQuickRedirect = StorageUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{array}, null, changeQuickRedirect, 12746528)) {
            return (List) PatchProxy.accessDispatch(new Object[]{array}, null, changeQuickRedirect, 12746528);
        } else if (array == null || array.length() <= 0) {
            return null;
        } else {
            ArrayList list = new ArrayList();
            for (int i = 0; array != null && i < array.length(); i++) {
                try {
                    list.add(array.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return list;
        }
    }

    /**
     * Whole days between two epoch-millisecond times, truncated toward zero by integer division.
     * For example, 129600000 ms (1.5 days) gives 1. If the old time is later than the new one, the
     * result is zero or negative.
     */
    public static long daysBetween(long oldTimeMillis, long newTimeMillis) {
        Object[] args = {new Long(oldTimeMillis), new Long(newTimeMillis)};
        ChangeQuickRedirect changeQuickRedirect = StorageUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10626729)) {
            return ((Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10626729)).longValue();
        }
        return (newTimeMillis - oldTimeMillis) / 86400000;
    }

    /**
     * Takes the span since process start, which is SystemClock.elapsedRealtime() minus the value
     * from TimeUtil, and subtracts it from the current wall-clock time. For example, now 1000000,
     * elapsedRealtime 50000 and a TimeUtil value of 20000 give 970000.
     */
    public static long getProcessStartTime() {
        ChangeQuickRedirect changeQuickRedirect = StorageUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14733228)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14733228)).longValue();
        }
        long processStartElapsedTimeMillis = TimeUtil.processStartElapsedTimeMillis();
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - processStartElapsedTimeMillis);
    }

    /**
     * Keys are written as decimal strings in the array's index order. A null argument throws
     * NullPointerException because size() is called on it directly.
     */
    public static JSONObject sparseLongArrayToJson(SparseLongArray sparseLongArray) {
        ChangeQuickRedirect changeQuickRedirect = StorageUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{sparseLongArray}, null, changeQuickRedirect, 7676623)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{sparseLongArray}, null, changeQuickRedirect, 7676623);
        }
        JSONObject json = new JSONObject();
        for (int i = 0; i < sparseLongArray.size(); i++) {
            int keyAt = sparseLongArray.keyAt(i);
            long value = sparseLongArray.get(keyAt);
            try {
                json.put(String.valueOf(keyAt), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    // Maps the CRC32 of prefix + value onto the range 0..100; -1 when either is empty.
    public static Double hashRatio(String value, String prefix) {
        ChangeQuickRedirect changeQuickRedirect = StorageUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{value, prefix}, null, changeQuickRedirect, 8210663)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{value, prefix}, null, changeQuickRedirect, 8210663);
        } else if (TextUtils.isEmpty(value) || TextUtils.isEmpty(prefix)) {
            return Double.valueOf(-1.0d);
        } else {
            CRC32 crc32 = new CRC32();
            crc32.update((prefix + value).getBytes(StandardCharsets.UTF_8));
            // CRC32 values run from 0 to 4294967295, so dividing by that maximum puts the result
            // in 0..100 inclusive. A checksum of 2147483648 gives about 50.0.
            return Double.valueOf((((double) crc32.getValue()) * 100.0d) / 4.294967295E9d);
        }
    }
}
