/*
 * Clean strategy named "map.lru", gated by switches in the mapEnableConfig object of
 * CIPSCore.configStore rather than by the CipsConfig passed in. isEnable reads lru_enable and
 * oneTouchClean reads one_touch_clean_enable; both default to false when the key or the object is
 * missing. The static mapCleaner field is shared by execute and oneTouchClean, and while it is
 * null both of them log a failure message.
 */
package com.meituan.android.cipstorage;

import com.meituan.android.cipstorage.log.LoggerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class MapLruCleanTask extends Tasks.CleanStrategy {
    public static CipsClock mapCleaner;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16257121)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16257121);
        }
        return "map.lru";
    }

    @Override
    public final boolean isEnable(CipsConfig cipsConfig) {
        if (PatchProxy.isSupport(new Object[]{cipsConfig}, this, changeQuickRedirect, 14786669)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cipsConfig}, this, changeQuickRedirect, 14786669)).booleanValue();
        }
        // The CipsConfig argument is ignored; the switch is read from the global config store on
        // every call, so toggling it takes effect at the next check.
        if (CIPSCore.configStore.getValue("mapEnableConfig", new JSONObject()).optBoolean("lru_enable", false)) {
            return true;
        }
        LoggerHolder.getLogger().log("CIPSMapCleanTask", "isEnable 不执行地图LRU清理: lru_enable开关未开启");
        return false;
    }

    @Override
    public final long getCleanInterval(CipsConfig cipsConfig) {
        if (PatchProxy.isSupport(new Object[]{cipsConfig}, this, changeQuickRedirect, 8782835)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{cipsConfig}, this, changeQuickRedirect, 8782835)).longValue();
        }
        // Same fixed value as LruCleanTask, independent of the config.
        return 43200L;
    }

    @Override
    public final void execute(CipsConfig cipsConfig) {
        if (PatchProxy.isSupport(new Object[]{cipsConfig}, this, changeQuickRedirect, 7375595)) {
            PatchProxy.accessDispatch(new Object[]{cipsConfig}, this, changeQuickRedirect, 7375595);
        } else if (mapCleaner == null) {
            LoggerHolder.getLogger().log("CIPSMapCleanTask", "execute 地图LRU清理失败: mapCleaner为空");
        }
    }

    /**
     * Returns 0 when the switch is off or mapCleaner is null, and otherwise whatever
     * mapCleaner.now() yields, so callers cannot tell a skipped clean from a zero result.
     */
    public static long oneTouchClean() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3970201)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3970201)).longValue();
        }
        if (!CIPSCore.configStore.getValue("mapEnableConfig", new JSONObject()).optBoolean("one_touch_clean_enable", false)) {
            LoggerHolder.getLogger().log("CIPSMapCleanTask", "oneTouchClean 地图一键清理失败: one_touch_clean_enable开关未开启");
            return 0L;
        }
        // The static field is read into a local once, so the null check and the call use the same
        // reference even if the field is reassigned from another thread.
        CipsClock cleaner = mapCleaner;
        if (cleaner != null) {
            return cleaner.now();
        }
        LoggerHolder.getLogger().log("CIPSMapCleanTask", "oneTouchClean 地图一键清理失败: mapCleaner为空");
        return 0L;
    }
}
