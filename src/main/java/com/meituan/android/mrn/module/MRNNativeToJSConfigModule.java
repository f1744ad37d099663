/*
 * Exposes host-side switches to JavaScript as module constants and as blocking synchronous methods
 * that return booleans. Each answer is read from a configuration singleton. Answers that depend on
 * the calling bundle first look up the engine that owns this module's application context, then
 * match that engine's bundle name against a list. Every method first asks PatchProxy with
 * changeQuickRedirect and its own integer id; if isSupport reports true, the method returns
 * accessDispatch's result instead of running its body.
 */
package com.meituan.android.mrn.module;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.MrnToMsiConfig;
import com.meituan.android.mrn.config.PressEventConfig;
import com.meituan.android.mrn.config.RuntimeGcConfig;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.utils.ReactInstanceFinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * @className: MRNNativeToJSConfigModule
 * @description: 为JS提供开关配置信息
 */
@ReactModule(name = MRNNativeToJSConfigModule.MODULE_NAME)
public class MRNNativeToJSConfigModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNNativeToJSConfig";
    /**
     * Shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNNativeToJSConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 16537186)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 16537186);
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3760342)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3760342);
        }
        return MODULE_NAME;
    }

    @Override
    public Map<String, Object> getConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14842077)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14842077);
        }
        final Map<String, Object> constants = new HashMap<>();
        constants.put("enableMsiEventAdaptor", MrnToMsiConfig.getInstance().isMsiEventAdaptorEnabled());
        constants.put("enableInvokeComponentInRCTUIQueue", CommonConfig2.getInstance().isInvokeComponentInRctUiQueueEnabled());
        return constants;
    }

    /**
     * Blocking synchronous, so the JavaScript caller gets the boolean directly rather than through
     * a callback or promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean shouldDestroyJSVar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7506731)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7506731);
        }

        MRNEngine mrnInstance = getCurrentMRNInstance();
        if (mrnInstance != null) {
            return RuntimeGcConfig.getInstance().isInDestroyBundleList(mrnInstance.bundleName);
        }
        // No engine found for this context means the bundle list is never consulted.
        return false;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean shouldReportErrorLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11733291)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11733291);
        }

        // The global switch short-circuits before the engine lookup, so the per-bundle whitelist
        // only matters while that switch is off.
        if (CommonConfig2.getInstance().isShouldReportErrorLimitAll()) {
            return true;
        }
        MRNEngine mrnInstance = getCurrentMRNInstance();
        // Returns false when no engine is found, even if the whitelist would have matched.
        return mrnInstance != null && CommonConfig2.getInstance().isInShouldReportErrorLimitWhitelist(mrnInstance.bundleName);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean shouldUseMsiImplementedUtilsApi(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 2078441)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 2078441);
        }
        // The master switch and the per-API whitelist must both pass before the bundle is
        // considered; the key from JavaScript is passed through unchanged.
        if (!MrnToMsiConfig.getInstance().isMrnBridgeToMsiEnabled()) {
            return false;
        }

        if (!MrnToMsiConfig.getInstance().isApiWhiteListed(key)) {
            return false;
        }
        String bundleName = null;
        MRNEngine mrnInstance = getCurrentMRNInstance();
        if (mrnInstance != null) {
            // fall back to the bundle's name only when the instance has no bundle name of its own
            bundleName = TextUtils.isEmpty(mrnInstance.bundleName) && mrnInstance.bundle != null
                    ? mrnInstance.bundle.name : mrnInstance.bundleName;
        }

        // bundleName is null when there is no current instance; MrnToMsiConfig decides what that means.
        return MrnToMsiConfig.getInstance().isBundleWhiteListed(bundleName);
    }

    /**
     * May return null when no engine is registered for this context, and each caller checks for
     * that before reading bundleName.
     */
    private MRNEngine getCurrentMRNInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14366848)) {
            return (MRNEngine) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14366848);
        }
        return ReactInstanceFinder.findInstanceForApplicationContext(getReactApplicationContext());
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean shouldExecPressEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1507023)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1507023);
        }
        // Does not depend on the calling bundle, so no engine lookup is done.
        return PressEventConfig.getInstance().shouldExecPressEvent();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean canUseUnsafeReloadEngine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1465435)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1465435);
        }
        String bundleName = null;
        MRNEngine mrnInstance = getCurrentMRNInstance();
        if (mrnInstance != null) {
            // Same resolution as in shouldUseMsiImplementedUtilsApi. With bundleName "" and
            // bundle.name "x" the result is "x". With bundleName "" and no bundle, the empty
            // bundleName is kept and passed on.
            bundleName = TextUtils.isEmpty(mrnInstance.bundleName) && mrnInstance.bundle != null
                    ? mrnInstance.bundle.name : mrnInstance.bundleName;
        }

        // Unlike the MSI API check, no master switch is read here first; the decision rests
        // entirely on isReloadEngineEnabledFor, including when bundleName is null.
        return MrnToMsiConfig.getInstance().isReloadEngineEnabledFor(bundleName);
    }
}
