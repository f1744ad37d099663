/*
 * Reports, at most once per overdue period, the count that the database cache handler returns for
 * DateTimeUtils' midnight timestamp. fetchDataBackLogCount stores that count when the saved report
 * time is missing or overdue, and clears the report flag otherwise. checkIfNeedReport gates
 * reporting on that flag, on a fetched count and on the date check. onProcessData writes the count
 * as "log_num" and saves the current time as the new report time, which also clears the flag. If
 * onProcessData runs before any successful fetch, it writes 0. Each method checks
 * PatchProxy.isSupport first and, when that is true, returns PatchProxy.accessDispatch's result
 * instead.
 */
package com.meituan.android.common.statistics.innerdatabuilder;

import android.content.Context;

import com.meituan.android.common.statistics.cache.CacheFactory;
import com.meituan.android.common.statistics.cache.ICacheHandler;
import com.meituan.android.common.statistics.utils.DateTimeUtils;
import com.meituan.android.common.statistics.utils.SharedPreferencesHelper;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class DataBackLogBuilder extends BaseBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LAST_DATA_BACK_LOG_STATICS_NAME = "log_num";
    /**
     * Last count fetched; it stays 0 until a fetch finds a cache handler.
     */
    private int mDataBackLogCount;
    /**
     * Volatile so that checkIfNeedReport, which reads it without the lock, sees the value set
     * inside fetchDataBackLogCount's synchronized block.
     */
    private volatile boolean mIsStaticsDataAvailable;

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Built when Holder is first touched, which is the first getInstance call. The JVM's class
         * initialization makes that creation happen once.
         */
        public static DataBackLogBuilder instance = new DataBackLogBuilder();

        public Holder() {
        }
    }

    public DataBackLogBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c9bc849b5da356dd172ee4cb7dce036", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c9bc849b5da356dd172ee4cb7dce036", new Class[0], Void.TYPE);
            return;
        }
        this.mDataBackLogCount = 0;
        this.mIsStaticsDataAvailable = false;
    }

    public static DataBackLogBuilder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b6ae373390f2ba6355254ffc534f0594", 4611686018427387904L, new Class[0], DataBackLogBuilder.class)) {
            return (DataBackLogBuilder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b6ae373390f2ba6355254ffc534f0594", new Class[0], DataBackLogBuilder.class);
        }
        return Holder.instance;
    }

    public void fetchDataBackLogCount(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "30574fd83d1db0ec88bbaba45275e9d4", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            // Locking on the instance keeps two concurrent fetches from interleaving their count
            // and flag writes.
            synchronized (this) {
                if (context != null) {
                    if (this.mNeedReport) {
                        // Not overdue means this period was already reported, so the flag is
                        // dropped and later fetches skip the query.
                        if (checkDateOverDue(context)) {
                            try {
                                ICacheHandler cacheHandler = CacheFactory.getDBCacheHandler(context);
                                // A null handler or a thrown exception leaves the old count and
                                // the availability flag unchanged.
                                if (cacheHandler != null) {
                                    this.mDataBackLogCount = cacheHandler.getCount(DateTimeUtils.getMidNightTime());
                                    this.mIsStaticsDataAvailable = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.mNeedReport = false;
                        }
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "30574fd83d1db0ec88bbaba45275e9d4", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public boolean checkIfNeedReport() {
        // All four conditions must hold. checkDateOverDue is evaluated last, so the
        // SharedPreferences read happens only after the in-memory checks pass.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b19ca401d4f28678b4044f4615b3a22b", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b19ca401d4f28678b4044f4615b3a22b", new Class[0], Boolean.TYPE)).booleanValue() : getContext() != null && this.mNeedReport && this.mIsStaticsDataAvailable && checkDateOverDue(getContext());
    }

    private boolean checkDateOverDue(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a94c1b0a7872da0e56561081d7f2adac", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a94c1b0a7872da0e56561081d7f2adac", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            long dataBackLogReportTime = SharedPreferencesHelper.getInstance(context).getDataBackLogReportTime();
            // A saved time of 0 or less counts as never reported, so the first run is always due.
            // Any positive time is handed to AppUtil.checkOverdue.
            if (dataBackLogReportTime <= 0) {
                return true;
            }
            return AppUtil.checkOverdue(dataBackLogReportTime);
        }
    }

    public JSONObject onProcessData(JSONObject data, JSONObject statistics, JSONObject environment, long timestamp) {
        if (PatchProxy.isSupport(new Object[]{data, statistics, environment, new Long(timestamp)}, this, changeQuickRedirect, false, "f3754b3be182c809cc1b153cb0995755", 4611686018427387904L, new Class[]{JSONObject.class, JSONObject.class, JSONObject.class, Long.TYPE}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{data, statistics, environment, new Long(timestamp)}, this, changeQuickRedirect, false, "f3754b3be182c809cc1b153cb0995755", new Class[]{JSONObject.class, JSONObject.class, JSONObject.class, Long.TYPE}, JSONObject.class);
        } else if (statistics == null) {
            // statistics is null here, so null is returned and the report time is not updated.
            return statistics;
        } else {
            try {
                // The count is written before updateReportDate, so the report time advances only
                // if put succeeded. The finally block returns statistics even if either step
                // throws.
                statistics.put(LAST_DATA_BACK_LOG_STATICS_NAME, this.mDataBackLogCount);
                updateReportDate();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                return statistics;
            }
        }
    }

    private void updateReportDate() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0d2417e21ee380a7d903da3b08a2790", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Without a context, the time is not saved, but mNeedReport is still cleared, so this
            // instance stops reporting either way.
            if (getContext() != null) {
                SharedPreferencesHelper.getInstance(getContext()).saveDataBackLogReportTime(System.currentTimeMillis());
            }
            this.mNeedReport = false;
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0d2417e21ee380a7d903da3b08a2790", new Class[0], Void.TYPE);
    }
}
