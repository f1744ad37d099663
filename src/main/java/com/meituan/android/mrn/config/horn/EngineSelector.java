/*
 * Decides whether a bundle runs on QuickJS or V8 and checks whether downloaded bundles carry the
 * product type that matches that choice. Per-bundle engine settings come from LightEngineConfig,
 * where a QuickJS setting is cancelled by that bundle's fallback flag, while the product types of
 * installed bundles come from MRNBundleManager and BundleMetaCache. Update checks go from
 * needsEngineUpdate to checkBundleEngine. QuickJS name lists go from filterQuickJsBundles through
 * getQuickJsBundleNames to isQuickJsBundle, and initQjsBundles uses getPendingBundleNames to
 * decide whether to check the shared QuickJS engine. Every method except setQuickJsForced first
 * asks PatchProxy whether to dispatch, and if so it returns that result instead of running its own
 * body.
 */
package com.meituan.android.mrn.config.horn;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.meituan.android.mrn.engine.BundleMetaCache;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.MRNEngine.EngineType;
import com.meituan.android.mrn.engine.quickjs.CompositeQuickJSEngine;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import static com.meituan.android.mrn.engine.MRNEngine.EngineType.QUICKJS;

public final class EngineSelector {
    /**
     * Volatile so that a write made by setQuickJsForced on one thread is seen by readers on other
     * threads. When it is true, getBundleEngineType returns QUICKJS for any non-empty name before
     * it looks at bundle metadata or config.
     */
    public static volatile boolean quickJsForced;
    /**
     * Passed into every PatchProxy support check and dispatch below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setQuickJsForced(boolean forced) {
        quickJsForced = forced;
    }

    public static void initQjsBundles() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13471255)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13471255);
            return;
        }
        // The returned list is never null, but this method still guards against null. The engine
        // check runs only when at least one bundle is configured for QuickJS and is not marked for
        // fallback.
        List<String> pendingQjsBundleNames = getPendingBundleNames();
        if (pendingQjsBundleNames == null || pendingQjsBundleNames.isEmpty()) {
            return;
        }
        EngineSelector.logEngineMessage("MRNLightEngine", "initQjsBundle", "initQjsBundle");
        // Passes null as the argument and ignores any result.
        CompositeQuickJSEngine.getInstance().checkEngine(null);
    }

    /**
     * Returns true when the bundle's productType matches the engine configured for its name. A
     * null bundle or an empty name returns false, which needsEngineUpdate treats as needing an
     * update.
     */
    public static boolean checkBundleEngine(ResponseBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 14749603)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, 14749603);
        }
        if (bundle == null || TextUtils.isEmpty(bundle.name)) {
            return false;
        }
        String bundleName = bundle.name;
        MRNEngine.EngineType engineType = LightEngineConfig.getInstance().getEngineType(bundleName);
        // Fallback overrides the configured type with V8. For example, a name configured as
        // QUICKJS with fallback set must carry a V8 product type to pass this check.
        if (LightEngineConfig.getInstance().isFallbackQuickJs(bundleName)) {
            engineType = MRNEngine.EngineType.V8;
        }
        return EngineType.matchesProductType(engineType, bundle.productType);
    }

    /**
     * A null list returns false, and null entries are skipped, so a list holding only nulls also
     * returns false.
     */
    public static boolean needsEngineUpdate(List<ResponseBundle> updatingBundles) {
        if (PatchProxy.isSupport(new Object[]{updatingBundles}, null, changeQuickRedirect, 988619)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{updatingBundles}, null, changeQuickRedirect,
                    988619);
        }
        if (updatingBundles == null) {
            return false;
        }
        for (ResponseBundle bundle : updatingBundles) {
            if (bundle == null) {
                continue;
            }
            boolean checkEngine = checkBundleEngine(bundle);
            // Stops at the first mismatch and logs only that bundle's name, so later bundles are
            // never checked.
            if (!checkEngine) {
                logEngineMessage("MRNLightEngine", "bundleUpdateInfoEngineTypeVerifys",
                        "need update" + (bundle != null ? bundle.name : "null"));
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the names configured for QuickJS, minus those marked for fallback, in config order.
     * A null config list gives a new empty list rather than null.
     */
    public static List<String> getPendingBundleNames() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1410268)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1410268);
        }
        List<String> names = new ArrayList<>();
        List<String> bundles = LightEngineConfig.getInstance().getQuickJsBundles();
        if (bundles == null) {
            return names;
        }
        for (String bundleName : bundles) {
            if (LightEngineConfig.getInstance().isFallbackQuickJs(bundleName)) {
                continue;
            }
            names.add(bundleName);
        }
        return names;
    }

    /**
     * Keeps input order and duplicates. For example, ["a","b","a"] where only "a" is a QuickJS
     * bundle gives ["a","a"]. A null or empty input gives a new empty list.
     */
    public static List<String> filterQuickJsBundles(List<String> bundleNames) {
        if (PatchProxy.isSupport(new Object[]{bundleNames}, null, changeQuickRedirect, 12582465)) {
            return (List) PatchProxy.accessDispatch(new Object[]{bundleNames}, null, changeQuickRedirect, 12582465);
        }
        List<String> names = new ArrayList<>();
        if (bundleNames == null || bundleNames.isEmpty()) {
            return names;
        }
        for (String bundleName : bundleNames) {
            names.addAll(getQuickJsBundleNames(bundleName));
        }
        return names;
    }

    /**
     * Returns a list with zero or one element so that filterQuickJsBundles can addAll without a
     * separate branch. An empty name gives an empty list without consulting config.
     */
    public static List<String> getQuickJsBundleNames(String bundleName) {
        if (PatchProxy.isSupport(new Object[]{bundleName}, null, changeQuickRedirect, 571525)) {
            return (List) PatchProxy.accessDispatch(new Object[]{bundleName}, null, changeQuickRedirect, 571525);
        }
        List<String> names = new ArrayList<>();
        if (TextUtils.isEmpty(bundleName)) {
            return names;
        }
        if (isQuickJsBundle(bundleName)) {
            names.add(bundleName);
        }
        return names;
    }

    /**
     * Both conditions are needed: a name configured for QUICKJS but marked for fallback is not
     * treated as a QuickJS bundle.
     */
    public static boolean isQuickJsBundle(String bundleName) {
        if (PatchProxy.isSupport(new Object[]{bundleName}, null, changeQuickRedirect, 269373)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bundleName}, null, changeQuickRedirect, 269373);
        }
        return EngineType.matches(LightEngineConfig.getInstance().getEngineType(bundleName), QUICKJS)
                && !LightEngineConfig.getInstance().isFallbackQuickJs(bundleName);
    }

    /**
     * Checks run in order: a null engine gives -1, an engine already QuickJS gives the QUICKJS
     * value, and with no path the engine's own type is used, defaulting to V8.
     */
    public static int resolveEngineId(MRNEngine engine, String mergeJsBundlePaths) {
        if (PatchProxy.isSupport(new Object[]{engine, mergeJsBundlePaths}, null, changeQuickRedirect,
                8872121)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{engine, mergeJsBundlePaths}, null,
                    changeQuickRedirect, 8872121);
        }
        if (engine == null) {
            return -1;
        }
        if (engine.internalEngineType != null && EngineType.matches(engine.internalEngineType, QUICKJS)) {
            return QUICKJS.getValue();
        }
        if (mergeJsBundlePaths == null) {
            return engine.internalEngineType != null
                    ? engine.internalEngineType.getValue()
                    : EngineType.V8.getValue();
        }
        // The joined path string is used directly as the config key. For example, an engine with a
        // null internal type and a path whose config is QUICKJS yields the V8 value.
        EngineType type = LightEngineConfig.getInstance().getEngineType(mergeJsBundlePaths);
        // A QuickJS configuration is reported as V8 here
        if (EngineType.matches(type, QUICKJS)) {
            return EngineType.V8.getValue();
        }
        return type != null ? type.getValue() : EngineType.V8.getValue();
    }

    /**
     * Only the installed bundle's product type can produce QUICKJS here, apart from the forced
     * flag. A config value of QUICKJS is turned into V8. A missing bundle or a null config also
     * ends as V8. For example, a V8-typed bundle with config QUICKJS returns V8.
     */
    public static MRNEngine.EngineType getBundleEngineType(String bundleName, String version) {
        if (PatchProxy.isSupport(new Object[]{bundleName, version}, null, changeQuickRedirect, 10400613)) {
            return (MRNEngine.EngineType) PatchProxy.accessDispatch(new Object[]{bundleName, version}, null,
                    changeQuickRedirect, 10400613);
        }
        if (TextUtils.isEmpty(bundleName)) {
            return EngineType.V8;
        }
        if (quickJsForced) {
            return QUICKJS;
        }
        EngineType type = EngineType.V8;
        MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(bundleName, version);
        if (bundle != null) {
            type = EngineType.fromProductType(BundleMetaCache.getProductType(bundle));
        }
        if (EngineType.matches(type, QUICKJS)) {
            return type;
        }
        EngineType config = LightEngineConfig.getInstance().getEngineType(bundleName);
        if (EngineType.matches(config, QUICKJS)) {
            return EngineType.V8;
        }
        return config != null ? config : EngineType.V8;
    }

    /**
     * Looks up the base bundle by its fixed name and returns whatever the bundle manager gives
     * back for it.
     */
    public static MRNBundle getQuickJsBaseBundle() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11338298)) {
            return (MRNBundle) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11338298);
        }
        return MRNBundleManager.sharedInstance().getBundle("rn_mrn_base-qjs");
    }

    public static boolean isMetaQuickJsBundle(ResponseBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 924330)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect,
                    924330);
        }
        // True only for a meta-type response bundle whose product type matches QuickJS.
        return bundle.isMetaType && EngineType.matchesProductType(QUICKJS, bundle.productType);
    }

    public static boolean isBaseQuickJsBundle(MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 630066)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect,
                    630066);
        }
        // Requires bundleType 0 together with a QuickJS product type from the metadata cache.
        return bundle.bundleType == 0
                && EngineType.matchesProductType(QUICKJS, BundleMetaCache.getProductType(bundle));
    }

    public static boolean isQuickJsEngine(int engineId, String productType) {
        if (PatchProxy.isSupport(new Object[]{engineId, productType}, null, changeQuickRedirect, 4103098)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{engineId, productType}, null,
                    changeQuickRedirect, 4103098);
        }
        // True only when engineId is 0 and the product type string matches QuickJS.
        return engineId == 0 && EngineType.matchesProductType(QUICKJS, productType);
    }

    public static boolean isQuickJsEngineType(int engineId, MRNEngine.EngineType engineType) {
        if (PatchProxy.isSupport(new Object[]{engineId, engineType}, null, changeQuickRedirect,
                14878231)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{engineId, engineType}, null,
                    changeQuickRedirect, 14878231);
        }
        // Same rule as the method above, but compares an engine type instead of a product type.
        return engineId == 0 && EngineType.matches(QUICKJS, engineType);
    }

    public static MRNEngine.EngineType getEngineType(MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 1110276)) {
            return (MRNEngine.EngineType) PatchProxy.accessDispatch(new Object[]{bundle}, null,
                    changeQuickRedirect, 1110276);
        }
        // Returns null for a null bundle, unlike getBundleEngineType, which falls back to V8.
        if (bundle == null) {
            return null;
        }
        return EngineType.fromProductType(BundleMetaCache.getProductType(bundle));
    }

    public static void logEngineMessage(String tag, String methodName, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, methodName, message}, null, changeQuickRedirect,
                6142593)) {
            PatchProxy.accessDispatch(new Object[]{tag, methodName, message}, null, changeQuickRedirect, 6142593);
            return;
        }
        // For example, the arguments ("MRNLightEngine", "initQjsBundle", "x") log
        // "[MRNLightEngine@initQjsBundle] = x". The log tag is always MRNLightEngine, whatever the
        // tag argument is.
        String formatTag = "[" + tag + "@" + methodName + "] = ";
        FLog.i("MRNLightEngine", formatTag + message);
    }
}
