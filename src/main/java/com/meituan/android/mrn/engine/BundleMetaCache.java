/*
 * Caches one BundleMeta per MRNBundle in a concurrent map. Entries come from two places: meta JSON
 * passed in explicitly, or, on a cache miss, a lazy parse of the bundle's metaInfo string. Readers
 * call getProductType or getEntryFileName, ensureFlyweight fills the cache ahead of use, and
 * removeFlyweight drops an entry so that the next lookup parses metaInfo again. Every public
 * method except getEntryFileName returns early while the bundle companion switch in CommonConfig2
 * is off.
 */
package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.horn.EngineSelector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class BundleMetaCache {

    /**
     * Shared by every caller on any thread; lookups depend on how MRNBundle implements equals and
     * hashCode.
     */
    public static final Map<MRNBundle, BundleMeta> flyweights = new ConcurrentHashMap<>();

    public static void addBundleMetaJson(MRNBundle bundle, JSONObject bundleMetaJson) {
        if (PatchProxy.isSupport(new Object[]{bundle, bundleMetaJson}, null, changeQuickRedirect, 14894839)) {
            PatchProxy.accessDispatch(new Object[]{bundle, bundleMetaJson}, null, changeQuickRedirect, 14894839);
            return;
        }
        if (!CommonConfig2.getInstance().isMrnBundleCompanionEnabled()) {
            return;
        }
        // The first meta stored for a bundle wins. A later call for the same bundle is only logged
        // and does not replace the entry. A null bundle or null JSON stores nothing.
        if (bundle != null && bundleMetaJson != null && !flyweights.containsKey(bundle)) {
            flyweights.put(bundle, new BundleMeta(bundleMetaJson));
        } else {
            if (bundle != null) {
                EngineSelector.logEngineMessage(TAG, "addBundleMetaJson", "containsKey" + bundle.getCompleteName() + "@productType = " + bundle.productType);
            }
        }
    }

    /**
     * Returns the cached meta, or builds one from bundle.metaInfo and caches it; returns null only
     * for a null bundle. This method does not check the companion switch itself.
     */
    private static BundleMeta getFlyweight(MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 13122145)) {
            return (BundleMeta) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, 13122145);
        }
        if (bundle == null) {
            return null;
        }

        BundleMeta flyweight = flyweights.get(bundle);
        if (null == flyweight) {
            JSONObject metaJson = null;
            try {
                if (null != bundle.metaInfo) {
                    // A null metaInfo, or one that fails to parse, still yields a cached
                    // BundleMeta whose productType is null.
                    metaJson = new JSONObject(bundle.metaInfo);
                }
            } catch (Exception ex) {
                com.facebook.common.logging.FLog.e(TAG, "Failed to create meta JSON", ex);
            }

            flyweight = new BundleMeta(metaJson);
            // Another thread may have inserted meanwhile; that entry is logged and then
            // kept.
            if (flyweights.containsKey(bundle)) {
                EngineSelector.logEngineMessage(TAG, "getFlyweight", "containsKey" + bundle.getCompleteName() + "@productType = " + bundle.productType);
            }
            // putIfAbsent keeps whichever entry was stored first, so concurrent callers for one
            // bundle all receive the same instance.
            BundleMeta existing = ((ConcurrentHashMap<MRNBundle, BundleMeta>) flyweights).putIfAbsent(bundle, flyweight);
            if (existing != null) {
                flyweight = existing;
            }
        }

        return flyweight;
    }


    /**
     * Parses and caches the bundle's meta ahead of time, so later reads find an entry already in
     * the map.
     */
    public static void ensureFlyweight(MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 16747466)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, 16747466);
            return;
        }
        if (!CommonConfig2.getInstance().isMrnBundleCompanionEnabled()) {
            return;
        }
        if (bundle == null) {
            return;
        }

        // 必须触发一下flyweight的创建
        getFlyweight(bundle);
    }

    /**
     * After removal, the next getFlyweight call rebuilds the entry from the bundle's current
     * metaInfo.
     */
    public static void removeFlyweight(MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 13428295)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, 13428295);
            return;
        }
        if (!CommonConfig2.getInstance().isMrnBundleCompanionEnabled()) {
            return;
        }
        flyweights.remove(bundle);
    }

    /**
     * Returns null when the switch is off, when the bundle is null, or when the meta carries no
     * productType.
     */
    public static String getProductType(MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 12709962)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, 12709962);
        }
        if (!CommonConfig2.getInstance().isMrnBundleCompanionEnabled()) {
            return null;
        }
        final BundleMeta flyweight = getFlyweight(bundle);
        if (flyweight != null) {
            return flyweight.getProductType();
        }
        return null;
    }

    /**
     * Because this method skips the switch check, it still creates and caches entries while the
     * switch is off. A null bundle returns "index.js". A bundle whose metaInfo has a productType
     * equal to the QUICKJS engine name returns "index.qbc".
     */
    public static String getEntryFileName(MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 11540419)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, 11540419);
        }
        final BundleMeta flyweight = getFlyweight(bundle);
        if (null != flyweight) {
            return flyweight.getEntryFileName();
        }
        return "index.js";
    }

    /**
     * Log tag used by the duplicate-entry messages and the parse-failure message.
     */
    private static final String TAG = "MRNBundleCompanion";

    public static ChangeQuickRedirect changeQuickRedirect;
}
