/*
 * Configures a location request for a single fix: it hands the key and true to LocationOption, and
 * each overridden setter either runs a PatchProxy dispatch or forwards the value unchanged to the
 * LocationOption setter. The class adds no fields or checks of its own, so every stored value and
 * its validation live in LocationOption.
 */
package com.sankuai.meituan.location.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SingleLocationOption extends LocationOption {
    /**
     * Shared by every instance; all overrides pass it to PatchProxy.isSupport, which decides per
     * call whether the patched body runs instead of the normal one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleLocationOption(String key) {
        // The superclass constructor runs before the PatchProxy check, so a dispatch here cannot
        // stop LocationOption from being built with the single-fix flag true.
        super(key, true);
        Object[] args = {key};
        ChangeQuickRedirect changeQuickRedirect = SingleLocationOption.changeQuickRedirect;
        // A supported dispatch runs in addition to the superclass construction, since nothing
        // follows it to skip.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10266791)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10266791);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setCacheValidTime(int cacheValidTime) {
        Object[] args = {Integer.valueOf(cacheValidTime)};
        ChangeQuickRedirect changeQuickRedirect = SingleLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7827271)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7827271);
        } else {
            super.setCacheValidTime(cacheValidTime);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setNeedReGeo(boolean needReGeo) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so the dispatch arguments
        // carry it in that form.
        Object[] args = {Byte.valueOf(needReGeo ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SingleLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14189170)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14189170);
        } else {
            super.setNeedReGeo(needReGeo);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setGpsFirstWaitTime(int waitTime) {
        Object[] args = {Integer.valueOf(waitTime)};
        ChangeQuickRedirect changeQuickRedirect = SingleLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15956994)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15956994);
        } else {
            super.setGpsFirstWaitTime(waitTime);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setLocationScene(int scene) {
        Object[] args = {Integer.valueOf(scene)};
        ChangeQuickRedirect changeQuickRedirect = SingleLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3829746)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3829746);
        } else {
            super.setLocationScene(scene);
        }
    }

    @Override // com.sankuai.meituan.location.core.LocationOption
    public void setTimeout(int timeout) {
        Object[] args = {Integer.valueOf(timeout)};
        ChangeQuickRedirect changeQuickRedirect = SingleLocationOption.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10856708)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10856708);
        } else {
            super.setTimeout(timeout);
        }
    }
}
