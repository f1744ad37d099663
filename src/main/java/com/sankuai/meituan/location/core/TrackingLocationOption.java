/*
 * Configures a continuous tracking request: it hands the key and false to LocationOption, and each
 * overridden setter either runs a PatchProxy dispatch or forwards the value unchanged to
 * LocationOption. Besides the setters it shares with the single-fix option, it also overrides the
 * GPS minimum time and distance intervals and the delivery interval. No field, check or conversion
 * is added, so value ranges and defaults are whatever LocationOption enforces.
 */
package com.sankuai.meituan.location.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TrackingLocationOption extends LocationOption {
    /**
     * Static and shared by all instances; each method reads it into a local before calling
     * PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrackingLocationOption(String key) {
        // The superclass constructor runs first with the flag false, so a dispatch cannot replace
        // that construction.
        super(key, false);
        Object[] args = {key};
        ChangeQuickRedirect changeQuickRedirect = TrackingLocationOption.changeQuickRedirect;
        // A supported dispatch runs after the superclass construction, because there is no else
        // branch or later code for it to skip.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6077993)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6077993);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setCacheValidTime(int cacheValidTime) {
        Object[] args = {Integer.valueOf(cacheValidTime)};
        ChangeQuickRedirect changeQuickRedirect = TrackingLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13442417)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13442417);
        } else {
            super.setCacheValidTime(cacheValidTime);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setNeedReGeo(boolean needReGeo) {
        // A boolean is passed to the dispatch as a Byte, 1 for true and 0 for false.
        Object[] args = {Byte.valueOf(needReGeo ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = TrackingLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5193940)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5193940);
        } else {
            super.setNeedReGeo(needReGeo);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setGpsFirstWaitTime(int waitTime) {
        Object[] args = {Integer.valueOf(waitTime)};
        ChangeQuickRedirect changeQuickRedirect = TrackingLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1308447)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1308447);
        } else {
            super.setGpsFirstWaitTime(waitTime);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setTimeout(int timeout) {
        Object[] args = {Integer.valueOf(timeout)};
        ChangeQuickRedirect changeQuickRedirect = TrackingLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2007165)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2007165);
        } else {
            super.setTimeout(timeout);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setLocationScene(int scene) {
        Object[] args = {Integer.valueOf(scene)};
        ChangeQuickRedirect changeQuickRedirect = TrackingLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9332014)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9332014);
        } else {
            super.setLocationScene(scene);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setGpsMinTimeInterval(long interval) {
        // The long interval is boxed as a Long before being placed in the dispatch arguments.
        Object[] args = {new Long(interval)};
        ChangeQuickRedirect changeQuickRedirect = TrackingLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12842672)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12842672);
        } else {
            super.setGpsMinTimeInterval(interval);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setGpsMinDistanceInterval(float distance) {
        // The distance is boxed as a Float; when no dispatch applies, the superclass setter
        // receives the same unboxed value.
        Object[] args = {Float.valueOf(distance)};
        ChangeQuickRedirect changeQuickRedirect = TrackingLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16158205)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16158205);
        } else {
            super.setGpsMinDistanceInterval(distance);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setDeliverInterval(int interval) {
        Object[] args = {Integer.valueOf(interval)};
        ChangeQuickRedirect changeQuickRedirect = TrackingLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5604579)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5604579);
        } else {
            // Delivery interval is forwarded as given; any zero or negative value is left for
            // LocationOption to handle.
            super.setDeliverInterval(interval);
        }
    }
}
