/*
 * Holds settings for an assist location request: an interval, a mode string and a type string,
 * meant to come from the constants here, though nothing enforces that. Only setInterval runs a
 * patch check before storing, and the fields are public, so callers may also write them directly.
 */
package com.meituan.android.common.locate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MarsAssistOption {
    /**
     * Candidate values for locationMode.
     */
    public static final String LOCATION_ASSIST_MODE_BATTERY_SAVING = "assist_battery_saving";
    public static final String LOCATION_ASSIST_MODE_HIGH_ACCURACY = "assist_high_accuracy";
    public static final String LOCATION_ASSIST_MODE_ONLY_SENSOR = "only_sensor";

    /**
     * Candidate values for locateType.
     */
    public static final String LOCATE_TYPE_BAIDU = "assist_type_baidu";
    public static final String LOCATE_TYPE_TENCENT = "assist_type_tencent";
    public static final String LOCATE_TYPE_AMAP = "assist_type_amap";
    public static ChangeQuickRedirect changeQuickRedirect;
    public long interval;
    public String locationMode;
    public String locateType;

    /**
     * Source retention drops this marker at compile time, so reflection cannot read it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarsAssistType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MarsAssistMode {
    }

    public long getInterval() {
        return this.interval;
    }

    public void setInterval(long interval) {
        Object[] args = {new Long(interval)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect is installed and accepts this call, the dispatched code runs instead of
        // the assignment and interval keeps its old value.
        if (PatchProxy.isSupport(args, this, redirect, false, "11a34a4fc4dab1e1acfb383758be39e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "11a34a4fc4dab1e1acfb383758be39e8");
            return;
        }
        this.interval = interval;
    }

    public String getLocationMode() {
        return this.locationMode;
    }

    public void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    public String getLocateType() {
        return this.locateType;
    }

    public void setLocateType(String locateType) {
        this.locateType = locateType;
    }
}
