/*
 * Counts reports uploaded per day, stores the count and the day it was last reset in shared
 * preferences, and cleans up the local report cache. checkIfAllowReport is the gate: on its first
 * call it loads the stored values, it resets them when the date changes, and it allows reporting
 * while the count is below 500000. incUploadCount raises the count afterwards. clearPostData
 * deletes the whole cache database when the stored count is at the limit and the database is over
 * 100 MiB. It also totals the cached entries into sCacheCount and prunes old entries when there
 * are too many. The static fields are shared, but only the synchronized methods take the class
 * lock; setCurrentCount and clearPostData do not.
 */
package com.meituan.android.common.statistics.report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.android.common.statistics.cache.ICacheHandler;
import com.meituan.android.common.statistics.cat.LxMonitorManager;
import com.meituan.android.common.statistics.utils.DateTimeUtils;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.common.statistics.utils.SharedPreferencesHelper;
import com.meituan.android.common.statistics.utils.SntpUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * report strategy
 */
public class ReportStrategyController {
    /**
     * A null value means the stored values have not yet been loaded in this process, and
     * initReportParamsWhenAppFirstStart uses that as its guard. It holds a DateTimeUtils.stmToDate
     * string, and day changes are found by plain text equality.
     */
    public static String sLastReportDate;  //last sync count date
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Mirrored into shared preferences by cacheUploadCount after each increment and each daily
     * reset, so a restart on the same day continues from the stored value.
     */
    public static int sUploadCount = 0;    //count uploaded today
    /**
     * Set only by clearPostData: the sum of the handler's count detail, or 0 if that method
     * catches an exception.
     */
    public static int sCacheCount = 0;     //cache count in db

    public static synchronized void incUploadCount(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 6662895)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 6662895);
            return;
        }
        // Pre-increment, so the new value is the one persisted: a count of 41 becomes 42 both in
        // memory and in preferences. No day-change check happens here; only checkIfAllowReport
        // resets the count.
        cacheUploadCount(context, ++sUploadCount);
    }

    public static synchronized boolean checkIfAllowReport(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3996792)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3996792);
        }

        // Loading must come before the day check, so the day check compares today against the
        // persisted date and not against null. Otherwise every process start would reset the
        // count.
        initReportParamsWhenAppFirstStart(context);
        // On the first call of a new day the count becomes 0, so that call is always allowed, even
        // if 500000 was reached the day before.
        updateReportParamsWhenCrossDay(context);
        // Strictly below: a count of 499999 is allowed, and 500000 is refused and sends a monitor
        // exception on every refused call.
        boolean isAllowed = sUploadCount < 500000;
        if (!isAllowed) {
            LxMonitorManager.getInstance().sendSDKException("report_not_allowed", String.valueOf(sUploadCount));
        }
        return isAllowed;
    }

    //init reportparams(lastSyncCountDate and uploadCount) from cache when app first start
    private static synchronized void initReportParamsWhenAppFirstStart(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8347723)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8347723);
            return;
        }
        // Non-null means this process has already loaded the values, so later calls skip the
        // preference reads.
        if (null != sLastReportDate) {
            return;
        }
        LogUtil.log("checkIfAllowReport init lastReportDate and uploadCount when app first start");
        // The date comes from the stored timestamp, not the current time, so the count read next
        // stays tied to the day it was counted on.
        sLastReportDate = DateTimeUtils.stmToDate(getUploadCountTimestamp(context));
        sUploadCount = getUploadCountFromCache(context);
    }

    //reset reportparams(lastSyncCountDate and uploadCount) when the date has changed
    private static synchronized void updateReportParamsWhenCrossDay(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2283242)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2283242);
            return;
        }
        // Time comes from SntpUtil, not the device clock, and this same value is both turned into
        // today's date and persisted as the reset timestamp.
        long currentTimeMillis = SntpUtil.currentTimeMillis();
        String today = DateTimeUtils.stmToDate(currentTimeMillis);

        LogUtil.log("checkIfAllowReport lastReportDate: " + sLastReportDate
                + ", today: " + today + ", uploadCount: " + sUploadCount);

        // TextUtils.equals treats two nulls as equal and a null against a string as different, so
        // a missing stored date forces a reset.
        if (TextUtils.equals(today, sLastReportDate)) {
            return;
        }
        LogUtil.log("checkIfAllowReport not same date, reset lastReportDate and uploadCount");
        sLastReportDate = today;
        // Both the timestamp and the zeroed count are persisted, so a process restarted later
        // today loads 0 with today's date.
        cacheUploadCountTimestamp(context, currentTimeMillis);
        cacheUploadCount(context, (sUploadCount = 0));
    }

    public static void setCurrentCount(int currentCount) {
        // Changes only the in-memory counter. Nothing is written to preferences, and this method
        // does not take the class lock.
        sUploadCount = currentCount;
    }

    /**
     * clear local cache data
     * delete data older than a week when the cache count exceeds the threshold
     *
     * @param context Context
     */
    public static void clearPostData(Context context, ICacheHandler cacheHandler) {
        if (PatchProxy.isSupport(new Object[]{context, cacheHandler}, null, changeQuickRedirect, 1786186)) {
            PatchProxy.accessDispatch(new Object[]{context, cacheHandler}, null, changeQuickRedirect, 1786186);
            return;
        }
        // Any exception, including one from the handler, leaves sCacheCount at 0 and skips
        // pruning.
        try {
            // Runs before counting, so the totals below are read after any whole-database
            // deletion.
            handleUploadExceed(context, cacheHandler);
            int count = 0;
            // Sums every value of the per-key count map into one total for the cache.
            Iterator<Integer> iterator = cacheHandler.getCountDetail().values().iterator();
            while (iterator.hasNext()) {
                count += iterator.next().intValue();
            }
            sCacheCount = count;
            // Strictly above 2000: a total of 2001 triggers pruning, and 2000 does not.
            if (sCacheCount > LOG_CACHE_CNT_THRESHOLD) {
                //delete one week before day
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The cutoff is the current time minus 7 days. Its epoch milliseconds go to
                // deletePostData, which removes data older than that.
                calendar.add(Calendar.DAY_OF_YEAR, -OLD_DATE_CNT_TO_CLEAR);
                cacheHandler.deletePostData(calendar.getTime().getTime());
            }
        } catch (Exception ignored) {
            sCacheCount = 0;
        }
    }

    private static void handleUploadExceed(Context context, ICacheHandler iCacheHandler) {
        if (PatchProxy.isSupport(new Object[]{context, iCacheHandler}, null, changeQuickRedirect, 11562046)) {
            PatchProxy.accessDispatch(new Object[]{context, iCacheHandler}, null, changeQuickRedirect, 11562046);
            return;
        }
        // A null context or handler skips the whole size check quietly.
        if (context == null || iCacheHandler == null) {
            return;
        }
        // Reads the persisted count, not sUploadCount, so it does not depend on checkIfAllowReport
        // having loaded the value in this process.
        int uploadCount = getUploadCountFromCache(context);
        if (uploadCount < 500000) {
            return;
        }
        long dbSize = iCacheHandler.getCacheDiskSize();
        // 100 * 1024 * 1024 = 104857600 bytes. A database of exactly that size is kept, and both
        // conditions must hold before deletion.
        if (dbSize <= 100 * 1024 * 1024) {
            return;
        }
        boolean result = false;
        String reason = null;
        try {
            // Deletes the database file named mt-statistics-db-cache through the context's
            // database path. A thrown exception is kept as the reason text.
            result = SQLiteDatabase.deleteDatabase(context.getDatabasePath("mt-statistics-db-cache"));
        } catch (Exception e) {
            reason = e.toString();
        }
        // The result is sent whether deletion succeeded, returned false or threw.
        sendDeleteDbResult(result, reason, uploadCount, dbSize);
    }

    public static final String KEY_RESULT = "result";
    public static final String KEY_REASON = "reason";
    public static final String KEY_UPLOAD_COUNT = "upload_count";
    public static final String KEY_CACHE_DISK_SIZE = "cache_disk_size";
    public static final String KEY_DISK_SIZE_BEFORE = "disk_size_before";
    public static final String KEY_DISK_SIZE_AFTER = "disk_size_after";

    private static void sendDeleteDbResult(boolean isSuccess, String reason, int uploadCount, long dbSize) {
        if (PatchProxy.isSupport(new Object[]{isSuccess, reason, uploadCount, dbSize}, null, changeQuickRedirect, 4803325)) {
            PatchProxy.accessDispatch(new Object[]{isSuccess, reason, uploadCount, dbSize}, null, changeQuickRedirect, 4803325);
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put(KEY_RESULT, isSuccess);
            // With org.json, putting a null value removes the key, so the reason appears only when
            // deletion threw.
            result.put(KEY_REASON, reason);
            result.put(KEY_UPLOAD_COUNT, uploadCount);
            result.put(KEY_CACHE_DISK_SIZE, dbSize);
        } catch (Exception ignored) {
        }
        LogUtil.log("handleUploadExceed:\n" + result);
        // The JSON is built even if a put fails; any keys added before the failure are still sent
        // under db_rebuild.
        LxMonitorManager.getInstance().sendSDKException("db_rebuild", result);
    }

    public static int getCacheCount() {
        return sCacheCount;
    }

    public static void cacheUploadCount(Context context, int uploadCount) {
        if (PatchProxy.isSupport(new Object[]{context, uploadCount}, null, changeQuickRedirect, 2790024)) {
            PatchProxy.accessDispatch(new Object[]{context, uploadCount}, null, changeQuickRedirect, 2790024);
            return;
        }
        SharedPreferencesHelper.getInstance(context).setReportUploadCount(uploadCount);
    }

    private static int getUploadCountFromCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 6900282)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 6900282);
        }
        return SharedPreferencesHelper.getInstance(context).getReportUploadCount();
    }

    private static long getUploadCountTimestamp(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2719851)) {
            return (long) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2719851);
        }
        // Epoch milliseconds as written by cacheUploadCountTimestamp at the last daily reset.
        return SharedPreferencesHelper.getInstance(context).getLastSyncCountTime();
    }

    private static void cacheUploadCountTimestamp(Context context, long time) {
        if (PatchProxy.isSupport(new Object[]{context, time}, null, changeQuickRedirect, 7730295)) {
            PatchProxy.accessDispatch(new Object[]{context, time}, null, changeQuickRedirect, 7730295);
            return;
        }
        SharedPreferencesHelper.getInstance(context).setLastSyncCountTime(time);
    }

    /**
     * Used as the age in days for the deletion cutoff in clearPostData.
     */
    public static final int OLD_DATE_CNT_TO_CLEAR = 7;  //days of old data to keep when clearing
    public static final int LOG_CACHE_CNT_THRESHOLD = 2000; //cache data threshold to clear
    public static final String KEY_LOG_CNT_DETAIL = "detail";
    public static final String KEY_GET_COUNT = "get_count";
}
