/*
 * Holds general switches read from the common entry of the location_horn_config preferences:
 * enableTimeDistanceInterval, bluetoothReportException, the long delayCloseBlueTime and
 * monitorLocateRequirement. The constructor sets defaults first, then initConfig parses the stored
 * JSON and parseConfig overwrites each field. The getters return the fields as stored, and a
 * lazily created shared instance is reached through getInstance.
 */
package com.sankuai.meituan.location.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.storage.LocationStorage;

import org.json.JSONObject;

public class CommonConfig {
    public static final String BLUETOOTH_REPORT_EXCEPTION = "bluetoothReportException";
    public static final boolean BLUETOOTH_REPORT_EXCEPTION_DEFAULT = false;
    public static final String COMMON_CONFIG = "common";
    public static final String DELAY_CLOSE_BLUE_TIME = "delayCloseBlueTime";
    public static final long DELAY_CLOSE_BLUE_TIME_DEFAULT = 0;
    public static final String ENABLE_TIME_DISTANCE_INTERVAL = "enableTimeDistanceInterval";
    public static final boolean ENABLE_TIME_DISTANCE_INTERVAL_DEFAULT = true;
    public static final String MONITOR_LOCATE_REQUIREMENT = "monitorLocateRequirement";
    public static final boolean MONITOR_LOCATE_REQUIREMENT_DEFAULT = true;
    public static final String TAG = (CommonConfig.class.getSimpleName() + " ");
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile CommonConfig instance;
    public String mStrJson;
    public boolean mEnableTimeDistanceInterval;
    public boolean mBluetoothReportException;
    public long mDelayCloseBlueTime;
    public boolean mMonitorLocateRequirement;

    private void parseConfig(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2662432)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2662432);
        } else if (jSONObject != null) {
            // Each key falls back to the constructor's default when absent, so an object with only
            // some keys changes only those fields. For example, {"delayCloseBlueTime":500} sets
            // the delay to 500 and leaves the three booleans at true, false and true.
            this.mEnableTimeDistanceInterval = jSONObject.optBoolean(ENABLE_TIME_DISTANCE_INTERVAL, true);
            this.mBluetoothReportException = jSONObject.optBoolean(BLUETOOTH_REPORT_EXCEPTION, false);
            // optLong also returns 0 when the value is present but not a number.
            this.mDelayCloseBlueTime = jSONObject.optLong(DELAY_CLOSE_BLUE_TIME, 0);
            this.mMonitorLocateRequirement = jSONObject.optBoolean(MONITOR_LOCATE_REQUIREMENT, true);
        }
    }

    private void initConfig(SharedPreferences sharedPreferences) {
        Object[] objArr = {sharedPreferences};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15218538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15218538);
            return;
        }
        this.mStrJson = sharedPreferences.getString(COMMON_CONFIG, "");
        // Both a null and an empty string skip parsing, so the constructor defaults remain.
        if (!TextUtils.isEmpty(this.mStrJson)) {
            JSONObject jSONObject;
            try {
                jSONObject = new JSONObject(this.mStrJson);
            } catch (Throwable th) {
                LocateLog.d(TAG + "api switch config new json exception");
                LocateLog.reportException(getClass().getName(), th);
                return;
            }
            parseConfig(jSONObject);
        }
    }

    public static CommonConfig getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12219609)) {
            return (CommonConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12219609);
        }
        // Double-checked locking on a volatile field: the first check avoids locking after
        // creation, and the second stops two threads from both constructing an instance.
        if (instance == null) {
            synchronized (CommonConfig.class) {
                if (instance == null) {
                    instance = new CommonConfig();
                }
            }
        }
        return instance;
    }

    public CommonConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5133168)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5133168);
            return;
        }
        // Defaults are set before storage is read, so a null preferences store or a parse failure
        // still leaves usable values.
        this.mStrJson = "";
        this.mEnableTimeDistanceInterval = true;
        this.mBluetoothReportException = false;
        this.mDelayCloseBlueTime = 0;
        this.mMonitorLocateRequirement = true;
        SharedPreferences sharedPreferences = LocationStorage.getSharedPreferences("location_horn_config");
        if (sharedPreferences != null) {
            initConfig(sharedPreferences);
        }
    }

    public boolean isEnableTimeDistanceInterval() {
        return this.mEnableTimeDistanceInterval;
    }

    public boolean isBluetoothReportException() {
        return this.mBluetoothReportException;
    }

    /**
     * Returns 0 when the key is absent or parsing failed.
     */
    public long getDelayCloseBlueTime() {
        return this.mDelayCloseBlueTime;
    }

    public boolean isMonitorLocateRequirement() {
        return this.mMonitorLocateRequirement;
    }
}
