/*
 * Storage-cleanup callback that reports each cleanup event to CatMonitorManager. Unless a call is
 * redirected through PatchProxy, every override first runs the superclass handler. It then fills
 * an AIDataStorageCleanerInfo with a type constant and any size or ttl the event carries. It
 * reports that record under one of three keys: "aidata_storage_exceed" for over-limit events, and
 * "aidata_on_storage_clear_start" and "aidata_on_storage_clear_end" for the start and end of
 * expired-cache, cache and data clears. The businessKey and rule arguments go only to the
 * superclass and are not put into any report.
 */
package com.meituan.android.common.aidata.data;

import com.meituan.android.cipstorage.CIPSBusinessCleaner;
import com.meituan.android.cipstorage.CipsConfig;
import com.meituan.android.common.aidata.monitor.CatMonitorManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AIDataStorageCleaner extends CIPSBusinessCleaner {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String AIDATA_BIZ_KEY = "aidata";


    @Override
    public void onConfigExceed(String businessKey, CipsConfig.FileRule rule, long configLimitSize, long fixSize) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and returns before super runs or anything is reported; the
        // same guard opens each method below.
        if (PatchProxy.isSupport(new Object[]{businessKey, rule, configLimitSize, fixSize}, this, changeQuickRedirect, 15333497)) {
            PatchProxy.accessDispatch(new Object[]{businessKey, rule, configLimitSize, fixSize}, this, changeQuickRedirect, 15333497);
            return;
        }
        // The superclass handling runs first, so the report is sent only after it returns; if it
        // throws, nothing is reported.
        super.onConfigExceed(businessKey, rule, configLimitSize, fixSize);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = AIDataStorageCleanerInfo.TYPE_CONFIG;
        // A config overflow reports both the configured limit and fixSize, autoboxed into the Long
        // fields; ttl and removedSize stay null.
        info.limit = configLimitSize;
        info.size = fixSize;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_storage_exceed", info);
    }

    @Override
    public void onStorageExceed(String businessKey, CipsConfig.FileRule rule, long fixSize) {
        if (PatchProxy.isSupport(new Object[]{businessKey, rule, fixSize}, this, changeQuickRedirect, 13607933)) {
            PatchProxy.accessDispatch(new Object[]{businessKey, rule, fixSize}, this, changeQuickRedirect, 13607933);
            return;
        }
        super.onStorageExceed(businessKey, rule, fixSize);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = AIDataStorageCleanerInfo.TYPE_STORAGE;
        // No limit is passed for a storage overflow, so limit stays null; this event shares the
        // exceed key with the config case and differs from it only in type.
        info.size = fixSize;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_storage_exceed", info);
    }


    @Override
    public void onCleanExpiredCacheStart(String businessKey, CipsConfig.FileRule rule, long ttl) {
        if (PatchProxy.isSupport(new Object[]{businessKey, rule, ttl}, this, changeQuickRedirect, 846654)) {
            PatchProxy.accessDispatch(new Object[]{businessKey, rule, ttl}, this, changeQuickRedirect, 846654);
            return;
        }
        super.onCleanExpiredCacheStart(businessKey, rule, ttl);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = AIDataStorageCleanerInfo.TYPE_EXPIRED_CACHE;
        // The start and end of an expired-cache clean share TYPE_EXPIRED_CACHE: the start carries
        // the ttl and the end carries removedSize, and the report key tells the two apart.
        info.ttl = ttl;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_start", info);
    }

    @Override
    public void onCleanExpiredCacheOver(String businessKey, CipsConfig.FileRule rule, long removedSize) {
        if (PatchProxy.isSupport(new Object[]{businessKey, rule, removedSize}, this, changeQuickRedirect, 11967940)) {
            PatchProxy.accessDispatch(new Object[]{businessKey, rule, removedSize}, this, changeQuickRedirect, 11967940);
            return;
        }
        super.onCleanExpiredCacheOver(businessKey, rule, removedSize);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = AIDataStorageCleanerInfo.TYPE_EXPIRED_CACHE;
        info.removedSize = removedSize;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_end", info);
    }

    @Override
    public void onClearCacheStart(String businessKey, CipsConfig.FileRule rule) {
        if (PatchProxy.isSupport(new Object[]{businessKey, rule}, this, changeQuickRedirect, 9178894)) {
            PatchProxy.accessDispatch(new Object[]{businessKey, rule}, this, changeQuickRedirect, 9178894);
            return;
        }
        super.onClearCacheStart(businessKey, rule);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        // Cache and data clears carry no sizes, so these reports hold only the type and every Long
        // field stays null.
        info.type = AIDataStorageCleanerInfo.TYPE_CACHE;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_start", info);
    }

    @Override
    public void onClearCacheOver(String businessKey, CipsConfig.FileRule rule) {
        if (PatchProxy.isSupport(new Object[]{businessKey, rule}, this, changeQuickRedirect, 34024)) {
            PatchProxy.accessDispatch(new Object[]{businessKey, rule}, this, changeQuickRedirect, 34024);
            return;
        }
        super.onClearCacheOver(businessKey, rule);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = AIDataStorageCleanerInfo.TYPE_CACHE;
        // This has the same type as the start event, so only the report key separates start from
        // end.
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_end", info);
    }

    @Override
    public void onClearDataStart(String businessKey, CipsConfig.FileRule rule) {
        if (PatchProxy.isSupport(new Object[]{businessKey, rule}, this, changeQuickRedirect, 15179000)) {
            PatchProxy.accessDispatch(new Object[]{businessKey, rule}, this, changeQuickRedirect, 15179000);
            return;
        }
        super.onClearDataStart(businessKey, rule);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = AIDataStorageCleanerInfo.TYPE_DATA;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_start", info);
    }

    @Override
    public void onClearDataOver(String businessKey, CipsConfig.FileRule rule) {
        if (PatchProxy.isSupport(new Object[]{businessKey, rule}, this, changeQuickRedirect, 8674850)) {
            PatchProxy.accessDispatch(new Object[]{businessKey, rule}, this, changeQuickRedirect, 8674850);
            return;
        }
        super.onClearDataOver(businessKey, rule);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = AIDataStorageCleanerInfo.TYPE_DATA;
        // This mirrors onClearDataStart, and only the end key differs.
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_end", info);
    }
}
