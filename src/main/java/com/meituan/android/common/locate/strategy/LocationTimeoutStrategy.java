/*
 * Tracks a timeout in milliseconds for each registered Loader in one process-wide instance, so
 * callers can ask for the smallest or largest timeout currently requested. Callers register with
 * addTimeoutInfo, unregister with removeTimeoutInfo, and read the bounds with getMinTimeoutValue
 * or getMaxTimeoutValue, both of which fall back to 30000 when nothing is registered. The map is a
 * ConcurrentHashMap, so registration and scans can run on different threads. Every method first
 * asks PatchProxy whether a redirect is installed for its id, and if one is, it returns through
 * accessDispatch without running its own body.
 */
package com.meituan.android.common.locate.strategy;

import com.meituan.android.common.locate.platform.logs.PlatformLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocationTimeoutStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A second add for an equal key replaces the earlier timeout rather than adding another entry,
     * so each loader counts once in the min and max scans.
     */
    public Map<androidx.loader.content.Loader, Long> timeoutInfoMap;

    public LocationTimeoutStrategy() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LocationTimeoutStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 572563)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 572563);
            return;
        }
        timeoutInfoMap = new ConcurrentHashMap<>();
    }

    /**
     * This field is volatile so that a thread reading a non-null instance outside the lock also
     * sees the fields set by its constructor.
     */
    public volatile static LocationTimeoutStrategy instance;

    public static LocationTimeoutStrategy getInstance() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LocationTimeoutStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 12131997)) {
            return (LocationTimeoutStrategy) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 12131997);
        }
        // The unlocked test skips the lock once the instance exists. The test inside the lock
        // stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (LocationTimeoutStrategy.class) {
                if (instance == null) {
                    instance = new LocationTimeoutStrategy();
                }
            }
        }
        return instance;
    }

    public void removeTimeoutInfo(androidx.loader.content.Loader pair) {
        Object[] os = {pair};
        ChangeQuickRedirect changeQuickRedirect = LocationTimeoutStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2174234)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2174234);
            return;
        }
        // ConcurrentHashMap rejects a null key with NullPointerException, so a null loader is
        // logged here instead of thrown. Removing a key that is absent does nothing.
        try {
            timeoutInfoMap.remove(pair);
        } catch (Exception e) {
            PlatformLogger.log("LocationTimeoutInfoStrategy ::removeTimeoutInfo:: Exception: " + e.toString(), 3);
        }
    }

    public void addTimeoutInfo(androidx.loader.content.Loader pair, long timeout) {
        Object[] os = {pair, new Long(timeout)};
        ChangeQuickRedirect changeQuickRedirect = LocationTimeoutStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2200398)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2200398);
            return;
        }
        // As in removeTimeoutInfo, a null loader is caught and logged, and nothing is stored.
        try {
            timeoutInfoMap.put(pair, timeout);
        } catch (Exception e) {
            PlatformLogger.log("SystemLocatorV3::addTimeoutInfo:: Exception: " + e.toString(), 3);
        }
    }

    public long getMinTimeoutValue() {//取最小超时时间返回
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LocationTimeoutStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4559381)) {
            return (Long) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4559381);
        }
        // With no loaders registered, the scan below would return Long.MAX_VALUE, so the fixed
        // 30000 is returned instead.
        if (timeoutInfoMap.isEmpty()) {
            return 30000L;
        }
        long min = Long.MAX_VALUE;
        try {
            // The iterator is weakly consistent: entries added or removed during the scan may or
            // may not be seen, and no ConcurrentModificationException is raised. Example: loaders
            // registered with 5000 and 12000 give 5000.
            Iterator<Map.Entry<androidx.loader.content.Loader, Long>> iterator = timeoutInfoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<androidx.loader.content.Loader, Long> next = iterator.next();
                min = Math.min(min, next.getValue());
            }
        } catch (Exception e) {
            PlatformLogger.log("LocationTimeoutInfoStrategy ::getMinTimeoutValue:: Exception: " + e.toString(), 3);
        }
        PlatformLogger.log("LocationTimeoutInfoStrategy ::getMinTimeoutValue:: " + min, 1);
        return min;
    }

    public long getMaxTimeoutValue() {//取最大超时时间返回
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LocationTimeoutStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7259262)) {
            return (Long) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7259262);
        }
        // The same 30000 fallback as getMinTimeoutValue keeps Long.MIN_VALUE from being returned
        // by an empty scan.
        if (timeoutInfoMap.isEmpty()) {
            return 30000L;
        }
        // Despite its name, min holds the running maximum here. Example: loaders registered with
        // 5000 and 12000 give 12000.
        long min = Long.MIN_VALUE;
        try {
            Iterator<Map.Entry<androidx.loader.content.Loader, Long>> iterator = timeoutInfoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<androidx.loader.content.Loader, Long> next = iterator.next();
                min = Math.max(min, next.getValue());
            }
        } catch (Exception e) {
            PlatformLogger.log("LocationTimeoutInfoStrategy ::getMaxTimeoutValue:: Exception: " + e.toString(), 3);
        }
        PlatformLogger.log("LocationTimeoutInfoStrategy ::getMaxTimeoutValue:: " + min, 1);
        return min;
    }
}
