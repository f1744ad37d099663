/*
 * Declares the MRN standard-container switches and page lists, each with a key, value type,
 * default and description, and reads them back as typed values. Creating the shared instance runs
 * the constructor, which registers every key through registerConfig. registerConfig hands each key
 * to ConfigReporter.report under the group "mrn_standard_container_android", with options built by
 * createConfigInfo. The getters then read current values from ConfigReporter.INSTANCE by the same
 * key strings, so a key read here must be registered here and spelled identically in both places.
 * Every method first asks PatchProxy whether its body should be replaced.
 */
package com.meituan.android.mrn.config.horn;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class StandardContainerConfig {
    /**
     * Redirect handle passed to every PatchProxy check in this class; when isSupport accepts it
     * for a method id, accessDispatch runs in place of that method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance built during class initialisation, so all registrations in the constructor
     * happen once, before any getter can be called through it.
     */
    public static StandardContainerConfig instance = new StandardContainerConfig();

    public StandardContainerConfig() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is active the registrations below are skipped entirely, and no key from
        // this class is registered by this constructor.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13723852)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13723852);
            return;
        }
        // Master switch for the standard container, off by default; read back by
        // isStandardContainerEnabled.
        registerConfig("enableStandardContainer", boolean.class, Boolean.FALSE, "标准容器切换总开关");
        // When on, every container page for an intercepted uri goes to the standard container and
        // the page list check is ignored.
        registerConfig("standardContainerAllPagesOpen", boolean.class, Boolean.FALSE, "是否拦截uri对应的所有容器页面均默认切换标准容器，忽略pageList判断");
        // An anonymous TypeToken subclass captures the generic List<String> type, which a plain
        // class literal cannot express.
        registerConfig("standardContainerUriList", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(), "需要拦截的页面uri列表");
        registerConfig("standardContainerPageList", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(), "当前开启标准容器的页面列表,配置格式为${bundleName}#${componentName}");
        // Entries use the form bundleName#componentName and are matched verbatim by
        // isDefaultStandardPage.
        registerConfig("MRNStandardContainer.defaultStandardPageList", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(), "当前默认进入标准容器的页面列表,配置格式为${bundleName}#${componentName}");
        // Custom error view and custom screen orientation default to on; background colour and
        // adaptive loading colour below default to off.
        registerConfig("enableCustomErrorView", boolean.class, Boolean.TRUE, "是否允许App自定义errorView");
        registerConfig("enableCustomScreenOrientation", boolean.class, Boolean.TRUE, "允许设置屏幕方向");
        registerConfig("enableCustomBgColor", boolean.class, Boolean.FALSE, "允许自定义设置容器背景色");
        registerConfig("enableAdaptLoadingColor", boolean.class, Boolean.FALSE, "允许自适应loading背景色");
        // Login check before jumping to a standard container page, and correction of key jump-link
        // parameters, both default to on.
        registerConfig("enableCheckLoginWhenJumpToMRNSTContainer", boolean.class, Boolean.TRUE, "是否允许跳转到MRN标准容器页面前进行登录检测");
        registerConfig("enableKeyParameterFaultTolerance", boolean.class, Boolean.TRUE, "是否允许对跳链关键参数进行纠错处理");
        // Distance value for the parameter correction algorithm, default 3, returned as is by
        // getKeyParameterFaultToleranceDistance.
        registerConfig("keyParameterFaultToleranceDistance", int.class, 3, "参数纠错算法的Distance值");
        registerConfig("keyParameterFaultToleranceBizWhiteList", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(), "参数纠错能力生效biz列表");
        // Fallback from the standard container to the non-standard one when the bundle is not
        // standard, off by default.
        registerConfig("enableRetryWhenStandardContainerNotCompatible", boolean.class, Boolean.FALSE, "进入标准容器后，bundle为非标回滚至非标容器开关");
        // This list and containerEventCheckPageList default to null rather than an empty list, so
        // their readers must handle null.
        registerConfig("useFlexBoxPageList", new TypeToken<List<String>>() {
        }.getType(), null, "标准壳中允许使用MTFlexBox骨架屏页面白名单");
        registerConfig("containerEventCheckPageList", new TypeToken<List<String>>() {
        }.getType(), null, "标准壳中允许开启生命周期校正页面白名单");
        registerConfig("enableFlexboxMemoryOpt", boolean.class, Boolean.FALSE, "允许Flexbox内存占用优化");
        registerConfig("enableWindowFocusEvent", boolean.class, Boolean.TRUE, "是否启用windowFocus事件发送");
        registerConfig("enableParseLoadingParamsInStandardContainer", boolean.class, Boolean.FALSE, "标准容器创建时，是否允许含有loading参数仍创建标准容器");
        // Allow list of names for which the Intent component is set manually to the standard
        // activity; checked by isManualSetIntentComponentStandardActivity.
        registerConfig("manualSetIntentComponentStandardActivityList", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(), "手动指定Intent中的component为MRNStandardActivity的白名单");
    }

    /**
     * createConfigInfo is called afresh for each key, so the CommonConfig2 flag it consults is
     * read once per registration.
     */
    private void registerConfig(String str, Type type, Object obj, String str2) {
        Object[] objArr = {str, type, obj, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16676621)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16676621);
        } else {
            ConfigReporter.report(str, type, obj, "mrn_standard_container_android", str2, createConfigInfo());
        }
    }

    public final boolean isStandardContainerEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The stored value is cast to Boolean and unboxed, which assumes it matches the boolean
        // type given at registration.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13604193) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13604193)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableStandardContainer")).booleanValue();
    }

    public final boolean isStandardContainerAllPagesOpen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4601024) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4601024)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("standardContainerAllPagesOpen")).booleanValue();
    }

    public final boolean isStandardContainerUri(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13139369)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13139369)).booleanValue();
        }
        // Uri matching, unlike the all-pages switch, depends on the per-uri list.
        List<String> list = (List) ConfigReporter.INSTANCE.get("standardContainerUriList");
        // False for a null list or a null or empty uri; otherwise List.contains does an exact
        // String.equals match, so a uri that differs by one query parameter does not match.
        return list != null && !TextUtils.isEmpty(str) && list.contains(str);
    }

    public final boolean isStandardContainerPage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1263528)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1263528)).booleanValue();
        }
        List<String> list = (List) ConfigReporter.INSTANCE.get("standardContainerPageList");
        // The caller must pass the already joined bundleName#componentName key; the empty check
        // keeps an empty name from matching a blank list entry.
        return list != null && !TextUtils.isEmpty(str) && list.contains(str);
    }

    public final boolean isDefaultStandardPage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10813986)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10813986)).booleanValue();
        }
        List<String> list = (List) ConfigReporter.INSTANCE.get("MRNStandardContainer.defaultStandardPageList");
        // Same null, empty and exact-match rules as isStandardContainerPage, but against the
        // default page list.
        return list != null && !TextUtils.isEmpty(str) && list.contains(str);
    }

    public final boolean isCustomErrorViewEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16010134) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16010134)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableCustomErrorView")).booleanValue();
    }

    public final boolean isCustomScreenOrientationEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3479394) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3479394)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableCustomScreenOrientation")).booleanValue();
    }

    public final boolean isCustomBgColorEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15264680) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15264680)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableCustomBgColor")).booleanValue();
    }

    public final boolean isAdaptLoadingColorEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7379875) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7379875)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableAdaptLoadingColor")).booleanValue();
    }

    public final boolean isCheckLoginWhenJumpToStandardContainer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5372251) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5372251)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableCheckLoginWhenJumpToMRNSTContainer")).booleanValue();
    }

    public final boolean isKeyParameterFaultToleranceEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7381423) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7381423)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableKeyParameterFaultTolerance")).booleanValue();
    }

    public final int getKeyParameterFaultToleranceDistance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unboxed from the Integer stored for the key registered with int.class and default 3.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4519655) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4519655)).intValue() : ((Integer) ConfigReporter.INSTANCE.get("keyParameterFaultToleranceDistance")).intValue();
    }

    public final boolean isKeyParameterFaultToleranceBizInWhiteList(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9216184)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9216184)).booleanValue();
        }
        List<String> list = (List) ConfigReporter.INSTANCE.get("keyParameterFaultToleranceBizWhiteList");
        // A null or empty list gives false; unlike the uri and page checks the biz name is not
        // tested for emptiness, so it is looked up as passed.
        return (list == null || list.isEmpty()) ? false : list.contains(str);
    }

    public final boolean isRetryWhenStandardContainerNotCompatible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11989497) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11989497)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableRetryWhenStandardContainerNotCompatible")).booleanValue();
    }

    public final boolean isContainerEventCheckPage(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4496574)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4496574)).booleanValue();
        }
        // Without a bundle name there is nothing to match, whatever the component.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // With a component the key becomes bundle#component, e.g. "shop" and "Detail" give
        // "shop#Detail"; with an empty component only the bare bundle name is looked up.
        if (!TextUtils.isEmpty(str2)) {
            str = String.format("%s#%s", new Object[]{str, str2});
        }
        List<String> list = (List) ConfigReporter.INSTANCE.get("containerEventCheckPageList");
        // The list is registered with a null default, so an absent or empty list means no page has
        // the lifecycle check enabled.
        if (list == null || list.size() <= 0) {
            return false;
        }
        return list.contains(str);
    }

    public final boolean isWindowFocusEventEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11967288) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11967288)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableWindowFocusEvent")).booleanValue();
    }

    public final boolean isParseLoadingParamsInStandardContainer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 929133) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 929133)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableParseLoadingParamsInStandardContainer")).booleanValue();
    }

    public final boolean isManualSetIntentComponentStandardActivity(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11987222)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11987222)).booleanValue();
        }
        // Empty or null names return false before the list is fetched.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        List<String> list = (List) ConfigReporter.INSTANCE.get("manualSetIntentComponentStandardActivityList");
        // Null guard is needed because this list is read without an emptiness check.
        return list != null && list.contains(str);
    }

    private RegistryOptions createConfigInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 219632)) {
            return (RegistryOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 219632);
        }
        // Registration options start from ValueRegistry.defaultOptions().
        RegistryOptions defaultOptions = ValueRegistry.defaultOptions();
        // Caching is turned off only when CommonConfig2 reports the Horn optimisation enabled;
        // otherwise the default cacheEnabled value is kept.
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            defaultOptions.cacheEnabled = false;
        }
        return defaultOptions;
    }
}
