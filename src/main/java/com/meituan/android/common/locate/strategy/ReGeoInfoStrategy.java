/*
 * Records a boolean flag for each Loader in one process-wide instance and folds all the flags into
 * a single answer through needGeoInfo. Callers register with addReGeoInfo and unregister with
 * removeReGeoInfo, and a later add for the same key overwrites the earlier flag. The map is a
 * ConcurrentHashMap, so flags can change while needGeoInfo scans them. Each method defers to
 * PatchProxy.accessDispatch when a redirect is installed for its id.
 */
package com.meituan.android.common.locate.strategy;

import com.meituan.android.common.locate.LocateConfig;
import com.meituan.android.common.locate.platform.logs.PlatformLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReGeoInfoStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<androidx.loader.content.Loader, Boolean> reGeoInfoMap;

    public ReGeoInfoStrategy() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReGeoInfoStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10892055)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10892055);
            return;
        }
        reGeoInfoMap = new ConcurrentHashMap<>();
    }

    /**
     * The field is volatile so that the unlocked null check in getInstance never sees a partly
     * built object, and the second check inside the lock keeps the instance count at one.
     */
    public volatile static ReGeoInfoStrategy instance;


    public static ReGeoInfoStrategy getInstance() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReGeoInfoStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 12415263)) {
            return (ReGeoInfoStrategy) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 12415263);
        }
        if (instance == null) {
            synchronized (ReGeoInfoStrategy.class) {
                if (instance == null) {
                    instance = new ReGeoInfoStrategy();
                }
            }
        }
        return instance;
    }

    public void removeReGeoInfo(androidx.loader.content.Loader pair) {
        Object[] os = {pair};
        ChangeQuickRedirect changeQuickRedirect = ReGeoInfoStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5952668)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5952668);
            return;
        }
        try {
            reGeoInfoMap.remove(pair);
        } catch (Exception e) {
            PlatformLogger.log("SystemLocatorV3::removeReGeoInfo:: Exception: " + e.toString(), 3);
        }
    }

    public void addReGeoInfo(androidx.loader.content.Loader pair, boolean needGeoInfo) {
        // The boolean is passed to the dispatch arguments as a byte, 1 for true and 0 for false.
        Object[] os = {pair, needGeoInfo ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ReGeoInfoStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12891208)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12891208);
            return;
        }
        // A null loader makes ConcurrentHashMap throw NullPointerException, which is caught and
        // logged, and no flag is stored.
        try {
            reGeoInfoMap.put(pair, needGeoInfo);
        } catch (Exception e) {
            PlatformLogger.log("SystemLocatorV3::addReGeoInfo:: Exception: " + e.toString(), 3);
        }
    }

    /**
     * When LocateConfig.reGeoInfoStrategyEnabled is false, the flags are ignored and the answer is
     * true. When it is true, the method returns true as soon as one loader's flag is true, and
     * false when none is true, including when no loader is registered. Example: {A=false, B=true}
     * gives true, while {A=false} or an empty map gives false.
     */
    public boolean needGeoInfo() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReGeoInfoStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10758677)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10758677);
        }
        if (LocateConfig.reGeoInfoStrategyEnabled) {
            try {
                Iterator<Map.Entry<androidx.loader.content.Loader, Boolean>> iterator = reGeoInfoMap.entrySet().iterator();
                boolean result;
                while (iterator.hasNext()) {
                    Map.Entry<androidx.loader.content.Loader, Boolean> entry = iterator.next();
                    // Unboxing here cannot hit null, because ConcurrentHashMap stores no null
                    // values.
                    result = entry.getValue();
                    if (result) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                PlatformLogger.log("SystemLocatorV3::needGeoInfo:: Exception: " + e.toString(), 3);
                return true;
            }
        }
        return true;
    }
}
