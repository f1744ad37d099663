/*
 * Holds settings for a standard user-location display: position, tracking mode, heading and layer
 * level. Heading and zIndex are boxed types, so null marks a value never set, while their setters
 * accept primitives. Only setZIndex and setHeading consult PatchProxy; the location and
 * tracking-mode setters assign directly. The class is abstract, so instances come from subclasses.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class StandardLocationOptions {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public fields can be written without the setters, bypassing the redirect checks.
     */
    public LatLng location;
    public UserTrackingMode userTrackingMode;
    public Float heading;
    public Integer zIndex;

    /**
     * 设置图层级别.
     *
     * @param zIndex 级别值
     */
    public void setZIndex(int zIndex) {
        // If redirected, zIndex keeps its previous value, possibly null.
        if (PatchProxy.isSupport(new Object[]{zIndex}, this, changeQuickRedirect, 6789365)) {
            PatchProxy.accessDispatch(new Object[]{zIndex}, this, changeQuickRedirect, 6789365);
            return;
        }
        // Boxing here is what lets getZIndex distinguish set from unset; for example setZIndex(3)
        // makes getZIndex return 3.
        this.zIndex = Integer.valueOf(zIndex);
    }

    /**
     * 获取图层级别.
     *
     * @return 级别值
     */
    public Integer getZIndex() {
        // Null until setZIndex runs, so unboxing the result without a check can throw.
        return zIndex;
    }

    /**
     * 设置位置点.
     *
     * @param location 位置
     */
    public void setLocation(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation(){
        return this.location;
    }

    /**
     * 设置方向.
     *
     * @param heading 方向
     */
    public void setHeading(float heading) {
        if (PatchProxy.isSupport(new Object[]{heading}, this, changeQuickRedirect, 16148689)) {
            PatchProxy.accessDispatch(new Object[]{heading}, this, changeQuickRedirect, 16148689);
            return;
        }
        // Same pattern as zIndex: getHeading returns null until this line has run once.
        this.heading = Float.valueOf(heading);
    }

    /**
     * 获取方向.
     *
     * @return 获取方向
     */
    public Float getHeading() {
        return this.heading;
    }

    public void setUserTrackingMode(UserTrackingMode userTrackingMode){
        this.userTrackingMode = userTrackingMode;
    }

    public UserTrackingMode getUserTrackingMode(){
        return userTrackingMode;
    }
}
