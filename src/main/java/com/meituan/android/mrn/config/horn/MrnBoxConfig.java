/*
 * Central registry of MRNBox feature switches and the lookups that read them back. The constructor
 * builds one shared set of registry options from the current environment. It then registers each
 * key with a type, a default and a description under the namespace "mrn_mrnbox_config_android" by
 * way of ConfigReporter.report. The public query methods later read those values from
 * ConfigReporter.INSTANCE. The list-valued keys go through isInList, where a "__ALL__" entry
 * matches every non-empty name. Each method first asks PatchProxy whether to divert the call, and
 * runs its own body only when it does not.
 */
package com.meituan.android.mrn.config.horn;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * MRNBox开关统一配置，中心化。
 * 注册和查询配置的方式统一，便于管理。
 */
public final class MrnBoxConfig {

    /**
     * Consulted by every PatchProxy.isSupport check in this class; when a check returns true, the
     * call is dispatched through accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly during class initialization, so every key below is registered before any
     * query on this instance can run.
     */
    public static MrnBoxConfig instance = new MrnBoxConfig();

    public MrnBoxConfig() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4224215)) {
            // One options object is built once and passed to every registration, so all keys share
            // the same environment-dependent label.
            RegistryOptions options = createDefaultConfig();

            //MRNBox做Loading开关
            registerBooleanConfig("enableMRNBoxLoading", "MRNBox作为LoadingView", options);
            //MRNBox异步加载开关
            registerBooleanConfig("loadMRNBoxLoadingAsync", "MRNBox是否异步加载文件", options);

            //使用MRNBox的bundle白名单
            registerConfig("enableUseMRNBoxBundleList", new TypeToken<List<String>>() {
            }.getType(), Collections.emptyList(), "允许使用MRNBox的bundle白名单", options);

            //临时在非标容器中使用MRNBox的bundle列表
            registerConfig("enableUseInNonStandardContainerList", new TypeToken<List<String>>() {
            }.getType(), Collections.emptyList(), "允许临时在非标容器中使用MRNBox的bundle列表", options);

            //静态渲染页面配置manualStopLoading的bundle列表
            registerConfig("snapshotManualStopLoadingList", new TypeToken<List<String>>() {
            }.getType(), Collections.emptyList(), "静态渲染页面配置manualStopLoading", options);


            //重试的bundle白名单，MRNBoxList
            registerConfig("supportTryReloadMRNBoxList", new TypeToken<List<String>>() {
            }.getType(), Collections.emptyList(), "支持重试MRNBox的bundle列表", options);

            //是否允许MRNBox化运行在主线程的列表
            registerConfig("enableRunInMainThread", new TypeToken<List<String>>() {
            }.getType(), Collections.emptyList(), "mrnbox运行在主线程", options);

            // Registered through registerConfig rather than registerBooleanConfig because
            // registerBooleanConfig fixes the default at false, while this switch defaults to
            // true.
            registerConfig("enableReuseEngine", boolean.class, true, "静态渲染是否默认使用复用引擎", options);

            registerConfig("enableReuseUIModule", boolean.class, true, "复用引擎情况下是否复用UIManagerModule实例", options);
            // Registered as int with a default of 500, so a remote value must parse as an integer.
            registerConfig("destroyDelayTime", int.class, 500, "显示真实页面时快照组件销毁延时", options);
            registerConfig("snapshotDataWaitTime", int.class, 700, "最长等待预请求数据的时间", options);

            //使用JS解析模板的bundle列表
            registerConfig("enableJsBundleList", new TypeToken<List<String>>() {
            }.getType(), Collections.emptyList(), "使用JS解析模板", options);

            //执行渐变动画的业务bundleList
            registerConfig("executeGradientAnimateList", new TypeToken<List<String>>() {
            }.getType(), Collections.emptyList(), "使用渐变动画", options);
            //渐变动画时长
            registerConfig("animateDurationTime", long.class, 300L, "渐变动画时长", options);
            //快照销毁延时时间加
            registerConfig("destroyDelayTimeMore", int.class, 16, "快照销毁延时+", options);

            //允许根节点使用百分比高度，默认允许
            registerConfig("enableMRNBoxPercentHeight", boolean.class, true, "允许根节点使用百分比高度", options);
            //是否允许上报分阶段耗时数据，默认不允许
            registerConfig("enableReportStepTimes", boolean.class, false, "允许上报分阶段耗时数据", options);
            //是否允许提升子线程执行效率,默认不允许
            registerConfig("enablePromoteThreadPri", boolean.class, false, "允许提升子线程执行效率", options);

            //是否允许子线程绑定CPU大核 默认不允许
            registerConfig("enableBindBigCore", boolean.class, false, "允许子线程绑定CPU大核", options);

            //是否允许bundle重用 默认不允许
            registerConfig("enableJSBundleReuse", boolean.class, false, "允许jsBundle复用", options);
            //bundle重用的数量 默认是10
            registerConfig("jsBundleReuseCount", int.class, 10, "jsBundle复用数量", options);

            //是否允许yoga计算放到子线程  默认不允许
            registerConfig("enableYogaInChildThread", boolean.class, false, "允许yoga计算放到子线程", options);

            //是否允许提前准备静态渲染引擎  默认不允许
            registerConfig("enableAdvanceEngineCreate", boolean.class, false, "允许提前准备静态渲染引擎", options);

            //是否允许提前计算DomTree缓存  默认不允许
            registerConfig("enableAdvanceCalDomTreeWithOptions", boolean.class, false, "允许提前计算DomTree缓存", options);

            // Despite its switch-like name this key holds a list of names, and
            // isAdjustFirstFrameTime checks membership in it rather than reading a boolean.
            registerConfig("enableAdjustFirstFrameTime", new TypeToken<List<String>>() {
            }.getType(), Collections.emptyList(), "允许调整容器首帧关闭Loading的时机", options);

            //是否允许禁用MRNBox的分场景展示
            registerConfig("enableDisableMRNBoxInDiffScene", boolean.class, false, "分场景屏蔽mrnbox展示", options);

            // Integer cap with a default of 100, stored like the other int keys.
            registerConfig("numOfMRNBoxDomCacheMaxFiles", int.class, 100, "MRNBoxDom缓存最大文件数", options);

            registerConfig("enableFixNavigationBar", boolean.class, false, "修复导航栏高度", options);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4224215);
        }
    }

    /**
     * 注册Boolean配置，默认值为false
     */
    private void registerBooleanConfig(String key, final String des, final RegistryOptions options) {
        // When the patch proxy takes the call, it returns early and the key is not reported from
        // here.
        if (PatchProxy.isSupport(new Object[]{key, des, options}, this, changeQuickRedirect, 3374212)) {
            PatchProxy.accessDispatch(new Object[]{key, des, options}, this, changeQuickRedirect, 3374212);
            return;
        }
        // A shorthand for boolean keys that are off unless configured, using the same namespace as
        // registerConfig.
        ConfigReporter.report(key, boolean.class, false, "mrn_mrnbox_config_android", des, options);

    }

    /**
     * 注册任意类型的配置
     */
    private void registerConfig(String key, Type classOfT, Object defaultValue, final String des, final RegistryOptions options) {
        // Same early-return dispatch as the other methods, so a patched call skips the local
        // registration.
        if (PatchProxy.isSupport(new Object[]{key, classOfT, defaultValue, des, options}, this, changeQuickRedirect, 13908948)) {
            PatchProxy.accessDispatch(new Object[]{key, classOfT, defaultValue, des, options}, this, changeQuickRedirect, 13908948);
            return;
        }
        // classOfT is a java.lang.reflect.Type so that generic list types built with TypeToken can
        // be passed as well as primitive classes.
        ConfigReporter.report(key, classOfT, defaultValue, "mrn_mrnbox_config_android", des, options);

    }

    /**
     * Must run before any registration, because the constructor hands its result to every register
     * call.
     */
    private RegistryOptions createDefaultConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8277568)) {
            return (RegistryOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8277568);
        }
        // Starts from the registry defaults and only overrides the label, so every other option
        // keeps its default value.
        RegistryOptions options = ValueRegistry.defaultOptions();
        String environment = EnvironmentManager.getInstance().getEnvironment();
        // The label depends on the channel: one channel and the other each set their own label,
        // and any other environment keeps the label from defaultOptions.
        if (ChannelConstants.groupChannel.equals(environment)) {
            options.label = "";
        } else if (ChannelConstants.novaChannel.equals(environment)) {
            options.label = ChannelConstants.dianpingSuffix;
        }
        return options;
    }

    /**
     * Membership test shared by the list-valued query methods; listKey must name a key registered
     * with a List<String> type.
     */
    private boolean isInList(String componentName, String listKey) {
        if (PatchProxy.isSupport(new Object[]{componentName, listKey}, this, changeQuickRedirect, 242520)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{componentName, listKey}, this, changeQuickRedirect, 242520);
        }
        // An empty or null name returns false before the config is read, even when the list
        // contains "__ALL__".
        if (TextUtils.isEmpty(componentName))
            return false;
        // Returns whatever value the registry holds for the key; a null result is treated as an
        // empty list below.
        List<String> configList = (List<String>) ConfigReporter.INSTANCE.get(listKey);
        // Wildcard check: with the list ["__ALL__"], any non-empty name such as "foo" returns
        // true.
        if (configList != null && configList.contains("__ALL__"))
            return true;
        // Exact, case-sensitive match: with the list ["a", "b"], the name "b" gives true and "c"
        // gives false.
        return (configList != null && configList.contains(componentName));
    }

    /**
     * True when the component is listed in snapshotManualStopLoadingList or that list holds
     * "__ALL__".
     */
    public final boolean isSnapshotManualStopLoading(String componentName) {
        if (PatchProxy.isSupport(new Object[]{componentName}, this, changeQuickRedirect, 13527789)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{componentName}, this, changeQuickRedirect, 13527789);
        }
        return isInList(componentName, "snapshotManualStopLoadingList");
    }

    /**
     * True when the business name is in executeGradientAnimateList. The duration is registered
     * separately under animateDurationTime.
     */
    public final boolean isExecuteGradientAnimate(String rnBizName) {
        if (PatchProxy.isSupport(new Object[]{rnBizName}, this, changeQuickRedirect, 6300863)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{rnBizName}, this, changeQuickRedirect, 6300863);
        }
        return isInList(rnBizName, "executeGradientAnimateList");
    }

    /**
     * Reads the boolean directly rather than through isInList, relying on the registered default
     * of false.
     */
    public final boolean isEnableAdvanceCalDomTreeWithOptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15946430)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15946430);
        }
        return (boolean) ConfigReporter.INSTANCE.get("enableAdvanceCalDomTreeWithOptions");
    }

    /**
     * True when the business name, or "__ALL__", appears in the enableAdjustFirstFrameTime list.
     */
    public final boolean isAdjustFirstFrameTime(String rnBizName) {
        if (PatchProxy.isSupport(new Object[]{rnBizName}, this, changeQuickRedirect, 9719400)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{rnBizName}, this, changeQuickRedirect, 9719400);
        }
        return isInList(rnBizName, "enableAdjustFirstFrameTime");
    }
}
