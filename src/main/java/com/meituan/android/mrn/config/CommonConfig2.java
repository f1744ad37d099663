/*
 * Registers a fixed set of MRNCommon.* remote switches, bundle lists, maps and integers with
 * ConfigReporter, each with a Java type, a default value and a description, and exposes typed
 * accessors that read the current values back through ConfigReporter.INSTANCE.get. The eagerly
 * created singleton runs every registration in its constructor. The enableOptimizeHorn key is
 * registered first because register consults it through isOptimizeHornEnabled to decide whether to
 * pass cache-disabled RegistryOptions. Accessors either unbox a stored Boolean or Integer
 * directly, or derive a result through list membership, a master switch with a whitelist,
 * blacklist inversion, substring matching or a positive-value fallback. Every method first offers
 * its arguments to PatchProxy and, when isSupport accepts, returns the dispatched result instead
 * of running its own body.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-instance state; every value lives in ConfigReporter under string keys, so the key
 * written in a register call and the key read by its accessor must stay character-for-character
 * identical, including case and odd spellings such as enableRFCustomTage or
 * shouldReportErrorLimitALL.
 */
public final class CommonConfig2 {

    /**
     * Static handle passed to PatchProxy.isSupport and accessDispatch by every method and by the
     * constructor; nothing in this class assigns it. While isSupport declines, each method falls
     * through to the body written below its check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built during class initialization, so the first use of CommonConfig2, including getInstance,
     * runs the whole registration sequence in the constructor. The field is public and non-final,
     * and the constructor is public too, so any additional instance repeats every register call
     * against the same ConfigReporter keys.
     */
    public static CommonConfig2 instance = new CommonConfig2();

    /**
     * Returns whatever the static field holds at the time of the call; there is no lazy creation
     * or locking because the field is filled when the class is initialized.
     */
    public static CommonConfig2 getInstance() {
        return instance;
    }

    /**
     * createDefaultHornConfig
     *
     * @return RegistryOptions
     */
    private RegistryOptions createDefaultHornConfig() {
        // No parameters, so the patch dispatch gets an empty argument array.
        Object[] objects = new Object[0];
        // The static handle is copied once into a local so isSupport and accessDispatch both
        // receive the same reference; every method in this class repeats this two-step prologue.
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // If a replacement exists for this method, its RegistryOptions is returned as is and the
        // cache setting below is not applied to it.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 6026941)) {
            return (RegistryOptions) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    6026941);
        } else {
            // Starts from ValueRegistry's default options; only cacheEnabled is changed, every
            // other option keeps what defaultOptions supplies.
            RegistryOptions registryOptions = ValueRegistry.defaultOptions();
            // register calls this method once per key while the optimize flag is on, so
            // cacheEnabled is set to false again for each key instead of relying on an earlier
            // call's result.
            registryOptions.cacheEnabled = false;
            return registryOptions;
        }

    }

    /**
     * CommonConfig2
     */
    public CommonConfig2() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // When the constructor is dispatched elsewhere, the early return skips every registration
        // below, so none of the keys is registered by this instance.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 16477254)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 16477254);
            return;
        }
        // Registered first and with explicit options because every later register call reads this
        // key through isOptimizeHornEnabled to pick its report overload; moved further down, the
        // keys before it would be registered while that read still reflects only what
        // ConfigReporter held beforehand, and isOptimizeHornEnabled turns a null into false.
        registerWithHornConfig("MRNCommon.enableOptimizeHorn", boolean.class, Boolean.TRUE,
                "是否允许horn治理", createDefaultHornConfig());
        // Each register call passes the key, the Java type ConfigReporter should use for the
        // value, the default, and a description string that is only forwarded, never read here. A
        // true value of this key is read back by isDisableViewOperationsOnCatalystDestroy.
        register("MRNCommon.disableViewOperationsOnCatalystDestroy", boolean.class, Boolean.FALSE,
                "引擎销毁时，是否禁止 UI 队列操作(createView 等)继续执行");
        // List keys use an anonymous Gson TypeToken subclass so the full parameterized type
        // List<String> survives erasure and reaches ConfigReporter through getType; passing
        // List.class would lose the element type.
        register("MRNCommon.mrnListMRTBundles", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(),
                "MRNListView 采集 MRNLMRT 指标的 bundle 白名单");
        // The MRT enable flag and the MRT bundle list are separate keys; isMrnListMRTEnabled and
        // isInMrnListMRTBundles read them independently and neither method combines the two.
        register("MRNCommon.mrnListMRTEnable", boolean.class, Boolean.FALSE,
                "MRNListView 是否采集 MRNLMRT 指标");
        // Same split as the MRT pair: the FSP bundle list and the FSP enable flag below are read
        // by isInMrnListFSPBundles and isMrnListFSPEnabled, each without looking at the other.
        register("MRNCommon.mrnListFSPBundles", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(),
                "MRNListView 采集 MRNLFSP 指标的 bundle 白名单");
        register("MRNCommon.mrnListFSPEnable", boolean.class, Boolean.FALSE,
                "MRNListView 是否采集 MRNLFSP 指标");
        register("MRNCommon.mrnWebViewLinkEnable", boolean.class, Boolean.FALSE,
                "MRNWebview 是否采集 跳转链接 埋点");
        register("MRNCommon.mrnLoadingBackEnable", boolean.class, Boolean.TRUE,
                "Loading时是否可以返回的需求开关");
        register("MRNCommon.mrnOutLinkBackToOtherPageEnable", boolean.class, Boolean.TRUE,
                "MRN外链容器返回是否需要跳转到其他页面");
        register("MRNCommon.fatalErrorUpdatePreRenderEngineEnable", boolean.class, Boolean.FALSE,
                "JS Fatal错误才更新预热引擎状态的逻辑开关");
        register("MRNCommon.enableViewOperationsCallback", boolean.class, Boolean.TRUE,
                "是否开启UI Operation的callback");
        register("MRNCommon.msiSendEventInJsThreadEnable", boolean.class, Boolean.FALSE,
                "MSI发送事件是否在js线程(尝试修复jni crash)");
        // Default is an empty list, so isInMsiEventBlackList returns false for every event name
        // until ConfigReporter holds a non-empty list.
        register("MRNCommon.msiEventBlackList", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(),
                "MSI事件黑名单");
        register("MRNCommon.shortVideoLoadingWhiteList", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(),
                "短视频自定义Loading包名白名单");
        // Arrays.asList gives a fixed-size one-entry default; with it,
        // isInExceptionDispatchWhiteList("rn_group_mrn-gamevideo-native") is true and any other
        // non-empty name is false.
        register("MRNCommon.exceptionDispatchWhiteList", new TypeToken<List<String>>() {
        }.getType(), Arrays.asList("rn_group_mrn-gamevideo-native"),
                "MRN重建引擎通知其他页面刷新的bundle白名单");
        // Same one-entry default as the exception-dispatch whitelist, read by
        // isInReactInstanceConditionPauseWhiteList with the same empty-name and empty-list rules.
        register("MRNCommon.reactInstanceConditionPauseWhiteList",
                new TypeToken<List<String>>() {
                }.getType(), Arrays.asList("rn_group_mrn-gamevideo-native"),
                "MRN 条件暂停白名单(兼容内嵌场景)");
        // Default is empty, and isHighSpeedReuseEngineAllowed treats a null or empty blacklist as
        // allowing every bundle, so the default result is true.
        register("MRNCommon.highSpeedReuseEngineBlackList", new TypeToken<List<String>>() {
        }.getType(), Collections.emptyList(),
                "高速复用引擎bundle黑名单");
        // Six-entry default read by isInLocalServerReuseEngineWhiteList; for example
        // "rn_mrn_mrn-shortvideo-demo" matches exactly, while a name that only shares a prefix
        // with an entry does not, because List.contains compares whole strings.
        register("MRNCommon.localServerReuseEngineWhiteList",
                new TypeToken<List<String>>() {
                }.getType(), Arrays.asList("rn_group_mrn-gamevideo-native",
                "rn_group_mrn-gamevideo", "rn_group_mrn-gamevideo-tag",
                "rn_group_mrn-gamevideo-series", "rn_group_mrn-gamevideo-author",
                "rn_mrn_mrn-shortvideo-demo"),
                "LocalServer复用引擎bundle白名单");
        // Empty default blacklist, so isReactRunApplicationNotBlacklisted returns true for every
        // name until entries arrive.
        register("MRNCommon.reactRunApplicationCheckBlackList",
                new TypeToken<List<String>>() {
                }.getType(), Collections.emptyList(),
                "ReactRoot runApplication bundle黑名单");
        // Read back unchanged by isOnForegroundRunInMainThreadEnabled; the accessor does not
        // interpret the value, so its meaning is decided entirely by the callers.
        register("MRNCommon.onForegroundRunInMainThread", boolean.class, Boolean.FALSE,
                "是否将app进入前台后的逻辑切到子线程处理");
        register("MRNCommon.swipeRefreshOnDetachTryCatch", boolean.class, Boolean.FALSE,
                "SwipeRefresh组件在onDetachFromWindow时是否进行try catch（bugfix变更开关）");
        register("MRNCommon.reactEditTextOnTouchTryCatch", boolean.class, Boolean.FALSE,
                "ReactEditText组件在onTouchEvent时是否进行try catch（bugfix变更开关）");
        // This all-bundles switch and the whitelist registered next are two keys read by two
        // accessors; nothing in this class makes the whitelist depend on the switch.
        register("MRNCommon.shouldReportErrorLimitALL", boolean.class, Boolean.FALSE,
                "是否所有包开启重复异常上报限制");
        // Default is empty, so isInShouldReportErrorLimitWhitelist is false for every bundle until
        // a list is supplied.
        register("MRNCommon.shouldReportErrorLimitWhitelist", new TypeToken<List<String>>() {
                }.getType(), Collections.emptyList(),
                "开启重复异常上报限制白名单，总开关关闭时生效");
        // One-entry default; isInSetSoftInputModeWhitelist returns true for exactly that bundle
        // name under the default.
        register("MRNCommon.setSoftInputModeWhitelist", new TypeToken<List<String>>() {
        }.getType(), Arrays.asList("rn_supermarket_medicine-imlight-inquiry"),
                "设置resize键盘模式白名单");
        register("MRNCommon.fixLauncherOptionExceptionResolve", boolean.class, Boolean.TRUE,
                "MRNBaseActivity启动参数异常是否捕获处理开关");
        register("MRNCommon.mainThreadSetPriority", boolean.class, Boolean.FALSE,
                "主线程优先级设置");
        register("MRNCommon.fixMsiContextBundleName", boolean.class, Boolean.TRUE,
                "MSI上下文bundleName修复");
        register("MRNCommon.enablePresetAnimatedTransition", boolean.class, Boolean.FALSE,
                "设置转场动画");
        // Global switch for shouldManualStopLoading: when it reads true, the whitelist registered
        // next is not consulted at all.
        register("MRNCommon.supportManualStopLoading", boolean.class, Boolean.FALSE,
                "MRN支持人工停止Loading开关");
        // Registered with a null default and the same description string as the switch above;
        // shouldManualStopLoading guards against null, so with the switch off the result is false
        // for every bundle.
        register("MRNCommon.manualStopLoadingWhiteList", new TypeToken<List<String>>() {
        }.getType(), null, "MRN支持人工停止Loading开关");
        register("MRNCommon.enableFadeAnimFromTranslucent", boolean.class, Boolean.TRUE,
                "fade进场动画执行完成后将页面设置的透明度恢复");
        // Master switch for isSoftInputModeUnSpecifiedFixApplicable; when it reads false, neither
        // the container flag nor the whitelist below is looked at.
        register("MRNCommon.softInputModeUnSpecifiedFix", boolean.class, Boolean.TRUE,
                "修复软键盘模式自动检测错误回滚总开关");
        // Raw ArrayList.class carries no element type, and the accessor casts the stored value to
        // ArrayList, so whatever ConfigReporter holds for this key must be an ArrayList or null to
        // avoid a ClassCastException.
        register("MRNCommon.softInputModeUnSpecifiedFixWhiteList", ArrayList.class,
                new ArrayList(), "修复软键盘模式自动检测错误白名单——非标壳bundle白名单");
        // Read by isOverflowViewResponseOnTouchApplicable; true here makes the whitelist
        // registered next irrelevant.
        register("MRNCommon.enableOverflowViewResponseOnTouch", boolean.class, Boolean.FALSE,
                "修复绝对定位元素超出父View无法正常响应点击事件，全bundle放量开关");
        // Raw ArrayList type with an empty default, cast back to ArrayList by
        // isOverflowViewResponseOnTouchApplicable.
        register("MRNCommon.enableOverflowViewResponseOnTouchWhiteList", ArrayList.class,
                new ArrayList(), "修复绝对定位元素超出父View无法正常响应点击事件bundle白名单");
        register("MRNCommon.disableSetMsiThread", boolean.class, Boolean.FALSE,
                "是否删除初始化MSI时设置线程逻辑");
        register("MRNCommon.enableCheckUpdateWithBundleIDs", boolean.class, Boolean.FALSE,
                "允许指定包名检查更新新增本地包ID");
        register("MRNCommon.enableFixOverScroll", boolean.class, Boolean.FALSE,
                "允许修复横向滚动问题");
        register("MRNCommon.enableReportGlobalPackages", boolean.class, Boolean.TRUE,
                "允许上报provider提供的全局packages信息");
        // The int literal is autoboxed to Integer for the Object parameter;
        // getCustomFontRegisterSampleRate unboxes it back without any range check.
        register("MRNCommon.customFontRegisterSampleRate", int.class, 100,
                "自定义字体注册上报采样率");
        register("MRNCommon.fixFontRegisterFail", boolean.class, Boolean.TRUE,
                "自定义字体注册失败时增加重试");
        register("MRNCommon.enableMapiBinReport", boolean.class, Boolean.FALSE,
                "允许mapi bin类型请求埋点上报");
        register("MRNCommon.enableFixMsiFile", boolean.class, Boolean.TRUE,
                "允许适配msi File协议");
        register("MRNCommon.fixPageViewIdSwitch", boolean.class, Boolean.FALSE,
                "MRNPageView组件id重复问题修复总开关");
        register("MRNCommon.disableNestedScroll", boolean.class, Boolean.FALSE,
                "回滚嵌套滚动联动能力");
        register("MRNCommon.enableRequestReturnErrorBody", boolean.class, Boolean.TRUE,
                "request 失败回调中新增返回 response body");
        // Raw ArrayList with an empty default, returned unchanged by
        // getPullSlidePageSpecialPhoneModels.
        register("MRNCommon.pullSlidePageSpecialPhoneModel", ArrayList.class, new ArrayList(),
                "触摸手势特殊手机型号名单");
        register("MRNCommon.enableAnnotationThrowException", boolean.class, Boolean.FALSE,
                "允许 assertNotNull 断言方法抛出 exception 异常");
        register("MRNCommon.enableOptNavigationBarHeight", boolean.class, Boolean.FALSE,
                "优化导航栏高度获取");
        register("MRNCommon.enableFixTextViewMeasure", boolean.class, Boolean.FALSE,
                "修复某些情况下TextView宽高测量不准确问题");
        register("MRNCommon.enableFixOnCreateCrashV1", boolean.class, Boolean.FALSE,
                "修复android 15重复进入MRNSceneCompatDelegate.onCreate crash");
        register("MRNCommon.disablePageLoadFailedReport", boolean.class, Boolean.FALSE,
                "容器页面加载失败上报");
        register("MRNCommon.disableColorTag", boolean.class, Boolean.FALSE,
                "关闭网络请求染色");
        register("MRNCommon.enableFixKeyboardDismissMode", boolean.class, Boolean.TRUE,
                "允许修复ScrollView#keyboardDismissMode属性失效问题");
        register("MRNCommon.requestDataTypeFallback", boolean.class, Boolean.FALSE,
                "request dataType 属性控制开关");
        // This and the next key are separate switches read by isFixLineBreakWidthPercentEnabled
        // and isFixLineBreakWidthZeroEnabled; both default to true.
        register("MRNCommon.enableFixLineBreakWidthPercent", boolean.class, Boolean.TRUE,
                "折行开关1");
        register("MRNCommon.enableFixLineBreakWidthZero", boolean.class, Boolean.TRUE, "折行开关2");
        register("MRNCommon.enableFixScrollViewHorizontalScroll", boolean.class, Boolean.FALSE,
                "ScrollView横向滚动修复开关");
        register("MRNCommon.enableNewLineBreak", boolean.class, Boolean.TRUE,
                "新版折行功能开关");
        register("MRNCommon.dynamicContentTrackV2", boolean.class, Boolean.TRUE,
                "容器覆盖度采样开关2");
        register("MRNCommon.enableFixEventDispatchANR", boolean.class, Boolean.FALSE,
                "修复事件分发ANR问题");
        // Null default, so isJsErrorReportLimited returns false for every non-empty input until a
        // list is supplied.
        register("MRNCommon.limitReportJSErrorList", new TypeToken<List<String>>() {
        }.getType(), null, "限制仅上报一次的js异常名单");
        register("MRNCommon.enableLogNodeOP", boolean.class, Boolean.FALSE,
                "是否开启UI节点操作日志，用于排查createView异常");
        register("MRNCommon.enableFullTrack", boolean.class, Boolean.FALSE,
                "全量上报开关");
        register("MRNCommon.enableRenderTimes", boolean.class, Boolean.FALSE,
                "是否开启重复渲染埋点");
        register("MRNCommon.enableRealBundleSize", boolean.class, Boolean.FALSE,
                "是否开启真实包大小埋点");
        register("MRNCommon.enableUseMixedArrangement", boolean.class, Boolean.TRUE,
                "是否允许MRNText支持中英文混排能力");
        register("MRNCommon.enableGenerateViewId", boolean.class, Boolean.TRUE,
                "是否使用系统View获取GenerateViewId方式");
        register("MRNCommon.enableFragmentToast", boolean.class, Boolean.FALSE,
                "允许修复MRNBaseFragment容器不展示Toast问题");
        register("MRNCommon.enableFragmentStopLoading", boolean.class, Boolean.TRUE,
                "允许修复MRNBaseFragment容器通过stopLoading桥无法隐藏Loading的问题");
        // Map<String, Boolean> keeps its full generic type through the TypeToken; the null default
        // makes getTransStatusBarNewConfigBundle return null even for a non-empty bundle name
        // until a map is supplied.
        register("MRNCommon.transStatusBarNewConfigBundle",
                new TypeToken<Map<String, Boolean>>() {
                }.getType(), null,
                "获取新版本沉浸式状态栏配置信息bundle维度");
        // Page-level counterpart of the bundle map above, with the same null default, read by
        // getTransStatusBarNewConfigPage.
        register("MRNCommon.transStatusBarNewConfigPage",
                new TypeToken<Map<String, Boolean>>() {
                }.getType(), null,
                "获取新版本沉浸式状态栏配置信息page维度");
        register("MRNCommon.enableOptSpringScrollView", boolean.class, Boolean.FALSE,
                "是否开启SpringScrollView优化");
        register("MRNCommon.enableStandardApiCheckV2", boolean.class, Boolean.FALSE,
                "是否开启标准API检查");
        register("MRNCommon.enableHalfRcf", boolean.class, Boolean.FALSE,
                "是否支持半屏RCF检测");
        register("MRNCommon.enableReportFFPToMsi", boolean.class, Boolean.TRUE,
                "允许上报秒开节点给MSI前端");
        // The default 2000 matches the fallback in getMsiApiStatisticTimeout, so a missing or
        // non-positive configured value and the registered default give the same result.
        register("MRNCommon.getMsiAPIStatisticTimeout", int.class, 2000,
                "延时获取msi同步桥调用统计数据时间");
        register("MRNCommon.enableBottomSheetCollapsedOnly", boolean.class, Boolean.FALSE,
                "仅允许底部弹窗只能下滑关闭");
        register("MRNCommon.rollbackMSIVideoInjectEvent", boolean.class, Boolean.FALSE,
                "回滚针对MSIVideo注入directEventTypes属性");
        register("MRNCommon.enableMRNRouterOpt", boolean.class, Boolean.FALSE,
                "是否开启MRN路由拦截优化");
        register("MRNCommon.enablePreloadPauseControl", boolean.class, Boolean.FALSE,
                "是否开启预加载暂停控制");
        register("MRNCommon.enableMemoryLeakFix", boolean.class, Boolean.FALSE,
                "是否开启内存泄漏修复开关");
        register("MRNCommon.enableRFCustomTage", boolean.class, Boolean.TRUE,
                "是否开启RFFragment自定义上报");
        register("MRNCommon.enableUploadJSInfo", boolean.class, Boolean.FALSE, "是否开启JS线程信息上报");
        register("MRNCommon.disableFontRegisterFailReport", boolean.class, Boolean.FALSE,
                "是否关闭字体注册失败上报");
        register("MRNCommon.enableNestToStandard", boolean.class, Boolean.TRUE,
                "是否开启嵌套容器标准化");
        register("MRNCommon.enableSendCustomScrollFPS", boolean.class, Boolean.FALSE,
                "是否开启自定义滚动帧率上报(SpringScrollView)");
        register("MRNCommon.enableBundleRollbackReportV2", boolean.class, Boolean.FALSE,
                "是否开启包回滚生效率上报");
        register("MRNCommon.enableInvokeComponentInRCTUIQueue", boolean.class, Boolean.FALSE,
                "是否开启MSI桥调用生命周期同步优化");
        register("MRNCommon.enableFixMSIDispatchEvent", boolean.class, Boolean.FALSE,
                "是否开启修复MSI分发消息线上bug");
        register("MRNCommon.enableFixCodeCacheCrash", boolean.class, Boolean.FALSE,
                "是否开启修复codeCache导致的crash");
        register("MRNCommon.enableFixNetWorkPromiseCrash", boolean.class, Boolean.FALSE,
                "是否开启修复网络请求异步回调Promise的JNI Crash");
        register("MRNCommon.enableFixReactGroupAddViewCrash", boolean.class, Boolean.FALSE,
                "是否开启修复添加ViewGroup重复添加视图bug");
        register("MRNCommon.enableStandardCloseForModal", boolean.class, Boolean.FALSE,
                "是否开启标准容器关闭弹窗(modal)");
        register("MRNCommon.enableStandardCloseForBottomSheetView", boolean.class, Boolean.FALSE,
                "是否开启标准容器关闭底部弹窗(bottomSheetView)");
        register("MRNCommon.enableRichTextNewFeatures", boolean.class, Boolean.TRUE,
                "是否开启开启富文本新增功能");
        register("MRNCommon.enablePageStartupMSIPreRequestOpt", boolean.class, Boolean.FALSE,
                "是否开启页面启动MSI预请求优化");
        register("MRNCommon.enablePageStartupFetchBundleOpt", boolean.class, Boolean.FALSE,
                "是否开启页面启动包获取并行优化");
        register("MRNCommon.enablePageStartupLoadBundleOpt", boolean.class, Boolean.FALSE,
                "是否开启页面启动包加载并行优化");
        register("MRNCommon.enablePageStartupCIPOpt", boolean.class, Boolean.FALSE,
                "是否开启DownloadTime存储优化");
        register("MRNCommon.enablePageStartUpLogAsync", boolean.class, Boolean.FALSE,
                "是否开启页面启动日志异步优化");
        register("MRNCommon.enableAutomator", boolean.class, Boolean.TRUE,
                "支持QA自动化测试能力");
        register("MRNCommon.enableFixScrollViewMaxOffset", boolean.class, Boolean.FALSE,
                "是否开启修复嵌套滚动外层达到maxOffset后继续滚动");
        register("MRNCommon.enableMRNBundleCompanion", boolean.class, Boolean.TRUE,
                "是否开启MRNBundle的享元对象MRNBundleCompanion");
        register("MRNCommon.enableFixWhiteScreenCrash", boolean.class, Boolean.FALSE,
                "是否修复白屏检测crash");
        register("MRNCommon.enableMRNCrashActivityLifeCycleOpt", boolean.class, Boolean.FALSE,
                "是否开启MRNCrashActivityLifeCycle优化");
        register("MRNCommon.enableL9BR", boolean.class, Boolean.FALSE, "是否开启BR压缩");
        register("MRNCommon.enableOptLocalCache", boolean.class, Boolean.FALSE,
                "是否开启localCache存储优化");
        register("MRNCommon.enableOptGetI18nConfig", boolean.class, Boolean.FALSE,
                "是否开启i18n读取优化");
        register("MRNCommon.enablePreloadBundleOpt", boolean.class, Boolean.FALSE,
                "是否开启容器预载Bundle优化");
        register("MRNCommon.enableExternalActivityOpt", boolean.class, Boolean.FALSE,
                "是否开启容器白名单优化");
        register("MRNCommon.enableAddIdentifyKey", boolean.class, Boolean.FALSE,
                "是否开启添加MRN唯一标识");
        register("MRNCommon.enableMRNLogSample", boolean.class, Boolean.FALSE,
                "MRNLog采样开关，用于降低日志成本");
        // Integer paired with the enableMRNLogSample switch above; its registered description
        // gives the unit as percent. getMrnLogSampleRate returns it without clamping.
        register("MRNCommon.mrnLogSampleRate", int.class, 10,
                "MRNLog采样率，单位%，默认10%");
        register("MRNCommon.disableFixScrollViewOnModal", boolean.class, Boolean.FALSE,
                "是否开启修复ScrollView在Modal上滑动");
        register("MRNCommon.enableUnderline", boolean.class, Boolean.TRUE, "是否开启富文本下划线");
        register("MRNCommon.enableFixLogOOM", boolean.class, Boolean.TRUE,
                "开启修复桥调用时打印日志OOM问题");
        register("MRNCommon.enableMarkViewKey", boolean.class, Boolean.FALSE,
                "是否开启开启酒旅RCF指标归因的MarkViewKey");
        register("MRNCommon.enableUnifiedErrorPage", boolean.class, Boolean.FALSE,
                "是否开启统一错误页");
        register("MRNCommon.enableFixReactNestedScrollViewScrollTo", boolean.class, Boolean.FALSE,
                "是否开启修复React嵌套滚动视图滚动到指定位置问题");
        register("MRNCommon.enableFixWordWrapping", boolean.class, Boolean.FALSE,
                "是否开启修复wordWrapping问题");
        // Last registration. Adding a key means adding a register call here and an accessor that
        // reads the identical key string; the accessors unbox directly, so a key with no value
        // cannot be read through them.
        register("MRNCommon.enableFixListContainerCrash", boolean.class, Boolean.TRUE,
                "是否开启listContainers多线程问题修复");

    }

    /**
     * register
     *
     * @param key key
     * @param type type
     * @param defaultValue defaultValue
     * @param comment comment
     */
    private void register(String key, Type type, Object defaultValue, String comment) {
        // Arguments are boxed into the array in parameter order so a dispatched replacement
        // receives them in the same order.
        Object[] objects = new Object[]{key, type, defaultValue, comment};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 576477)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 576477);
        } else if (isOptimizeHornEnabled()) {
            // With the flag on, each key gets the cache-disabled options from
            // createDefaultHornConfig; with it off, the five-argument overload is used and options
            // are left to ConfigReporter.
            RegistryOptions options = createDefaultHornConfig();
            // All three report calls in this class use the same group name
            // "mrn_common_config_android"; keep them identical if it ever changes.
            ConfigReporter.report(key, type, defaultValue, "mrn_common_config_android", comment, options);
        } else {
            ConfigReporter.report(key, type, defaultValue, "mrn_common_config_android", comment);
        }
    }

    /**
     * registerWithHornConfig
     *
     * @param key key
     * @param type type
     * @param defaultValue defaultValue
     * @param comment comment
     * @param options options
     */
    private void registerWithHornConfig(String key, Type type, Object defaultValue,
            String comment, RegistryOptions options) {
        // Five arguments, including the caller's options, are forwarded to a dispatched
        // replacement in parameter order.
        Object[] objects = new Object[]{key, type, defaultValue, comment, options};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 7939940)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7939940);
        } else {
            // Uses the caller's options without consulting isOptimizeHornEnabled, which lets the
            // constructor register the optimize flag itself before anything reads it.
            ConfigReporter.report(key, type, defaultValue, "mrn_common_config_android", comment, options);
        }
    }

    /**
     * isOptimizeHornEnabled
     *
     * @return boolean
     */
    public final boolean isOptimizeHornEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 14232250)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    14232250);
        } else {
            // Read on every register call, so its cost is paid once per key during construction.
            Object value = ConfigReporter.INSTANCE.get("MRNCommon.enableOptimizeHorn");
            // Among the plain boolean accessors this is the only one that maps a null read to
            // false; a non-null value that is not a Boolean still fails the cast.
            return value == null ? false : (Boolean) value;
        }
    }

    /**
     * isPresetAnimatedTransitionEnabled
     *
     * @return boolean
     */
    public final boolean isPresetAnimatedTransitionEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Unboxes the stored value for enablePresetAnimatedTransition, registered with default
        // false. Like every direct accessor below, it relies on get returning a Boolean for the
        // key and adds no null handling.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 7906550) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7906550) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enablePresetAnimatedTransition");
    }

    /**
     * isDisableViewOperationsOnCatalystDestroy
     *
     * @return boolean
     */
    public final boolean isDisableViewOperationsOnCatalystDestroy() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Polarity is inverted relative to the enable-style keys: true means the
        // disableViewOperationsOnCatalystDestroy switch is set. Registered default is false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 13818356) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 13818356) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.disableViewOperationsOnCatalystDestroy");
    }

    /**
     * isViewOperationsCallbackEnabled
     *
     * @return boolean
     */
    public final boolean isViewOperationsCallbackEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableViewOperationsCallback, registered with default true, so unlike most
        // switches in this class it starts on.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 552441) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 552441) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableViewOperationsCallback");
    }

    /**
     * isMrnListMRTEnabled
     *
     * @return boolean
     */
    public final boolean isMrnListMRTEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads the key spelled mrnListMRTEnable (no trailing d), default false; it says nothing
        // about which bundles qualify, which is the job of isInMrnListMRTBundles.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 15744519) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 15744519) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.mrnListMRTEnable");
    }

    /**
     * isMrnListFSPEnabled
     *
     * @return boolean
     */
    public final boolean isMrnListFSPEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads mrnListFSPEnable, default false; the FSP bundle list is consulted separately
        // through isInMrnListFSPBundles.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 16485252) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 16485252) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.mrnListFSPEnable");
    }

    /**
     * isMrnLoadingBackEnabled
     *
     * @return boolean
     */
    public final boolean isMrnLoadingBackEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads mrnLoadingBackEnable, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 3884957) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3884957) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.mrnLoadingBackEnable");
    }

    /**
     * isInMrnListMRTBundles
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isInMrnListMRTBundles(String bundleName) {
        // The single String argument is wrapped for the patch dispatch; it is not validated before
        // use.
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 16483899)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    16483899);
        } else {
            List whiteList = (List) ConfigReporter.INSTANCE.get("MRNCommon.mrnListMRTBundles");
            // A null or empty list short-circuits to false before contains runs. Unlike the
            // reuse-engine lookups further down, bundleName is not checked for emptiness, so a
            // null or empty name goes straight to List.contains and matches only if the list holds
            // that value.
            return whiteList != null && !whiteList.isEmpty() ?
                    whiteList.contains(bundleName) :
                    false;
        }
    }

    /**
     * isInMrnListFSPBundles
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isInMrnListFSPBundles(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9671184)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    9671184);
        } else {
            List whiteList = (List) ConfigReporter.INSTANCE.get("MRNCommon.mrnListFSPBundles");
            // Same rule as the MRT lookup: false for a null or empty list, otherwise an exact
            // List.contains match on bundleName with no emptiness check on the name.
            return whiteList != null && !whiteList.isEmpty() ?
                    whiteList.contains(bundleName) :
                    false;
        }
    }

    /**
     * isMrnOutLinkBackToOtherPageEnabled
     *
     * @return boolean
     */
    public final boolean isMrnOutLinkBackToOtherPageEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads mrnOutLinkBackToOtherPageEnable, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 14624135) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 14624135) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.mrnOutLinkBackToOtherPageEnable");
    }

    /**
     * isFatalErrorUpdatePreRenderEngineEnabled
     *
     * @return boolean
     */
    public final boolean isFatalErrorUpdatePreRenderEngineEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads fatalErrorUpdatePreRenderEngineEnable, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 11200116) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 11200116) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.fatalErrorUpdatePreRenderEngineEnable");
    }

    /**
     * isMsiSendEventInJsThreadEnabled
     *
     * @return boolean
     */
    public final boolean isMsiSendEventInJsThreadEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads msiSendEventInJsThreadEnable, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 7840973) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7840973) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.msiSendEventInJsThreadEnable");
    }

    /**
     * isInMsiEventBlackList
     *
     * @param eventName eventName
     * @return boolean
     */
    public final boolean isInMsiEventBlackList(String eventName) {
        Object[] objects = new Object[]{eventName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9803850)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    9803850);
        } else {
            List blackList = (List) ConfigReporter.INSTANCE.get("MRNCommon.msiEventBlackList");
            // Written with && instead of a ternary but with the same truth table as the whitelist
            // lookups: null list, empty list or no exact match all give false.
            return blackList != null && !blackList.isEmpty() && blackList.contains(eventName);
        }
    }

    /**
     * isInExceptionDispatchWhiteList
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isInExceptionDispatchWhiteList(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 13282817)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    13282817);
        } else {
            List whiteList = (List) ConfigReporter.INSTANCE.get("MRNCommon.exceptionDispatchWhiteList");
            // TextUtils.isEmpty treats null and "" alike, so either name gives false before the
            // list is read. With the default list, "rn_group_mrn-gamevideo-native" gives true and
            // "rn_group_mrn-gamevideo" gives false.
            return !TextUtils.isEmpty(bundleName) && whiteList != null && !whiteList.isEmpty() ?
                    whiteList.contains(bundleName) :
                    false;
        }
    }

    /**
     * isInReactInstanceConditionPauseWhiteList
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isInReactInstanceConditionPauseWhiteList(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 10268116)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    10268116);
        } else {
            List whiteList = (List) ConfigReporter.INSTANCE.get("MRNCommon.reactInstanceConditionPauseWhiteList");
            // Same empty-name and empty-list guards as the exception-dispatch lookup, over the
            // reactInstanceConditionPauseWhiteList key, whose default holds the same single entry.
            return !TextUtils.isEmpty(bundleName) && whiteList != null && !whiteList.isEmpty() ?
                    whiteList.contains(bundleName) :
                    false;
        }
    }

    /**
     * isHighSpeedReuseEngineAllowed
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isHighSpeedReuseEngineAllowed(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 16603173)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    16603173);
        } else {
            List blackList = (List) ConfigReporter.INSTANCE.get("MRNCommon.highSpeedReuseEngineBlackList");
            // Inverted blacklist check: an empty name, a null list or an empty list all return
            // true (allowed). Example: blacklist ["a"] gives false for "a" and true for "b"; with
            // the empty default every name is allowed.
            return !TextUtils.isEmpty(bundleName) && blackList != null && !blackList.isEmpty() ?
                    !blackList.contains(bundleName) :
                    true;
        }
    }

    /**
     * isInLocalServerReuseEngineWhiteList
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isInLocalServerReuseEngineWhiteList(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 13589811)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    13589811);
        } else {
            List whiteList = (List) ConfigReporter.INSTANCE.get("MRNCommon.localServerReuseEngineWhiteList");
            // Guarded like the other whitelists. With the six-entry default,
            // "rn_group_mrn-gamevideo-tag" returns true, "" returns false because of the emptiness
            // check, and "rn_group_mrn" returns false since only whole entries match.
            return !TextUtils.isEmpty(bundleName) && whiteList != null && !whiteList.isEmpty() ?
                    whiteList.contains(bundleName) :
                    false;
        }
    }

    /**
     * isReactRunApplicationNotBlacklisted
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isReactRunApplicationNotBlacklisted(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 4716621)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    4716621);
        } else {
            List blackList = (List) ConfigReporter.INSTANCE.get("MRNCommon.reactRunApplicationCheckBlackList");
            // Same inversion as isHighSpeedReuseEngineAllowed: true unless the name is non-empty,
            // the list is non-empty, and the list contains the name exactly.
            return !TextUtils.isEmpty(bundleName) && blackList != null && !blackList.isEmpty() ?
                    !blackList.contains(bundleName) :
                    true;
        }
    }

    /**
     * isOnForegroundRunInMainThreadEnabled
     *
     * @return boolean
     */
    public final boolean isOnForegroundRunInMainThreadEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Returns the onForegroundRunInMainThread value unchanged, registered default false; the
        // accessor name simply mirrors the key.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 15328610) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 15328610) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.onForegroundRunInMainThread");
    }

    /**
     * isSwipeRefreshOnDetachTryCatchEnabled
     *
     * @return boolean
     */
    public final boolean isSwipeRefreshOnDetachTryCatchEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads swipeRefreshOnDetachTryCatch, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6810568) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6810568) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.swipeRefreshOnDetachTryCatch");
    }

    /**
     * isReactEditTextOnTouchTryCatchEnabled
     *
     * @return boolean
     */
    public final boolean isReactEditTextOnTouchTryCatchEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads reactEditTextOnTouchTryCatch, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 8452634) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 8452634) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.reactEditTextOnTouchTryCatch");
    }

    /**
     * isShouldReportErrorLimitAll
     *
     * @return boolean
     */
    public final boolean isShouldReportErrorLimitAll() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The key ends in upper-case ALL while the method name uses All; the string must match the
        // registration exactly. Default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 5409394) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5409394) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.shouldReportErrorLimitALL");
    }

    /**
     * isInShouldReportErrorLimitWhitelist
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isInShouldReportErrorLimitWhitelist(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9028011)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    9028011);
        } else {
            List whiteList = (List) ConfigReporter.INSTANCE.get("MRNCommon.shouldReportErrorLimitWhitelist");
            // Reads only the whitelist key; the shouldReportErrorLimitALL switch is not consulted
            // here, so callers that need both conditions must combine this with
            // isShouldReportErrorLimitAll themselves.
            return !TextUtils.isEmpty(bundleName) && whiteList != null && !whiteList.isEmpty() ?
                    whiteList.contains(bundleName) :
                    false;
        }
    }

    /**
     * isInSetSoftInputModeWhitelist
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isInSetSoftInputModeWhitelist(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 7285748)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    7285748);
        } else {
            List whiteList = (List) ConfigReporter.INSTANCE.get("MRNCommon.setSoftInputModeWhitelist");
            // Checks for a null or empty list but not for an empty name, so an empty or null
            // bundleName matches only if the list itself holds that value.
            return whiteList != null && !whiteList.isEmpty() ? whiteList.contains(bundleName) :
                    false;
        }
    }

    /**
     * isFixLauncherOptionExceptionResolveEnabled
     *
     * @return boolean
     */
    public final boolean isFixLauncherOptionExceptionResolveEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads fixLauncherOptionExceptionResolve, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 1727185) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 1727185) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.fixLauncherOptionExceptionResolve");
    }

    /**
     * isMainThreadSetPriorityEnabled
     *
     * @return boolean
     */
    public final boolean isMainThreadSetPriorityEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads mainThreadSetPriority, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 7019189) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7019189) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.mainThreadSetPriority");
    }

    /**
     * isFixMsiContextBundleNameEnabled
     *
     * @return boolean
     */
    public final boolean isFixMsiContextBundleNameEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads fixMsiContextBundleName, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 5591580) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5591580) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.fixMsiContextBundleName");
    }

    /**
     * shouldManualStopLoading
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean shouldManualStopLoading(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 1143542)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    1143542);
        } else if ((Boolean) ConfigReporter.INSTANCE.get(
                "MRNCommon.supportManualStopLoading")) {
            return true;
        } else {
            // Reached only with the switch off. The null default list gives false; otherwise the
            // name must be non-empty and present. Example: whitelist ["a"], switch off: "a" is
            // true, "" and "b" are false.
            List whiteList = (List) ConfigReporter.INSTANCE.get("MRNCommon.manualStopLoadingWhiteList");
            return whiteList != null && !TextUtils.isEmpty(
                    bundleName) && whiteList.contains(bundleName);
        }
    }

    /**
     * isFadeAnimFromTranslucentEnabled
     *
     * @return boolean
     */
    public final boolean isFadeAnimFromTranslucentEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFadeAnimFromTranslucent, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 13153436) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 13153436) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFadeAnimFromTranslucent");
    }

    /**
     * isSoftInputModeUnSpecifiedFixApplicable
     *
     * @param bundleName bundleName
     * @param isStandardContainer isStandardContainer
     * @return boolean
     */
    public final boolean isSoftInputModeUnSpecifiedFixApplicable(String bundleName,
            boolean isStandardContainer) {
        // The boolean argument is packed as a byte, 1 for true and 0 for false, so the argument
        // array holds only object values for the patch dispatch.
        Object[] objects = new Object[]{bundleName, isStandardContainer ?
                (byte) 1 :
                (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 5788883)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    5788883);
        } else {
            // Master switch unboxed directly from softInputModeUnSpecifiedFix, registered default
            // true.
            boolean enableSoftInputModeUnSpecifiedFix = (Boolean) ConfigReporter.INSTANCE.get(
                    "MRNCommon.softInputModeUnSpecifiedFix");
            // Switch off returns false regardless of container type or bundle name.
            if (!enableSoftInputModeUnSpecifiedFix) {
                return false;
            } else if (isStandardContainer) {
                return true;
            } else {
                // The whitelist is cast to ArrayList, matching its raw ArrayList registration;
                // another List implementation stored under this key would throw here.
                List whiteList = (ArrayList) ConfigReporter.INSTANCE.get(
                        "MRNCommon.softInputModeUnSpecifiedFixWhiteList");
                // Non-standard containers need an exact match. Example: switch on,
                // isStandardContainer false, whitelist ["a"]: "a" gives true, "b" gives false, and
                // a null list gives false.
                return whiteList != null && whiteList.contains(bundleName);
            }
        }
    }

    /**
     * isOverflowViewResponseOnTouchApplicable
     *
     * @param bundleName bundleName
     * @return boolean
     */
    public final boolean isOverflowViewResponseOnTouchApplicable(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9079614)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    9079614);
        } else {
            // Global switch unboxed from enableOverflowViewResponseOnTouch, registered default
            // false.
            boolean overflowViewResponseOnTouch = (Boolean) ConfigReporter.INSTANCE.get(
                    "MRNCommon.enableOverflowViewResponseOnTouch");
            if (overflowViewResponseOnTouch) {
                // With the global switch on, every bundle qualifies and the whitelist is never
                // read.
                return true;
            } else {
                List whiteList = (ArrayList) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableOverflowViewResponseOnTouchWhiteList");
                // Fallback to the ArrayList whitelist; a null list or a missing name gives false.
                // There is no emptiness check on bundleName, so null is passed to contains as is.
                return whiteList != null && whiteList.contains(bundleName);
            }
        }
    }

    /**
     * isDisableSetMsiThreadEnabled
     *
     * @return boolean
     */
    public final boolean isDisableSetMsiThreadEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Inverted polarity: true means the disableSetMsiThread switch is set; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6833804) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6833804) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.disableSetMsiThread");
    }

    /**
     * isCheckUpdateWithBundleIDsEnabled
     *
     * @return boolean
     */
    public final boolean isCheckUpdateWithBundleIDsEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableCheckUpdateWithBundleIDs, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 15821100) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 15821100) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableCheckUpdateWithBundleIDs");
    }

    /**
     * isFixOverScrollEnabled
     *
     * @return boolean
     */
    public final boolean isFixOverScrollEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixOverScroll, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 15777195) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 15777195) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixOverScroll");
    }

    /**
     * isReportGlobalPackagesEnabled
     *
     * @return boolean
     */
    public final boolean isReportGlobalPackagesEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableReportGlobalPackages, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 2027101) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2027101) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableReportGlobalPackages");
    }

    /**
     * getCustomFontRegisterSampleRate
     *
     * @return int
     */
    public final int getCustomFontRegisterSampleRate() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Unboxes the Integer for customFontRegisterSampleRate, registered default 100. Unlike
        // getMsiApiStatisticTimeout there is no fallback, so zero or negative values reach the
        // caller unchanged.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6235195) ?
                (Integer) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6235195) :
                (Integer) ConfigReporter.INSTANCE.get(
                        "MRNCommon.customFontRegisterSampleRate");
    }

    /**
     * isFixFontRegisterFailEnabled
     *
     * @return boolean
     */
    public final boolean isFixFontRegisterFailEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads fixFontRegisterFail, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 701348) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 701348) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.fixFontRegisterFail");
    }

    /**
     * isMapiBinReportEnabled
     *
     * @return boolean
     */
    public final boolean isMapiBinReportEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableMapiBinReport, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 7539147) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7539147) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableMapiBinReport");
    }

    /**
     * isFixMsiFileEnabled
     *
     * @return boolean
     */
    public final boolean isFixMsiFileEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixMsiFile, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6549224) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6549224) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableFixMsiFile");
    }

    /**
     * isFixPageViewIdSwitchEnabled
     *
     * @return boolean
     */
    public final boolean isFixPageViewIdSwitchEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads fixPageViewIdSwitch, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 5529310) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5529310) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.fixPageViewIdSwitch");
    }

    /**
     * isRequestReturnErrorBodyEnabled
     *
     * @return boolean
     */
    public final boolean isRequestReturnErrorBodyEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableRequestReturnErrorBody, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 8069566) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 8069566) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableRequestReturnErrorBody");
    }

    /**
     * getPullSlidePageSpecialPhoneModels
     *
     * @return List
     */
    public final List<String> getPullSlidePageSpecialPhoneModels() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Returns the stored list cast to List with no null check or copy in this method; its
        // registered default is an empty ArrayList and the element type is unchecked because of
        // the raw registration.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 10594834) ?
                (List) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10594834) :
                (List) ConfigReporter.INSTANCE.get(
                        "MRNCommon.pullSlidePageSpecialPhoneModel");
    }

    /**
     * isAnnotationThrowExceptionEnabled
     *
     * @return boolean
     */
    public final boolean isAnnotationThrowExceptionEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableAnnotationThrowException, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 12313995) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 12313995) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableAnnotationThrowException");
    }

    /**
     * isOptNavigationBarHeightEnabled
     *
     * @return boolean
     */
    public final boolean isOptNavigationBarHeightEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableOptNavigationBarHeight, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 9938799) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9938799) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableOptNavigationBarHeight");
    }

    /**
     * isFixTextViewMeasureEnabled
     *
     * @return boolean
     */
    public final boolean isFixTextViewMeasureEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixTextViewMeasure, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 800645) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 800645) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixTextViewMeasure");
    }

    /**
     * isFixOnCreateCrashV1Enabled
     *
     * @return boolean
     */
    public final boolean isFixOnCreateCrashV1Enabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixOnCreateCrashV1, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 5457344) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5457344) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixOnCreateCrashV1");
    }

    /**
     * isPageLoadFailedReportDisabled
     *
     * @return boolean
     */
    public final boolean isPageLoadFailedReportDisabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Inverted polarity: true means disablePageLoadFailedReport is set; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 1055356) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 1055356) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.disablePageLoadFailedReport");
    }

    /**
     * isColorTagDisabled
     *
     * @return boolean
     */
    public final boolean isColorTagDisabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Inverted polarity: true means disableColorTag is set; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 14755347) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 14755347) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.disableColorTag");
    }

    /**
     * isFixKeyboardDismissModeEnabled
     *
     * @return boolean
     */
    public final boolean isFixKeyboardDismissModeEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixKeyboardDismissMode, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 3440335) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3440335) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixKeyboardDismissMode");
    }

    /**
     * isRequestDataTypeFallbackEnabled
     *
     * @return boolean
     */
    public final boolean isRequestDataTypeFallbackEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads requestDataTypeFallback, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 2256976) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2256976) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.requestDataTypeFallback");
    }

    /**
     * isFixLineBreakWidthPercentEnabled
     *
     * @return boolean
     */
    public final boolean isFixLineBreakWidthPercentEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixLineBreakWidthPercent, default true; independent of the width-zero switch
        // read by the next accessor.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 3143444) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3143444) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixLineBreakWidthPercent");
    }

    /**
     * isFixLineBreakWidthZeroEnabled
     *
     * @return boolean
     */
    public final boolean isFixLineBreakWidthZeroEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixLineBreakWidthZero, default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 12216547) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 12216547) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixLineBreakWidthZero");
    }

    /**
     * isFixScrollViewHorizontalScrollEnabled
     *
     * @return boolean
     */
    public final boolean isFixScrollViewHorizontalScrollEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixScrollViewHorizontalScroll, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6362787) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6362787) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixScrollViewHorizontalScroll");
    }

    /**
     * isNewLineBreakEnabled
     *
     * @return boolean
     */
    public final boolean isNewLineBreakEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableNewLineBreak, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 12840103) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 12840103) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableNewLineBreak");
    }

    /**
     * isDynamicContentTrackV2Enabled
     *
     * @return boolean
     */
    public final boolean isDynamicContentTrackV2Enabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The key dynamicContentTrackV2 has no enable prefix, unlike the method name; default
        // true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 20095) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 20095) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.dynamicContentTrackV2");
    }

    /**
     * isFixEventDispatchAnrEnabled
     *
     * @return boolean
     */
    public final boolean isFixEventDispatchAnrEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Key ends in upper-case ANR while the method name uses Anr; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 8514442) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 8514442) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixEventDispatchANR");
    }

    /**
     * isJsErrorReportLimited
     *
     * @param bundleVersion bundleVersion
     * @return boolean
     */
    public final boolean isJsErrorReportLimited(String bundleVersion) {
        Object[] objects = new Object[]{bundleVersion};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The single text argument is the only input to the dispatch; an empty one is answered
        // before any list is read.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 7023564)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    7023564);
        } else if (TextUtils.isEmpty(bundleVersion)) {
            return false;
        } else {
            List whiteList = (List) ConfigReporter.INSTANCE.get(
                    "MRNCommon.limitReportJSErrorList");
            // Null or empty list falls through to false. Each element is cast to String by the
            // enhanced for, so the list must hold only strings.
            if (whiteList != null && whiteList.size() > 0) {
                // limited when the text contains any non-empty entry of the list
                for (String entry : (List<String>) whiteList) {
                    // Empty entries are skipped because every string contains "", which would
                    // otherwise make one blank entry match every input. Example: list ["1.2"] with
                    // input "1.2.3" gives true, with "2.0" gives false.
                    if (!TextUtils.isEmpty(entry) && bundleVersion.contains(entry)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * isLogNodeOpEnabled
     *
     * @return boolean
     */
    public final boolean isLogNodeOpEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableLogNodeOP, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 10713924) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10713924) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableLogNodeOP");
    }

    /**
     * isFullTrackEnabled
     *
     * @return boolean
     */
    public final boolean isFullTrackEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFullTrack, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6946042) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6946042) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableFullTrack");
    }

    /**
     * isRenderTimesEnabled
     *
     * @return boolean
     */
    public final boolean isRenderTimesEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableRenderTimes, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 4580362) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 4580362) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableRenderTimes");
    }

    /**
     * isRealBundleSizeEnabled
     *
     * @return boolean
     */
    public final boolean isRealBundleSizeEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableRealBundleSize, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 4134724) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 4134724) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableRealBundleSize");
    }

    /**
     * isUseMixedArrangementEnabled
     *
     * @return boolean
     */
    public final boolean isUseMixedArrangementEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableUseMixedArrangement, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 16096176) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 16096176) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableUseMixedArrangement");
    }

    /**
     * isGenerateViewIdEnabled
     *
     * @return boolean
     */
    public final boolean isGenerateViewIdEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableGenerateViewId, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 9218302) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9218302) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableGenerateViewId");
    }

    /**
     * isFragmentStopLoadingEnabled
     *
     * @return boolean
     */
    public final boolean isFragmentStopLoadingEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFragmentStopLoading, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 2852419) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2852419) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFragmentStopLoading");
    }

    /**
     * getTransStatusBarNewConfigBundle
     *
     * @param bundleName bundleName
     * @return Map
     */
    public final Map<String, Boolean> getTransStatusBarNewConfigBundle(String bundleName) {
        Object[] objects = new Object[]{bundleName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2047321)) {
            return (Map) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2047321);
        } else if (TextUtils.isEmpty(bundleName)) {
            return null;
        } else {
            // Returns the whole stored map; bundleName only gates the call and is not used to pick
            // an entry, so the caller does the lookup. With the null default this is null until a
            // map is supplied.
            return (Map) ConfigReporter.INSTANCE.get(
                    "MRNCommon.transStatusBarNewConfigBundle");
        }
    }

    /**
     * getTransStatusBarNewConfigPage
     *
     * @param pageName pageName
     * @return Map
     */
    public final Map<String, Boolean> getTransStatusBarNewConfigPage(String pageName) {
        Object[] objects = new Object[]{pageName};
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 841051)) {
            return (Map) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 841051);
        } else if (TextUtils.isEmpty(pageName)) {
            // Empty or null page name gives null without touching ConfigReporter.
            return null;
        } else {
            // Like the bundle variant, pageName is not used as a map key here; the full page-level
            // map, or null, goes back to the caller.
            return (Map) ConfigReporter.INSTANCE.get(
                    "MRNCommon.transStatusBarNewConfigPage");
        }
    }

    /**
     * isHalfRcfEnabled
     *
     * @return boolean
     */
    public final boolean isHalfRcfEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableHalfRcf, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 16318659) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 16318659) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableHalfRcf");
    }

    /**
     * isReportFFPToMsiEnabled
     *
     * @return boolean
     */
    public final boolean isReportFFPToMsiEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableReportFFPToMsi, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 15225960) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 15225960) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableReportFFPToMsi");
    }

    /**
     * getMsiApiStatisticTimeout
     *
     * @return int
     */
    public final int getMsiApiStatisticTimeout() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 7396812)) {
            return (Integer) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    7396812);
        } else {
            // The key begins with get (getMsiAPIStatisticTimeout) and is an int registration; the
            // Integer is unboxed directly.
            int hornTime = (Integer) ConfigReporter.INSTANCE.get(
                    "MRNCommon.getMsiAPIStatisticTimeout");
            // Non-positive values fall back to 2000. Example: 1500 gives 1500, 0 gives 2000, -5
            // gives 2000.
            return hornTime > 0 ? hornTime : 2000;
        }
    }

    /**
     * isMrnRouterOptEnabled
     *
     * @return boolean
     */
    public final boolean isMrnRouterOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableMRNRouterOpt, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 720087) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 720087) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableMRNRouterOpt");
    }

    /**
     * isBottomSheetCollapsedOnly
     *
     * @return boolean
     */
    public final boolean isBottomSheetCollapsedOnly() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The key is enableBottomSheetCollapsedOnly even though the method name lacks Enabled;
        // default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 5314017) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5314017) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableBottomSheetCollapsedOnly");
    }

    /**
     * isRollbackMsiVideoInjectEventEnabled
     *
     * @return boolean
     */
    public final boolean isRollbackMsiVideoInjectEventEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads rollbackMSIVideoInjectEvent; a true value means the rollback switch is set.
        // Default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 747365) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 747365) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.rollbackMSIVideoInjectEvent");
    }

    /**
     * isPreloadPauseControlEnabled
     *
     * @return boolean
     */
    public final boolean isPreloadPauseControlEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enablePreloadPauseControl, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 4839883) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 4839883) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enablePreloadPauseControl");
    }

    /**
     * isMemoryLeakFixEnabled
     *
     * @return boolean
     */
    public final boolean isMemoryLeakFixEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableMemoryLeakFix, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 7130940) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7130940) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableMemoryLeakFix");
    }

    /**
     * isNestToStandardEnabled
     *
     * @return boolean
     */
    public final boolean isNestToStandardEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableNestToStandard, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 11620922) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 11620922) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableNestToStandard");
    }

    /**
     * isRfCustomTagEnabled
     *
     * @return boolean
     */
    public final boolean isRfCustomTagEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The key is spelled enableRFCustomTage; the method name differs, and the string must stay
        // as registered. Default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 11503803) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 11503803) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableRFCustomTage");
    }

    /**
     * isUploadJsInfoEnabled
     *
     * @return boolean
     */
    public final boolean isUploadJsInfoEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableUploadJSInfo, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 16449191) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 16449191) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableUploadJSInfo");
    }

    /**
     * isFontRegisterFailReportDisabled
     *
     * @return boolean
     */
    public final boolean isFontRegisterFailReportDisabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Inverted polarity: true means disableFontRegisterFailReport is set; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 3550840) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3550840) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.disableFontRegisterFailReport");
    }

    /**
     * isBundleRollbackReportV2Enabled
     *
     * @return boolean
     */
    public final boolean isBundleRollbackReportV2Enabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableBundleRollbackReportV2, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 7288003) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7288003) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableBundleRollbackReportV2");
    }

    /**
     * isInvokeComponentInRctUiQueueEnabled
     *
     * @return boolean
     */
    public final boolean isInvokeComponentInRctUiQueueEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The key uses RCTUIQueue in upper case while the method name uses RctUiQueue; default
        // false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 8505543) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 8505543) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableInvokeComponentInRCTUIQueue");
    }

    /**
     * isFixMsiDispatchEventEnabled
     *
     * @return boolean
     */
    public final boolean isFixMsiDispatchEventEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Key spells MSI in upper case; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 7668917) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7668917) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixMSIDispatchEvent");
    }

    /**
     * isFixCodeCacheCrashEnabled
     *
     * @return boolean
     */
    public final boolean isFixCodeCacheCrashEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixCodeCacheCrash, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 10832005) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10832005) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixCodeCacheCrash");
    }

    /**
     * isFixNetworkPromiseCrashEnabled
     *
     * @return boolean
     */
    public final boolean isFixNetworkPromiseCrashEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The key spells NetWork with a capital W, unlike the method name; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 13220113) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 13220113) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixNetWorkPromiseCrash");
    }

    /**
     * isFixReactGroupAddViewCrashEnabled
     *
     * @return boolean
     */
    public final boolean isFixReactGroupAddViewCrashEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixReactGroupAddViewCrash, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 11421132) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 11421132) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixReactGroupAddViewCrash");
    }

    /**
     * isStandardCloseForModalEnabled
     *
     * @return boolean
     */
    public final boolean isStandardCloseForModalEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableStandardCloseForModal, default false; independent of the bottom-sheet switch
        // read next.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 8479614) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 8479614) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableStandardCloseForModal");
    }

    /**
     * isStandardCloseForBottomSheetViewEnabled
     *
     * @return boolean
     */
    public final boolean isStandardCloseForBottomSheetViewEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableStandardCloseForBottomSheetView, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 16517093) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 16517093) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableStandardCloseForBottomSheetView");
    }

    /**
     * isRichTextNewFeaturesEnabled
     *
     * @return boolean
     */
    public final boolean isRichTextNewFeaturesEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableRichTextNewFeatures, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6418543) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6418543) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableRichTextNewFeatures");
    }

    /**
     * isFixScrollViewMaxOffsetEnabled
     *
     * @return boolean
     */
    public final boolean isFixScrollViewMaxOffsetEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixScrollViewMaxOffset, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 4406226) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 4406226) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixScrollViewMaxOffset");
    }

    /**
     * isPageStartupFetchBundleOptEnabled
     *
     * @return boolean
     */
    public final boolean isPageStartupFetchBundleOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // One of five separate page-startup switches, each read by its own accessor with no
        // combination; this one is enablePageStartupFetchBundleOpt, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 10503770) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10503770) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enablePageStartupFetchBundleOpt");
    }

    /**
     * isPageStartupLoadBundleOptEnabled
     *
     * @return boolean
     */
    public final boolean isPageStartupLoadBundleOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enablePageStartupLoadBundleOpt, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 13139006) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 13139006) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enablePageStartupLoadBundleOpt");
    }

    /**
     * isPageStartupCipOptEnabled
     *
     * @return boolean
     */
    public final boolean isPageStartupCipOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Key spells CIP in upper case; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 469033) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 469033) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enablePageStartupCIPOpt");
    }

    /**
     * isPageStartUpLogAsyncEnabled
     *
     * @return boolean
     */
    public final boolean isPageStartUpLogAsyncEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The key writes StartUp with a capital U, unlike the other page-startup keys; default
        // false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 9814676) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9814676) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enablePageStartUpLogAsync");
    }

    /**
     * isPageStartupMsiPreRequestOptEnabled
     *
     * @return boolean
     */
    public final boolean isPageStartupMsiPreRequestOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enablePageStartupMSIPreRequestOpt, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 2937941) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2937941) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enablePageStartupMSIPreRequestOpt");
    }

    /**
     * isAutomatorEnabled
     *
     * @return boolean
     */
    public final boolean isAutomatorEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableAutomator, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 2561458) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2561458) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableAutomator");
    }

    /**
     * isMrnBundleCompanionEnabled
     *
     * @return boolean
     */
    public final boolean isMrnBundleCompanionEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableMRNBundleCompanion, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 1034391) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 1034391) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableMRNBundleCompanion");
    }

    /**
     * isFixWhiteScreenCrashEnabled
     *
     * @return boolean
     */
    public final boolean isFixWhiteScreenCrashEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixWhiteScreenCrash, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6928902) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6928902) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableFixWhiteScreenCrash");
    }

    /**
     * isMrnCrashActivityLifeCycleOptEnabled
     *
     * @return boolean
     */
    public final boolean isMrnCrashActivityLifeCycleOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableMRNCrashActivityLifeCycleOpt, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 8518013) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 8518013) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableMRNCrashActivityLifeCycleOpt");
    }

    /**
     * isL9BrEnabled
     *
     * @return boolean
     */
    public final boolean isL9BrEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableL9BR, default false; the method name changes only the case.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 2665457) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2665457) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableL9BR");
    }

    /**
     * isLocalCacheOptEnabled
     *
     * @return boolean
     */
    public final boolean isLocalCacheOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The key word order is enableOptLocalCache, reversed from the method name; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 3994411) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3994411) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableOptLocalCache");
    }

    /**
     * isI18nConfigOptEnabled
     *
     * @return boolean
     */
    public final boolean isI18nConfigOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // The key is enableOptGetI18nConfig, worded differently from the method name; default
        // false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 11051592) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 11051592) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableOptGetI18nConfig");
    }

    /**
     * isExternalActivityOptEnabled
     *
     * @return boolean
     */
    public final boolean isExternalActivityOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableExternalActivityOpt, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6893727) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6893727) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableExternalActivityOpt");
    }

    /**
     * isPreloadBundleOptEnabled
     *
     * @return boolean
     */
    public final boolean isPreloadBundleOptEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enablePreloadBundleOpt, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 6994891) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 6994891) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enablePreloadBundleOpt");
    }

    /**
     * isAddIdentifyKeyEnabled
     *
     * @return boolean
     */
    public final boolean isAddIdentifyKeyEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableAddIdentifyKey, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 7838149) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7838149) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableAddIdentifyKey");
    }

    /**
     * isMrnLogSampleEnabled
     *
     * @return boolean
     */
    public final boolean isMrnLogSampleEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Switch paired with getMrnLogSampleRate; the two are read independently, so a caller
        // applying the rate must check this switch itself. Default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 7743278) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7743278) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableMRNLogSample");
    }

    /**
     * getMrnLogSampleRate
     *
     * @return int
     */
    public final int getMrnLogSampleRate() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Unboxes mrnLogSampleRate, registered default 10; no clamping, so values outside 0 to 100
        // reach the caller unchanged.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 3171287) ?
                (Integer) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3171287) :
                (Integer) ConfigReporter.INSTANCE.get("MRNCommon.mrnLogSampleRate");
    }

    /**
     * isFixScrollViewOnModalDisabled
     *
     * @return boolean
     */
    public final boolean isFixScrollViewOnModalDisabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Inverted polarity: true means disableFixScrollViewOnModal is set; default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 5546771) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5546771) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.disableFixScrollViewOnModal");
    }

    /**
     * isFixLogOomEnabled
     *
     * @return boolean
     */
    public final boolean isFixLogOomEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixLogOOM, registered with default true.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 10807449) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10807449) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableFixLogOOM");
    }

    /**
     * isMarkViewKeyEnabled
     *
     * @return boolean
     */
    public final boolean isMarkViewKeyEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableMarkViewKey, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 14367142) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 14367142) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableMarkViewKey");
    }

    /**
     * isUnifiedErrorPageEnabled
     *
     * @return boolean
     */
    public final boolean isUnifiedErrorPageEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableUnifiedErrorPage, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 2220005) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2220005) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableUnifiedErrorPage");
    }

    /**
     * isFixReactNestedScrollViewScrollToEnabled
     *
     * @return boolean
     */
    public final boolean isFixReactNestedScrollViewScrollToEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixReactNestedScrollViewScrollTo, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 13904926) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 13904926) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixReactNestedScrollViewScrollTo");
    }

    /**
     * isFixWordWrappingEnabled
     *
     * @return boolean
     */
    public final boolean isFixWordWrappingEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixWordWrapping, default false.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 5843100) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5843100) :
                (Boolean) ConfigReporter.INSTANCE.get("MRNCommon.enableFixWordWrapping");
    }

    /**
     * isFixListContainerCrashEnabled
     *
     * @return boolean
     */
    public final boolean isFixListContainerCrashEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonConfig2.changeQuickRedirect;
        // Reads enableFixListContainerCrash, registered with default true; it is the last key
        // registered in the constructor.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, 10935226) ?
                (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10935226) :
                (Boolean) ConfigReporter.INSTANCE.get(
                        "MRNCommon.enableFixListContainerCrash");
    }

}
