/*
 * Exposes one boolean switch through a singleton. getInstance returns the instance held by the
 * nested SwitchHolder class. isEnabled reads the pop-enabled flag from the MapiConfig singleton on
 * each call, so it follows the current config rather than a cached value.
 */
package com.dianping.dataservice.mapi.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public final class MapiSwitch {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MapiSwitch() {
    }

    public static MapiSwitch getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5699098)) {
            return (MapiSwitch) PatchProxy.accessDispatch(args, null, redirect, 5699098);
        }
        return SwitchHolder.getInstance();
    }

    public final boolean isEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12565768)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 12565768);
        }
        return MapiConfig.getInstance().getPopEnabled();
    }

    /**
     * The holder class is initialised only when getInstance first touches it, so the JVM creates
     * the instance once, on first use, without explicit locking.
     */
    static final class SwitchHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final MapiSwitch instance = new MapiSwitch();

        public static MapiSwitch getInstance() {
            return instance;
        }
    }
}
