/*
 * Registers the MRN2MSI settings with ConfigReporter, each with a type, a default and a
 * description, and exposes getters that read the current values back from ConfigReporter.INSTANCE.
 * The registrations run in the constructor of the eagerly built singleton, so they have run before
 * getInstance hands the instance to a caller. Values live in ConfigReporter under string keys, and
 * each getter's key must match a registered key exactly. Every method first asks PatchProxy
 * whether the shared redirect handles the call; if so, it returns the dispatched result and skips
 * its own body.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * MRN 桥迁移到 MSI 时使用的配置
 *
 * 这个类管理下面的内容:
 * 1. MRN 桥迁移到 MSI
 *
 */
public final class MrnToMsiConfig {
    /**
     * Shared redirect that every constructor and method passes to PatchProxy before running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built when the class initializes, so getInstance never sees a partly registered config; the
     * public constructor still lets other callers build more instances, and each one registers the
     * same keys again.
     */
    public static MrnToMsiConfig instance = new MrnToMsiConfig();

    public static MrnToMsiConfig getInstance() {
        return instance;
    }

    public MrnToMsiConfig() {
        // The constructor takes no parameters, so it passes an empty argument array; the other
        // methods pass their parameters in declaration order.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4720447)) {
            PatchProxy.accessDispatch(args, this, redirect, 4720447);
            return;
        }

        // Boolean settings are registered with boolean.class, and their getters cast the stored
        // value straight to Boolean.
        registerConfig("MRN2MSI.mrnBridgeToMsiSwitch", boolean.class, false, "MRN桥迁移MSI的总控开关");
        // The anonymous TypeToken subclass keeps the generic List<String> type, which a plain
        // class literal cannot express; with the empty default list, isApiWhiteListed returns
        // false until a list is configured.
        registerConfig("MRN2MSI.mrnBridgeToMsiApiWhiteList", new TypeToken<List<String>>() {
        }.getType(), Collections.<String>emptyList(), "MRN桥迁移MSI的API白名单");
        registerConfig("MRN2MSI.mrnBridgeToMsiBundleWhiteList", new TypeToken<List<String>>() {
        }.getType(), Collections.<String>emptyList(), "MRN桥迁移MSI的Bundle白名单");

        registerConfig("MRN2MSI.msiBridgeDispatchUICmdEnable", boolean.class, false, "MSIBridge是否发UI指令");
        registerConfig("MRN2MSI.msiBridgeDispatchUICmdFallback", boolean.class, false, "MSIBridge的invokeForComponent方法中是否将组件API操作放入UI队列中");
        // This is the only boolean here that defaults to true, so engine reload is allowed unless
        // it is switched off.
        registerConfig("MRN2MSI.enableReloadEngine", boolean.class, true, "允许调用引擎重建API总开关");
        // The default is null, not an empty list; isReloadEngineEnabledFor treats null and empty
        // the same way, as "every instance allowed".
        registerConfig("MRN2MSI.enableReloadBundleList", new TypeToken<List<String>>() {
        }.getType(), null, "允许调用引擎重建API的bundle列表");
        registerConfig("MRN2MSI.msiPageRouterAdapterFallback", boolean.class, false, "MSI的路由API适配逻辑是否要回滚");
        registerConfig("MRN2MSI.msiPageRouterFixFallback", boolean.class, false, "MSI的pagerouter问题修复是否要回滚");
        registerConfig("MRN2MSI.enableMsiEventAdaptor", boolean.class, false, "是否开启msi事件支持");
        registerConfig("MRN2MSI.enableLoadFontFace", boolean.class, false, "是否开启 loadFontFace 字体加载");
        registerConfig("MRN2MSI.disablePostOnAnimation", boolean.class, false, "是否关闭 postOnAnimation");

        registerConfig("MRN2MSI.enableTextSizeCalculateFix", boolean.class, false, "是否开启文本计算修复");
    }

    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        Object[] args = {key, type, defaultValue, description};
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11477868)) {
            PatchProxy.accessDispatch(args, this, redirect, 11477868);
            return;
        }
        // Every key is reported under the same group name, together with its type, default and
        // description.
        ConfigReporter.report(key, type, defaultValue, "mrn_to_msi_android", description);
    }

    /**
     * MRN 桥是否开启下沉到 MSI
     */
    public final boolean isMrnBridgeToMsiEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3030223)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 3030223);
        }
        // Returns the stored value as a Boolean that is unboxed to the primitive return type.
        return (Boolean) ConfigReporter.INSTANCE.get("MRN2MSI.mrnBridgeToMsiSwitch");
    }

    /**
     * 判断方法名是否在MSI的api白名单内
     */
    public final boolean isApiWhiteListed(String moduleApiPath) {
        Object[] args = {moduleApiPath};
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12299032)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 12299032);
        }
        // An unchecked cast that relies on the List<String> type registered in the constructor.
        List<String> list = (List<String>) ConfigReporter.INSTANCE.get("MRN2MSI.mrnBridgeToMsiApiWhiteList");
        // An empty name, a null list or an empty list all mean "not listed"; otherwise the name
        // must match an entry exactly. For example, "a.b" matches only an entry that is exactly
        // "a.b".
        if(TextUtils.isEmpty(moduleApiPath) || list == null || list.isEmpty()) {
            return false;
        }
        return list.contains(moduleApiPath);
    }

    /**
     * 判断方法名Bundle是否在MSI的Bundle白名单内
     *
     * @param bundleName bundle名字
     */
    public final boolean isBundleWhiteListed(String bundleName) {
        Object[] args = {bundleName};
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7584676)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 7584676);
        }
        List<String> list = (List<String>) ConfigReporter.INSTANCE.get("MRN2MSI.mrnBridgeToMsiBundleWhiteList");
        // "__ALL__" acts as a wildcard only when it is the sole entry. ["__ALL__"] admits any
        // name, even an empty one, because this check runs before the empty-name check.
        // ["__ALL__","x"] admits only "x" and the literal "__ALL__".
        if (list != null && list.size() == 1 && list.contains("__ALL__")) {
            return true;
        }
        if(TextUtils.isEmpty(bundleName) || list == null || list.isEmpty()) {
            return false;
        }
        return list.contains(bundleName);
    }

    /**
     * MSIBridge是否发UI指令
     *
     * @return true 是
     */
    public final boolean isMsiBridgeDispatchUICmdEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2287295)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 2287295);
        }
        // Reads the switch for whether MSIBridge sends UI commands.
        return (Boolean) ConfigReporter.INSTANCE.get("MRN2MSI.msiBridgeDispatchUICmdEnable");
    }

    /**
     * MSIBridge的invokeForComponent方法中是否将组件API操作放入UI队列中
     *
     * @return true 回滚
     */
    public final boolean isMsiBridgeDispatchUICmdFallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10376800)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 10376800);
        }
        // Here true means fall back, not enable.
        return (Boolean) ConfigReporter.INSTANCE.get("MRN2MSI.msiBridgeDispatchUICmdFallback");
    }

    /**
     * 是否允许调用引擎重建API；bundle列表为空时对所有bundle生效
     */
    public final boolean isReloadEngineEnabledFor(String reactInstanceName) {
        Object[] args = {reactInstanceName};
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6156833)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 6156833);
        }
        // The master switch is checked first; when it is false, the bundle list is never read.
        if (!(Boolean) ConfigReporter.INSTANCE.get("MRN2MSI.enableReloadEngine")) {
            return false;
        }
        List<String> bundleList = (List<String>) ConfigReporter.INSTANCE.get("MRN2MSI.enableReloadBundleList");
        // Unlike the whitelists above, a missing or empty list here means "allow all". For
        // example, enableReloadEngine true with list [] gives true for any reactInstanceName.
        if (bundleList == null || bundleList.isEmpty()) {
            return true;
        }

        // With a non-empty list, the instance name must equal an entry exactly. For example, ["a"]
        // gives true for "a" and false for "b".
        return bundleList.contains(reactInstanceName);
    }

    /**
     * MSI的路由API适配逻辑是否要回滚
     *
     * @return true 回滚
     */
    public final boolean isMsiPageRouterAdapterFallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11802188)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 11802188);
        }
        // true means the MSI routing adapter logic should fall back.
        return (Boolean) ConfigReporter.INSTANCE.get("MRN2MSI.msiPageRouterAdapterFallback");
    }

    /**
     * MSI的路由问题修复是否要回滚
     *
     * @return true 回滚
     */
    public final boolean isMsiPageRouterFixFallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1606065)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 1606065);
        }
        // A separate fallback flag from the adapter flag above, read under its own key.
        return (Boolean) ConfigReporter.INSTANCE.get("MRN2MSI.msiPageRouterFixFallback");
    }

    /**
     * 是否开启MSI事件监听支持
     *
     * @return true 开启
     */
    public final boolean isMsiEventAdaptorEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16738402)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 16738402);
        }
        // Defaults to false, so MSI event support stays off unless it is configured.
        return (Boolean) ConfigReporter.INSTANCE.get("MRN2MSI.enableMsiEventAdaptor");
    }

    /**
     * 是否开启loadFontFace字体加载
     *
     * @return true 开启
     */
    public final boolean isLoadFontFaceEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7759334)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 7759334);
        }
        // Defaults to false, so loadFontFace font loading stays off unless it is configured.
        return (Boolean) ConfigReporter.INSTANCE.get("MRN2MSI.enableLoadFontFace");
    }

    /**
     * 是否关闭 postOnAnimation
     */
    public final boolean isPostOnAnimationDisabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MrnToMsiConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10571537)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 10571537);
        }
        // The name is a negative: true means postOnAnimation is turned off.
        return (Boolean) ConfigReporter.INSTANCE.get("MRN2MSI.disablePostOnAnimation");
    }

}
