/*
 * Keeps the daily quotas that gate log file uploads: a mobile data cap in bytes, a cap on uploaded
 * file count, and a minimum gap between uploads. The counters live in the SharedPreferences from
 * ConfigCenter. The constructor loads the cap and the counters, then zeroes them if the last reset
 * was not today. Callers check the permit methods before uploading, call onReportOneFileSuccess
 * for each uploaded file, which updates counters in memory only, and then call
 * onReportBatchFilesOK to write them back; without that last call the updates are lost on restart.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public class ALogStrategy {
    public static final String PREF_KEY_HAS_REPORT_DATA = "PREF_KEY_HAS_REPORT_DATA";
    public static final String PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT = "PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT";
    public static final String PREF_KEY_LAST_REPORT_TIMESTAMPLE = "locate_alog_last_report_stample";
    public static final String PREF_KEY_LAST_RESET_COUNTER_TIME = "PREF_KEY_LAST_RESET_COUNTER_TIME";
    public static final String TAG = "ALogStrategy ";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int cInfoMinStoInterval = 1;
    /**
     * Fallback for the alog_upload_limit preference read in isUploadFileCountPermit.
     */
    public static int defaultMaxUploadNumber = 100;
    public static int maxItemNumInOneFile = 100;
    public static int maxLocalResultFileCount = 30;
    public static int minLengthAlogInfo = 200;
    public static long singleFileMaxSize = 51200L;
    /**
     * One hour in milliseconds, the minimum gap isUploadTimeGapLongEnough requires since the last
     * successful report.
     */
    public static long uploadTimeGapLimit = 3600000L;
    public long CONFIG_MaxUploadVolumn;
    public Context context;
    public boolean isLogWriteEnable;
    /**
     * Bytes sent over mobile data since the last daily reset; it grows only in
     * onReportOneFileSuccess when isMobileData is true.
     */
    public long mHasConsumeMobileDataSize;
    public long mHasReportFileNumber;
    public long mLastReportTimeStample;
    /**
     * Wall-clock time of the last daily reset; 0 means never, which isTheTimeToday treats as not
     * today, so the first construction resets.
     */
    public long mLastTimeResetCounter;
    public SharedPreferences sharedPreferences;

    public ALogStrategy(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If PatchProxy dispatches the constructor, the body is skipped and every field, including
        // sharedPreferences, keeps its Java default.
        if (PatchProxy.isSupport(params, this, redirect, false, "d91a83ed774b7dfdf95999e83bbd5605", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "d91a83ed774b7dfdf95999e83bbd5605");
            return;
        }
        this.isLogWriteEnable = false;
        this.CONFIG_MaxUploadVolumn = 0L;
        this.mLastReportTimeStample = 0L;
        this.mHasConsumeMobileDataSize = 0L;
        this.mHasReportFileNumber = 0L;
        this.mLastTimeResetCounter = 0L;
        this.context = context;
        this.sharedPreferences = ConfigCenter.getSharePreference();
        // The preference is in kilobytes and is scaled to bytes; with the default of 256 the cap
        // is 262144 bytes.
        this.CONFIG_MaxUploadVolumn = this.sharedPreferences.getLong("alog_mobile_data_volumn", 256L) * 1024;
        this.mLastTimeResetCounter = this.sharedPreferences.getLong("PREF_KEY_LAST_RESET_COUNTER_TIME", 0L);
        this.mLastReportTimeStample = this.sharedPreferences.getLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, 0L);
        this.mHasReportFileNumber = this.sharedPreferences.getLong(PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT, 0L);
        this.mHasConsumeMobileDataSize = this.sharedPreferences.getLong(PREF_KEY_HAS_REPORT_DATA, 0L);
        // Runs after the counters are loaded, so counts from an earlier day are zeroed before any
        // permit check reads them.
        checkAndResetCounter();
        LogUtils.d("ALogStrategy init result:" + toString());
    }

    private boolean isUploadTimeGapLongEnough() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "d0e39a2957a82a37bac3cfb12b66252d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "d0e39a2957a82a37bac3cfb12b66252d")).booleanValue();
        }
        // The comparison is strict: exactly one hour after the last report still gives false. With
        // a stored time of 0, the gap is the whole epoch time and passes.
        boolean longEnough = System.currentTimeMillis() - this.mLastReportTimeStample > uploadTimeGapLimit;
        LogUtils.d("ALogStrategy isUploadTimeGapLongEnough " + longEnough);
        return longEnough;
    }

    public boolean isNeedUploadAllFiles() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Alog.isUploadWithConfig forces true; only when it is false does the hourly gap check,
        // and its log line, run.
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "f38783856af97e78ad872e327896706d", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f38783856af97e78ad872e327896706d")).booleanValue() : Alog.isUploadWithConfig || isUploadTimeGapLongEnough();
    }

    public boolean isConfigedAlogWriteEnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b9b6dff83a70001b33ce1b923c5cd4ad", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b9b6dff83a70001b33ce1b923c5cd4ad")).booleanValue();
        }
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences == null) {
            return false;
        }
        // Reread on every call so a changed preference takes effect without a new instance; a
        // missing key means enabled. The result is also kept in isLogWriteEnable.
        this.isLogWriteEnable = sharedPreferences.getBoolean("enable_alog_write", true);
        return this.isLogWriteEnable;
    }

    private boolean isConfigLogUploadPermit() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "96c7e93907e1e5e21004b5c7f2960235", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "96c7e93907e1e5e21004b5c7f2960235")).booleanValue();
        }
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.getBoolean("enable_alog_upload", true);
    }

    public boolean isMobileDataRemainsOK() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "30c9b9eff10ba57917c18d8c654bfbac", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "30c9b9eff10ba57917c18d8c654bfbac")).booleanValue();
        }
        LogUtils.d("ALogStrategy configed data:" + this.CONFIG_MaxUploadVolumn + " has consume:" + this.mHasConsumeMobileDataSize);
        // Only bytes already consumed are compared, not the next file's size. For example, with a
        // cap of 262144 and 262000 consumed, this returns true.
        return this.mHasConsumeMobileDataSize < this.CONFIG_MaxUploadVolumn;
    }

    public boolean isUploadFileCountPermit() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ab4319b4c78669f4ef4b097a631bf6c3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ab4319b4c78669f4ef4b097a631bf6c3")).booleanValue();
        }
        // The limit is reread on each call. For example, with a limit of 100, 99 reported files
        // give true and 100 give false.
        int limit = this.sharedPreferences.getInt("alog_upload_limit", defaultMaxUploadNumber);
        LogUtils.d("ALogStrategy report file count:" + this.mHasReportFileNumber + " limit:" + limit);
        return this.mHasReportFileNumber < ((long) limit);
    }

    /**
     * Updates counters in memory only. The size counts toward the mobile cap only when
     * isMobileData is true, and setting the time to now restarts the one-hour gap.
     */
    public void onReportOneFileSuccess(long size, boolean isMobileData) {
        Object[] params = {new Long(size), new Byte(isMobileData ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "922ae38a74843e74e7e672141ab95397", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "922ae38a74843e74e7e672141ab95397");
            return;
        }
        LogUtils.d("ALogStrategy onReportOneFileSuccess");
        this.mLastReportTimeStample = System.currentTimeMillis();
        this.mHasReportFileNumber++;
        if (isMobileData) {
            this.mHasConsumeMobileDataSize += size;
            LogUtils.d("ALogStrategy mHasConsumeMobileDataSize " + this.mHasConsumeMobileDataSize);
        }
    }

    public void onReportBatchFilesOK() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "681ce4f8b293443cc5a0db5966e472f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "681ce4f8b293443cc5a0db5966e472f6");
            return;
        }
        LogUtils.d("ALogStrategy onReportBatchFilesOK" + toString());
        // Persists the three report values with one apply(), which writes asynchronously; the
        // reset time is left to checkAndResetCounter.
        this.sharedPreferences.edit().putLong(PREF_KEY_HAS_REPORT_DATA, this.mHasConsumeMobileDataSize).putLong(PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT, this.mHasReportFileNumber).putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, this.mLastReportTimeStample).apply();
    }

    /**
     * Compares year and day of year in the default time zone. A timestamp of 0 returns false, so a
     * state that was never reset counts as a new day.
     */
    private static boolean isTheTimeToday(long timestamp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Long(timestamp)}, null, redirect, true, "fcca7b52143640b45dfee8270e01de7a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(timestamp)}, null, redirect, true, "fcca7b52143640b45dfee8270e01de7a")).booleanValue();
        } else if (timestamp == 0) {
            return false;
        } else {
            Calendar now = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
        }
    }

    public void checkAndResetCounter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "b14a0c0350df7da297379f5ae5ae1082", 4611686018427387904L)) {
            Context context = this.context;
            // Without a context or preferences there is nowhere to persist, so counters stay as
            // loaded.
            if (context == null || this.sharedPreferences == null) {
                return;
            }
            try {
                // A reset already done on this calendar day keeps today's counts.
                if (isTheTimeToday(this.mLastTimeResetCounter)) {
                    return;
                }
            } catch (Throwable e) {
                // Fall back to a plain 24 hour gap when the calendar check fails
                if (System.currentTimeMillis() - this.mLastTimeResetCounter < 86400000) {
                    return;
                }
            }
            LogUtils.d("ALogStrategy is new day,reset counter");
            // Both quota counters restart from zero. mLastReportTimeStample is kept, so the hourly
            // gap still applies across midnight.
            this.mHasConsumeMobileDataSize = 0L;
            this.mHasReportFileNumber = 0L;
            this.mLastTimeResetCounter = System.currentTimeMillis();
            // The reset time is stored with the zeroed counters, so a restart later the same day
            // does not reset again.
            this.sharedPreferences.edit().putLong(PREF_KEY_HAS_REPORT_DATA, this.mHasConsumeMobileDataSize).putLong(PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT, this.mHasReportFileNumber).putLong("PREF_KEY_LAST_RESET_COUNTER_TIME", this.mLastTimeResetCounter).apply();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b14a0c0350df7da297379f5ae5ae1082");
        }
    }

    /**
     * Used by the debug logs in the constructor and onReportBatchFilesOK; it shows the four
     * counters but not the cap.
     */
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1648f26bb1d506699d1c87e31db09f8a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1648f26bb1d506699d1c87e31db09f8a");
        }
        return "ALogStrategy{mLastReportTimeStample=" + this.mLastReportTimeStample + ", mHasConsumeMobileDataSize=" + this.mHasConsumeMobileDataSize + ", mHasReportFileNumber=" + this.mHasReportFileNumber + ", mLastTimeResetCounter=" + this.mLastTimeResetCounter + '}';
    }
}
