/*
 * Holds named boolean switches and keeps count equal to the number of switches that are on.
 * setSwitch stores TRUE for an enabled name and removes a disabled one, so the map size is the
 * on-count. getInstance creates the shared instance lazily, with double-checked locking on a
 * volatile field. That instance keeps the Context from the first call, and later calls' contexts
 * are ignored.
 */
package com.meituan.android.common.locate.strategy;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocateSwitchStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile LocateSwitchStrategy instance;

    public Context context;
    public int count;
    public Map<String, Boolean> switches;

    /**
     * This constructor leaves context null; getInstance uses the other one.
     */
    public LocateSwitchStrategy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7372109)) {
            PatchProxy.accessDispatch(args, this, redirect, 7372109);
            return;
        }
        this.count = 0;
        this.switches = new ConcurrentHashMap();
    }

    public LocateSwitchStrategy(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7798991)) {
            PatchProxy.accessDispatch(args, this, redirect, 7798991);
            return;
        }
        this.count = 0;
        this.switches = new ConcurrentHashMap();
        this.context = context;
    }

    public static LocateSwitchStrategy getInstance(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11008626)) {
            return (LocateSwitchStrategy) PatchProxy.accessDispatch(args, null, redirect, 11008626);
        }
        if (instance == null) {
            synchronized (LocateSwitchStrategy.class) {
                if (instance == null) {
                    instance = new LocateSwitchStrategy(context);
                }
            }
        }
        return instance;
    }

    /**
     * synchronized keeps the map change and the count update together: enabling a and b, then
     * disabling a, leaves count at 1.
     */
    public synchronized void setSwitch(String name, boolean enabled) {
        Object[] args = {name, new Byte(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10322826)) {
            PatchProxy.accessDispatch(args, this, redirect, 10322826);
            return;
        }
        if (enabled) {
            // A null name makes the ConcurrentHashMap throw a NullPointerException before count is
            // updated.
            this.switches.put(name, Boolean.TRUE);
        } else {
            // Disabling a name that is not present changes nothing, and count stays the same.
            this.switches.remove(name);
        }
        this.count = this.switches.size();
    }
}
