/*
 * Registers the white-screen detection settings with ConfigReporter and reads them back through
 * static getters. Loading the class builds INSTANCE, whose constructor registers every key with
 * its type, default and description before any getter can run. All registrations share one options
 * object from buildDefaultConfig, and register picks which config name the keys belong to from the
 * current environment. Each getter fetches its key from ConfigReporter.INSTANCE and casts it to
 * the type it was registered with.
 */
package com.meituan.android.mrn.config.horn;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;
import java.util.List;

public final class MRNWhiteScreenConfig {

    /**
     * Built during class initialization, so calling any static getter first runs the constructor
     * and registers all keys.
     */
    public static final MRNWhiteScreenConfig INSTANCE = new MRNWhiteScreenConfig();

    /**
     * Fixed at 1; nothing in this class reads it.
     */
    public static int getVersion() {
        return 1;
    }

    /**
     * Starts from ValueRegistry defaults and changes two fields. Caching is turned off when the
     * optimize flag in CommonConfig2 is on, and the label is emptied in the group channel
     * environment.
     */
    private RegistryOptions buildDefaultConfig() {
        RegistryOptions options = ValueRegistry.defaultOptions();
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            options.cacheEnabled = false;
        }
        String curEnv = EnvironmentManager.getInstance().getEnvironment();
        if (ChannelConstants.groupChannel.equals(curEnv)) {
            options.label = "";
        }
        return options;
    }

    public MRNWhiteScreenConfig() {
        // One options object is built once and passed to every registration, so all keys get the
        // same cache and label settings.
        RegistryOptions options = buildDefaultConfig();
        register("mrnWhiteScreen.enable", Boolean.class, false, "白屏统计总开关", options);
        register("mrnWhiteScreen.detectionTimeout", Integer.class, 5000, "页面启动多久检测(毫秒)", options);
        // A TypeToken subclass keeps the generic List<String> type, which a plain class literal
        // would lose.
        register("mrnWhiteScreen.bundleBlackList", new TypeToken<List<String>>() {
        }.getType(), null, "bundleName黑名单", options);
        register("mrnWhiteScreen.useDrawingCache", Boolean.class, false, "是否使用drawingCache截图", options);
        register("mrnWhiteScreen.screenshotScale", Float.class, 2f, "截图缩放比例", options);
        register("mrnWhiteScreen.isPagePVBabelRT", Boolean.class, true, "页面PV是否实时上报", options);
        register("mrnWhiteScreen.isReportNoWhiteScreen", Boolean.class, true, "是否上报非白屏数据", options);
        register("mrnWhiteScreen.isReportCancelData", Boolean.class, false, "是否上报取消检测埋点", options);
        register("mrnWhiteScreen.pageBlackList", new TypeToken<List<String>>() {
        }.getType(), null, "pageName黑名单", options);
        register("mrnWhiteScreen.enableFilterErrorView", Boolean.class, true, "白屏检测过滤Loading和兜底视图", options);
    }

    /**
     * Reports one key under a config name chosen by environment. The nova and waimai channels use
     * "mrn_white_screen_config_new_android", and every other environment uses
     * "mrn_white_screen_config_android".
     */
    private void register(String key, Type type, Object defaultValue, String description, RegistryOptions options) {
        String curEnv = EnvironmentManager.getInstance().getEnvironment();
        if (ChannelConstants.novaChannel.equals(curEnv) || ChannelConstants.waimaiChannel.equals(curEnv)) {
            ConfigReporter.report(key, type, defaultValue, "mrn_white_screen_config_new_android", description, options);
        } else {
            ConfigReporter.report(key, type, defaultValue, "mrn_white_screen_config_android", description, options);
        }
    }

    /**
     * 白屏统计总开关
     * <p>
     * 默认值：false
     */
    public static boolean isEnabled() {
        return (Boolean) ConfigReporter.INSTANCE.get("mrnWhiteScreen.enable");
    }

    /**
     * 是否使用drawingCache截图
     * <p>
     * 默认值：false
     */
    public static boolean isUseDrawingCache(){
        return (Boolean) ConfigReporter.INSTANCE.get("mrnWhiteScreen.useDrawingCache");
    }

    /**
     * 页面启动多久检测(毫秒)
     * <p>
     * 默认值：5000
     */
    public static int getDetectionTimeout() {
        return (Integer) ConfigReporter.INSTANCE.get("mrnWhiteScreen.detectionTimeout");
    }

    /**
     * bundleName黑名单
     * <p>
     * 默认值：null
     *
     * @param bundleName bundleName
     */
    public static boolean isBundleInBlackList(String bundleName) {
        // The blacklist is registered with a null default, so a missing list means no bundle is
        // blacklisted.
        List<?> blackList = (List<?>) ConfigReporter.INSTANCE.get("mrnWhiteScreen.bundleBlackList");
        if (blackList != null) {
            return blackList.contains(bundleName);
        }
        return false;
    }

    /**
     * 截图缩放比例
     * <p>
     * 默认值：2
     */
    public static float getScreenshotScale(){
        return (Float) ConfigReporter.INSTANCE.get("mrnWhiteScreen.screenshotScale");
    }

    /**
     * 页面PV是否实时上报
     * <p>
     * 默认值：true
     */
    public static boolean isPagePVBabelRT(){
        return (Boolean) ConfigReporter.INSTANCE.get("mrnWhiteScreen.isPagePVBabelRT");
    }

    /**
     * 是否上报非白屏数据
     * <p>
     * 默认值：true
     */
    public static boolean isReportNoWhiteScreen(){
        return (Boolean) ConfigReporter.INSTANCE.get("mrnWhiteScreen.isReportNoWhiteScreen");
    }

    /**
     * 是否上报取消检测埋点
     * <p>
     * 默认值：false
     */
    public static boolean isReportCancelData(){
        return (Boolean) ConfigReporter.INSTANCE.get("mrnWhiteScreen.isReportCancelData");
    }

    /**
     * pageName黑名单
     * <p>
     * 默认值：null
     *
     * @param pageName pageName
     */
    public static boolean isPageInBlackList(String pageName) {
        // Works the same way as the bundle check, but on the page-name list.
        List<?> blackList = (List<?>) ConfigReporter.INSTANCE.get("mrnWhiteScreen.pageBlackList");
        if (blackList != null) {
            return blackList.contains(pageName);
        }
        return false;
    }

    /**
     * 白屏检测过滤Loading和兜底视图
     * <p>
     * 默认值：true
     */
    public static boolean isEnableFilterErrorView(){
        return (Boolean) ConfigReporter.INSTANCE.get("mrnWhiteScreen.enableFilterErrorView");
    }
}
