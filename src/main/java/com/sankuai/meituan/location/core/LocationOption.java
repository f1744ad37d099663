/*
 * Holds the request settings for a native location session: the constructor creates the native
 * side with a business type and an indoor flag, and each setter forwards one value to its native
 * counterpart. Every setter returns without effect when NativeChecker.check rejects nativePtr, so
 * a failed setup turns the whole object into a no-op.
 */
package com.sankuai.meituan.location.core;

import android.text.TextUtils;

import com.sankuai.meituan.location.core.utils.NativeChecker;

public class LocationOption {

    public long nativePtr;

    /**
     * A null or empty bizType is passed on as an empty string, so the native side never receives
     * null for it. If the constructor check fails, nativeInitialize is skipped and nativePtr stays
     * 0.
     */
    public LocationOption(String bizType, boolean isIndoor) {
        nativePtr = 0;
        if (!NativeChecker.check("LocationOption#Constructor")) {
            return;
        }
        nativeInitialize(TextUtils.isEmpty(bizType) ? "" : bizType, isIndoor);
    }

    /**
     * Each setter follows the same pattern: check nativePtr with a tag naming the method, then
     * forward the argument unchanged, with no range check on the Java side.
     */
    public void setForceFastLocate(boolean isForceFastLocate) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setForceFastLocate")) {
            return;
        }
        nativeSetForceFastLocate(isForceFastLocate);
    }

    public void setCacheValidTime(int timeInSeconds) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setCacheValidTime")) {
            return;
        }
        nativeSetCacheValidTime(timeInSeconds);
    }

    public void setNeedReGeo(boolean needReGeo) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setNeedReGeo")) {
            return;
        }
        nativeSetNeedReGeo(needReGeo);
    }

    public void setGpsFirstWaitTime(int timeInSeconds) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setGpsFirstWaitTime")) {
            return;
        }
        nativeSetGpsFirstWaitTime(timeInSeconds);
    }

    /**
     * The check tag and the native call both use the name setLocationMode, so log entries for this
     * method appear under that name.
     */
    public void setLocationScene(int mLocationMode) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setLocationMode")) {
            return;
        }
        nativeSetLocationMode(mLocationMode);
    }

    public void setTimeout(int timeoutInSeconds) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setTimeout")) {
            return;
        }
        nativeSetTimeout(timeoutInSeconds);
    }

    public void setGpsMinTimeInterval(long minTimeInterval) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setGpsMinTimeInterval")) {
            return;
        }
        nativeSetGpsMinTimeInterval(minTimeInterval);
    }

    public void setGpsMinDistanceInterval(float minDistInterval) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setGpsMinDistanceInterval")) {
            return;
        }
        nativeSetGpsMinDistanceInterval(minDistInterval);
    }

    public void setDeliverInterval(int deliverInterval) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setDeliverInterval")) {
            return;
        }
        nativeSetDeliverInterval(deliverInterval);
    }

    public void setDecisionId(String decisionId) {
        if (!NativeChecker.check(nativePtr, "LocationOption#setDecisionId")) {
            return;
        }
        nativeSetDecisionId(decisionId);
    }

    /**
     * LocationClient passes this value to its own nativeInitialize; Java code here only ever sets
     * it to 0.
     */
    public long getNativePtr() {
        return nativePtr;
    }

    private native void nativeInitialize(String bizType, boolean isIndoor);
    private native void nativeFinalize();

    private native void nativeSetForceFastLocate(boolean isForceFastLocate);
    private native void nativeSetCacheValidTime(int timeInSeconds);
    private native void nativeSetNeedReGeo(boolean needReGeo);
    private native void nativeSetGpsFirstWaitTime(int timeInSeconds);
    private native void nativeSetLocationMode(int modeId);
    private native void nativeSetTimeout(int timeoutInSeconds);
    private native void nativeSetGpsMinTimeInterval(long minTimeInterval);
    private native void nativeSetGpsMinDistanceInterval(float minDistInterval);
    private native void nativeSetDeliverInterval(int deliverInterval);
    private native void nativeSetDecisionId(String decisionId);
}
