/*
 * Adds two delivery statistics to each processed record: how long the record waited before
 * processing, and whether it belongs to the live session with no clock change since. getInstance
 * builds one shared instance and, when first called with a non-null context, registers
 * TimeChangeReceiver for time-set and time-zone broadcasts. The receiver records the session id
 * that is current when the clock moves and resets SntpUtil's synchronized flag. onProcessData then
 * compares each record's session id with both the live session and that recorded one. Each method
 * checks PatchProxy.isSupport first and, when that is true, returns PatchProxy.accessDispatch's
 * result instead.
 */
package com.meituan.android.common.statistics.innerdatabuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meituan.android.common.statistics.session.SessionManager;
import com.meituan.android.common.statistics.utils.SntpUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheDelayBuilder extends BaseBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String REPORT_CACHE_TIME_STATICS_NAME = "cache_time";
    private static final String REPORT_VALID_SESSION_STATUS_STATICS_NAME = "valid_ct";

    /**
     * Created by the first getInstance call. Only the context passed on that call is used to
     * register the receiver; contexts passed later are ignored.
     */
    private static CacheDelayBuilder mSelfInstance = null;
    private IntentFilter mIntentFilter;
    /**
     * Session id that was current when the clock or time zone last changed. It is null until then,
     * and each later change overwrites it, so only the most recent such session is excluded.
     */
    private String mInvalidSessionIdForReport;
    private TimeChangeReceiver mTimeChangeReceiver;

    // Marks the current session as invalid for reporting once the system time or time zone changes.
    class TimeChangeReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TimeChangeReceiver() {
            if (PatchProxy.isSupport(new Object[]{CacheDelayBuilder.this}, this, changeQuickRedirect, false, "501257e68014fcad90e9a28042c5b317", 4611686018427387904L, new Class[]{CacheDelayBuilder.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CacheDelayBuilder.this}, this, changeQuickRedirect, false, "501257e68014fcad90e9a28042c5b317", new Class[]{CacheDelayBuilder.class}, Void.TYPE);
            }
        }

        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "51579d35eedd69fb8fc408aa959ff1d3", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "51579d35eedd69fb8fc408aa959ff1d3", new Class[]{Context.class, Intent.class}, Void.TYPE);
                return;
            }
            String action = intent.getAction();
            // 65535 means no match. The hash comparison narrows the action cheaply and equals
            // confirms it, so only the two exact action strings reach the shared case.
            char actionIndex = 65535;
            int hashCode = action.hashCode();
            if (hashCode != 502473491) {
                if (hashCode == 505380757 && action.equals("android.intent.action.TIME_SET")) {
                    actionIndex = 0;
                }
            } else if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                actionIndex = 1;
            }
            switch (actionIndex) {
                case 0:
                case 1:
                    // With a null context, neither the session mark nor the SNTP flag is touched.
                    if (context != null) {
                        CacheDelayBuilder.this.mInvalidSessionIdForReport = SessionManager.getSession();
                        // Resets SntpUtil's synchronized flag together with the session mark, so
                        // both reflect the same clock change.
                        SntpUtil.setTimeSynchronized(false);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public CacheDelayBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c0077baea0c4af88d5fdeb4dd0cb775", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c0077baea0c4af88d5fdeb4dd0cb775", new Class[0], Void.TYPE);
            return;
        }
        // Starts with no invalidated session, so every record of the live session counts as valid
        // until a time broadcast arrives.
        this.mInvalidSessionIdForReport = null;
    }

    public static CacheDelayBuilder getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a440ffc19e2dfdb9aaf38b83c4da7bca", 4611686018427387904L, new Class[]{Context.class}, CacheDelayBuilder.class)) {
            return (CacheDelayBuilder) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "a440ffc19e2dfdb9aaf38b83c4da7bca", new Class[]{Context.class}, CacheDelayBuilder.class);
        }
        // The unlocked test skips the lock once the instance exists. The locked test stops two
        // racing threads from both constructing an instance and registering a receiver.
        if (mSelfInstance == null) {
            synchronized (CacheDelayBuilder.class) {
                if (mSelfInstance == null) {
                    mSelfInstance = new CacheDelayBuilder();
                    // init runs inside the lock, so the receiver is registered only for the one
                    // instance that gets published.
                    mSelfInstance.init(context);
                }
            }
        }
        return mSelfInstance;
    }

    /**
     * A null context leaves the instance without a receiver. getInstance never calls init again,
     * so time changes then go unnoticed.
     */
    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "67f25ed648cf203f03b30e097cd2ee48", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "67f25ed648cf203f03b30e097cd2ee48", new Class[]{Context.class}, Void.TYPE);
        } else if (context != null) {
            registerDateTimeChange(context);
        }
    }

    public JSONObject onProcessData(JSONObject data, JSONObject statistics, JSONObject environment, long timestamp) {
        if (PatchProxy.isSupport(new Object[]{data, statistics, environment, new Long(timestamp)}, this, changeQuickRedirect, false, "a3a74c39e90ca20f2d7eb4f085c576a3", 4611686018427387904L, new Class[]{JSONObject.class, JSONObject.class, JSONObject.class, Long.TYPE}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{data, statistics, environment, new Long(timestamp)}, this, changeQuickRedirect, false, "a3a74c39e90ca20f2d7eb4f085c576a3", new Class[]{JSONObject.class, JSONObject.class, JSONObject.class, Long.TYPE}, JSONObject.class);
        }
        // Null statistics returns null at once. Otherwise the same object is returned, possibly
        // with only some keys added.
        if (statistics == null) {
            return null;
        }
        try {
            // A missing "tm" throws JSONException and skips both keys. cache_time holds the delay
            // as a string: tm 1000 and a clock of 4000 give "3000".
            long eventTime = data.getLong("tm");
            long currentTimeMillis = System.currentTimeMillis();
            // Only the current clock is range-checked, not eventTime, so the difference can be
            // negative.
            if (isValidTime(currentTimeMillis)) {
                statistics.put(REPORT_CACHE_TIME_STATICS_NAME, String.valueOf(currentTimeMillis - eventTime));
            }
            // valid_ct is written after cache_time, so a missing "msid" leaves cache_time in place
            // but adds no valid_ct. A null environment is caught by the generic handler.
            statistics.put(REPORT_VALID_SESSION_STATUS_STATICS_NAME, checkSessionIsInvalidForReport(environment.getString("msid")));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statistics;
    }

    /**
     * Returns the inherited mNeedReport flag as it is, with no PatchProxy check and no context
     * test.
     */
    public boolean checkIfNeedReport() {
        return this.mNeedReport;
    }

    /**
     * Returns true only when a context is set, the id is non-empty, the id equals the live
     * session, and it is not the session recorded at the last clock change. Example: a time change
     * during session S marks S, so records of S give false, while records of a later session T
     * give true.
     */
    private boolean checkSessionIsInvalidForReport(String sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, changeQuickRedirect, false, "7d2f51ed3a2a48c43a5cb709bab9d171", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeQuickRedirect, false, "7d2f51ed3a2a48c43a5cb709bab9d171", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (getContext() == null || TextUtils.isEmpty(sessionId)) {
            return false;
        }
        return sessionId.equals(SessionManager.getSession()) && !sessionId.equals(this.mInvalidSessionIdForReport);
    }

    private void registerDateTimeChange(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5703649a06b41599852e542e9a04acf1", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            try {
                // The null-filter guard limits registration to one attempt per instance. The
                // filter is assigned before registerReceiver, so if registration throws, later
                // calls will not retry it.
                if (this.mIntentFilter == null && context != null) {
                    this.mIntentFilter = new IntentFilter();
                    this.mIntentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                    this.mIntentFilter.addAction("android.intent.action.TIME_SET");
                    this.mTimeChangeReceiver = new TimeChangeReceiver();
                    context.registerReceiver(this.mTimeChangeReceiver, this.mIntentFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5703649a06b41599852e542e9a04acf1", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * True for any clock reading strictly between 0 and Long.MAX_VALUE; zero, negative values and
     * the maximum itself are rejected.
     */
    private boolean isValidTime(long time) {
        return PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, "6b2fd5e8738f8704ffdefae0bc296557", 4611686018427387904L, new Class[]{Long.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, false, "6b2fd5e8738f8704ffdefae0bc296557", new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue() : time > 0 && time < Long.MAX_VALUE;
    }
}
