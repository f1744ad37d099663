/*
 * Resolves, for an Activity plus an optional page object or fragment, the page name, tech stack,
 * nickname, business name and tag maps used when reporting metrics. Name lookups try the provider
 * interfaces the activity implements in a fixed order and fall back to the runtime class name. Tag
 * lookups copy a provider's extras, merge the per-activity module tags stored by
 * cacheBizModuleTags, and add the intent's data URI. getPageTechStack collapses several raw
 * StringProvider values into msc, and the nickname and biz-name methods then choose tag keys per
 * stack. Two static fields hold shared state: the weakly keyed module-tag cache and the cached app
 * run state.
 */
package com.meituan.metrics.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dianping.networklog.Logan;
import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.MetricsFFPProvider;
import com.meituan.metrics.NameProvider;
import com.meituan.metrics.ExtraProvider;
import com.meituan.metrics.StringProvider;
import com.meituan.metrics.ClassProvider;
import com.meituan.metrics.Switchable;
import com.meituan.metrics.TagProvider;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.lifecycle.AppLifecycle;
import com.meituan.metrics.lifecycle.MSCPageRouteManager;
import com.meituan.metrics.provider.ReporterClassProvider;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class PageTagUtils {

    /**
     * Integer.MAX_VALUE means the run state has not been computed yet; getAppRunState replaces it
     * with 0 or 1 once and returns the stored value afterwards.
     */
    public static int sAppState = Integer.MAX_VALUE;

    /**
     * Activities are held as weak keys, so an entry goes away once its activity is garbage
     * collected. Each value maps a bizName to the tags map passed to cacheBizModuleTags, and
     * getBizModuleCustomTags reads it back.
     */
    public static final WeakHashMap<Activity, Map<String, Object>> mBizModuleTags = new WeakHashMap<>();

    /**
     * 获取页面Name，如果没有配置应该要有容错机制，返回页面类名
     */
    public static String getPageName(@NonNull Activity context) {
        // The "" default is returned only for a null activity, so a non-null activity always
        // yields a provider name or a class name.
        return getPageNameOrDefault(context, "");
    }

    public static String getPageNameOrDefault(@Nullable Activity context, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        // Lookup order is ClassProvider target class, then a non-empty NameProvider name, then
        // ReporterClassProvider class, then the activity's own class. For example, an activity
        // whose NameProvider returns "" and that implements nothing else yields its own class
        // name.
        if (context instanceof ClassProvider) {
            Class page = ((ClassProvider) context).getTargetClass();
            if (page != null) {
                return page.getName();
            }
        }
        if (context instanceof NameProvider) {
            String pageName = ((NameProvider) context).getName();
            if (!TextUtils.isEmpty(pageName)) {
                return pageName;
            }
        }
        if (context instanceof ReporterClassProvider) {
            Class page = ((ReporterClassProvider) context).getReporterClass();
            if (page != null) {
                return page.getName();
            }
        }
        return context.getClass().getName();
    }

    @Nullable
    public static String getPageNameWithFallback(@Nullable Activity activity) {
        Object pageObject;
        String pageName;

        // The page object may be null, for example when AppLifecycle has none registered for this
        // activity.
        pageObject = AppLifecycle.getInstance().findPageObject(activity);

        // 特例处理：mrn 技术栈的页面
        if (activity instanceof StringProvider
                && TextUtils.equals(((StringProvider) activity).getValue(), "mrn")) {
            // pageObject 为 null 时不采集
            if (pageObject == null) {
                return null;
            }
        }

        // A NameProvider page object's name is used even when it is null or empty; in every other
        // case the name comes from the first NameProvider fragment, or is null.
        if (pageObject != null && pageObject instanceof NameProvider) {
            pageName = ((NameProvider) pageObject).getName();
        } else {
            pageName = getFragmentPageName(activity);
        }

        return pageName;
    }

    @Nullable
    private static String getFragmentPageName(@Nullable Activity activity) {
        String pageName = null;
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments =
                    ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            if (fragments == null) {
                return null;
            }
            // Fragments are checked in getFragments order, and only the first one implementing
            // NameProvider is used, even if its name is null.
            for (Fragment item : fragments) {
                if (item instanceof NameProvider) {
                    pageName = ((NameProvider) item).getName();
                    break;
                }
            }
        }
        return pageName;
    }

    public static boolean isKnbWebViewActivity(@Nullable Activity activity) {
        try {
            // The class is looked up by name on every call, so this code needs no compile-time
            // dependency on it; when it is absent, the exception is logged and the result is
            // false.
            Class<?> klass = Class.forName("com.sankuai.titans.adapter.mtapp.KNBWebViewActivity");
            if (klass.isInstance(activity)) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            XLog.d("RCF_F", "AppUtils.getTechStack", e);
        }
        return false;
    }

    @NonNull
    public static String getPageTechStack(@Nullable Activity activity, Object pageObject) {
        // The KNB check wins over any provider value. Raw values map as follows: null or ""
        // becomes "native"; "react-native", "mp-native" and "mp-webview" become "msc"; anything
        // else, such as "mrn" or "mach", is returned unchanged.
        if (isKnbWebViewActivity(activity)) {
            return TechStackConstants.VALUE_KNB;
        }
        String techStack = getTechStack(activity, pageObject);
        if (TextUtils.isEmpty(techStack)) return TechStackConstants.VALUE_NATIVE;
        if (techStack.equals(TechStackConstants.VALUE_RN)
                || techStack.equals(TechStackConstants.VALUE_MP_NATIVE)
                || techStack.equals(TechStackConstants.VALUE_MP_WEBVIEW)) {
            return TechStackConstants.VALUE_MSC;
        }
        return techStack;
    }

    @Nullable
    private static String getActivityTechStack(@Nullable Activity activity) {
        String tech = null;
        if (activity instanceof StringProvider) {
            tech = ((StringProvider) activity).getValue();
        }
        return tech;
    }

    @Nullable
    public static String getPageNameOrClass(@Nullable Activity context, String defaultValue) {
        if (context == null) {
            return defaultValue;
        } else if (context instanceof NameProvider) {
            return ((NameProvider) context).getName();
        } else {
            return context.getClass().getName();
        }
    }

    /**
     * 获取Activity中Js注入的Extras信息
     */
    @Nullable
    public static Map<String, Object> getJsTagsFromActivity(@Nullable Activity activity, String type) {
        // Returns null for a null activity, an empty type, an activity that is not an
        // ExtraProvider, or null extras; otherwise it returns a shallow HashMap copy of the extras
        // for that type.
        if (activity == null) {
            return null;
        }

        if (TextUtils.isEmpty(type)) {
            return null;
        }

        Map<String, Object> safeTagsMap = null;
        if (activity instanceof ExtraProvider) {
            ExtraProvider provider = (ExtraProvider) activity;
            safeTagsMap = copyTagsMap(provider.getExtras(type));
            return safeTagsMap;
        }

        return null;
    }

    /**
     * 先获取PageProvider的Tag信息
     * 失败后再检查Fragment
     */
    @Nullable
    public static Map<String, Object> getJsTags(@Nullable Activity activity, String type) {
        Map<String, Object> safeTagsMap = null;
        Object pageObject = AppLifecycle.getInstance().findPageObject(activity);
        // The page object's extras win only when they are non-null; otherwise the first
        // ExtraProvider fragment is tried.
        if (pageObject != null && pageObject instanceof ExtraProvider) {
            ExtraProvider provider = (ExtraProvider) pageObject;
            safeTagsMap = copyTagsMap(provider.getExtras(type));
            if (safeTagsMap != null) {
                return safeTagsMap;
            }
        }
        return getJsTagsFromFragment(activity, type);
    }

    /**
     * 获取Fragment中的JSTag信息
     */
    @Nullable
    private static Map<String, Object> getJsTagsFromFragment(@Nullable Activity activity, String type) {
        Map<String, Object> safeTagsMap;
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments =
                    ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            if (fragments == null) {
                return null;
            }
            // Only the first ExtraProvider fragment is consulted; if its extras are null, the
            // result is null and later fragments are not tried.
            for (Fragment item : fragments) {
                if (item instanceof ExtraProvider) {
                    ExtraProvider provider = (ExtraProvider) item;
                    safeTagsMap = copyTagsMap(provider.getExtras(type));
                    return safeTagsMap;
                }
            }
        }
        return null;
    }

    /**
     * 先获取Fragment内部的ExtraProvider的Tag信息
     * 如果没有，则获取Activity内部的tags
     */
    public static Map<String, Object> getCustomTags(@Nullable Activity activity, Object fragment, String type) {
        Map<String, Object> jsTags = getCustomTagsFromFragmentOrActivity(activity, fragment, type);
        // The "fragment" entry holds the NameProvider name or the class name, and it overwrites
        // any same-named key that came from the extras.
        if (fragment != null) {
            if (jsTags == null) {
                jsTags = new HashMap();
            }
            String fragmentName;
            if (fragment instanceof NameProvider) {
                NameProvider pageNameNet = (NameProvider) fragment;
                fragmentName = pageNameNet.getName();
            } else {
                fragmentName = fragment.getClass().getName();
            }
            jsTags.put("fragment", fragmentName);
        }
        return jsTags;
    }

    @NonNull
    public static String getScrollFpsMetricName(@Nullable Activity activity) {
        // The tech stack here comes from the activity alone, because the page object is null. The
        // metric name is used as the extras type, and any Throwable yields "".
        try {
            if (activity != null) {
                String pageTechStack = getPageTechStack(activity, null);
                return getPageNicknameFromTechStack(activity, null, pageTechStack, "mobile.fps.scroll.avg.v2.n");
            }
        } catch (Throwable e) {
            return "";
        }
        return "";
    }

    public static String getPageNicknameFromTechStack(
            @Nullable Activity activity, Object fragment, String techStack, String type) {
        // techStack must not be null, because equals is called on it. Tags are built up front,
        // including the intent page URL, even on the native branch where they are unused.
        Map<String, Object> tags = getCustomTagsFromFragmentOrActivity(activity, fragment, type);
        if (techStack.equals(TechStackConstants.VALUE_NATIVE)) {
            if (fragment != null) {
                return fragment.getClass().getName();
            } else {
                return PageTagUtils.getPageNameOrDefault(activity, "");
            }
        } else if (techStack.equals("mrn")) {
            // With biz "food", entry_name "main" and component_name "Home", all Strings, the
            // result is "rn|food|main|Home". If any of the three is missing or not a String, the
            // method falls through to "".
            if (tags != null) {
                Object biz = tags.get(FrameTagConstants.BIZ);
                Object entryName = tags.get(FrameTagConstants.ENTRY_NAME);
                Object componentName = tags.get(FrameTagConstants.KEY_RN_COMPONENT_NAME);
                Logan.w("getPageNicknameFromTechStack: biz " + biz + " entryName " + entryName + " componentName "
                                + componentName,
                        3);
                if (componentName instanceof String && biz instanceof String && entryName instanceof String) {
                    return "rn|" + biz + "|" + entryName + "|" + componentName;
                }
            }
        } else if (techStack.equals(TechStackConstants.VALUE_MSC)) {
            // A non-empty nickname from MSCPageRouteManager takes precedence. Otherwise, appId
            // "a1" and pagePath "pages/index" give "a1/pages/index".
            String pageNickName = MSCPageRouteManager.getCurrentPageNickname();
            if (!TextUtils.isEmpty(pageNickName)) {
                return MSCPageRouteManager.getCurrentPageNickname();
            } else {
                if (tags != null) {
                    Object mscAppId = tags.get(FrameTagConstants.KEY_MSC_APPID);
                    Object mscPagePath = tags.get(FrameTagConstants.KEY_MSC_PAGE_PATH);
                    Logan.w("getPageNicknameFromTechStack:  mscAppId " + mscAppId + " mscPagePath " + mscPagePath, 3);
                    if (mscPagePath instanceof String && mscAppId instanceof String) {
                        return mscAppId + "/" + mscPagePath;
                    }
                }
            }
        } else if (techStack.equals(TechStackConstants.VALUE_MACH) && tags != null) {
            // For mach, only a String pageNickname tag counts; any other stack, including unlisted
            // ones, returns "".
            Object pageNickname = tags.get(TechStackConstants.KEY_MACH_PAGE_NICKNAME);
            if (pageNickname instanceof String) {
                return (String) pageNickname;
            }
        }
        return "";
    }

    /**
     * Works like getPageNicknameFromTechStack but ignores the fragment on the native branch, and
     * uses coarser keys. With biz "food" and entry_name "main", mrn gives "rn_food_main", msc
     * gives the app id alone, and mach gives the pageBundle tag.
     */
    public static String getPageBizName(
            @Nullable Activity activity, Object fragment, String techStack, String type) {
        Map<String, Object> tags = getCustomTagsFromFragmentOrActivity(activity, fragment, type);
        if (techStack.equals(TechStackConstants.VALUE_NATIVE)) {
            return PageTagUtils.getPageNameOrDefault(activity, "");
        } else if (techStack.equals("mrn")) {
            if (tags != null) {
                Object biz = tags.get(FrameTagConstants.BIZ);
                Object entryName = tags.get(FrameTagConstants.ENTRY_NAME);
                if (biz instanceof String && entryName instanceof String) {
                    return "rn_" + biz + "_" + entryName;
                }
            }
        } else if (techStack.equals(TechStackConstants.VALUE_MSC)) {
            if (tags != null) {
                Object mscAppId = tags.get(FrameTagConstants.KEY_MSC_APPID);
                if (mscAppId instanceof String) {
                    return (String) mscAppId;
                }
            }
        } else if (techStack.equals(TechStackConstants.VALUE_MACH) && tags != null) {
            Object pageBundle = tags.get(TechStackConstants.KEY_MACH_PAGE_BUNDLE);
            if (pageBundle instanceof String) {
                return (String) pageBundle;
            }
        }
        return "";
    }

    /**
     * 通过 MetricsFFPProvider 获取 FFP 相关 Tag
     */
    public static Map<String, Object> getFFPTags(@Nullable Activity activity) {
        // The provider is the first service registered under "ffp". A missing service gives null,
        // and any Throwable is logged and also gives null.
        if (activity == null) {
            return null;
        }
        try {
            List<MetricsFFPProvider> list =
                    ServiceMetaLoader.loadServices(MetricsFFPProvider.class, "ffp");
            if (list != null && list.size() > 0) {
                MetricsFFPProvider mFFPProvider = list.get(0);
                if (mFFPProvider != null) {
                    return mFFPProvider.getFFPTags(activity);
                }
            }
        } catch (Throwable e) {
            Logan.w("getFFPTags Exception LocalizedMessage: " + e.getLocalizedMessage(), 3);
        }
        return null;
    }

    /**
     * Same service lookup as getFFPTags; refTimeMs is passed through unchanged, and the result
     * stays null if no provider answers or a Throwable occurs.
     */
    public static Map<String, Object> getFFPRefTags(long refTimeMs) {
        Map<String, Object> FFPRefInfo = null;
        try {
            List<MetricsFFPProvider> list =
                    ServiceMetaLoader.loadServices(MetricsFFPProvider.class, "ffp");
            if (list != null && list.size() > 0) {
                MetricsFFPProvider mFFPProvider = list.get(0);
                if (mFFPProvider != null) {
                    FFPRefInfo = mFFPProvider.getFFPRefInfo(refTimeMs);
                }
            }
        } catch (Throwable e) {
            Logan.w("getFFPRefInfo Exception LocalizedMessage: " + e.getLocalizedMessage(), 3);
        }
        return FFPRefInfo;
    }

    public static Map<String, Object> getFFPJsTags(@Nullable Activity activity, String keyJson, String moduleReportName) {
        if (activity == null) {
            return null;
        }

        // Both gates must pass: a non-empty keyJson, and MetricsConfig enabling FFP JS tags for
        // that exact key.
        if (TextUtils.isEmpty(keyJson) || !MetricsConfig.getInstance().isFFPJsTagsEnabled(keyJson)) {
            return null;
        }

        try {
            List<MetricsFFPProvider> list =
                    ServiceMetaLoader.loadServices(MetricsFFPProvider.class, "ffp");
            if (list != null && list.size() > 0) {
                MetricsFFPProvider mFFPProvider = list.get(0);
                if (mFFPProvider != null) {
                    Map<String, Object> tags = mFFPProvider.getFFPJsTags(activity, keyJson, moduleReportName);
                    XLog.d("RCF", "getFFPJsTags: tags=", tags);
                    return tags;
                }
            }
        } catch (Throwable e) {
            Logan.w("getFFPJsTags Exception LocalizedMessage: " + e.getLocalizedMessage(), 3);
        }
        return null;
    }

    /**
     * 判断卡顿反馈是否命中采样
     */
    public static boolean isFeedbackBlockSampled() {
        // The config switch is checked first, so the "feedback_block" service is loaded only when
        // the feature is enabled. A missing service or any Throwable gives false.
        if (!MetricsConfig.getInstance().isFeedbackBlockEnabled()) {
            return false;
        }
        try {
            List<Switchable> list =
                    ServiceMetaLoader.loadServices(Switchable.class, "feedback_block");
            if (list != null && !list.isEmpty()) {
                Switchable iSwitchable = list.get(0);
                if (iSwitchable != null) {
                    return iSwitchable.isEnabled();
                }
            }
        } catch (Throwable e) {
            Logan.w("isFeedbackBlockSample Exception LocalizedMessage: " + e.getLocalizedMessage(), 3);
        }
        return false;
    }

    @Nullable
    private static String getTechStack(@Nullable Activity activity, Object fragment) {
        String tech;
        // A fragment's StringProvider value takes priority; a null fragment or one that is not a
        // StringProvider falls back to the activity's value.
        if (fragment instanceof StringProvider) {
            tech = ((StringProvider) fragment).getValue();
        } else {
            tech = getActivityTechStack(activity);
        }
        return tech;
    }

    /**
     * Precedence from low to high is: the biz_module_tags wrapper, then the extras from the
     * fragment or activity, then pageUrl taken from the intent data. The result is never null;
     * with no sources at all, it is an empty HashMap.
     */
    public static Map<String, Object> getCustomTagsFromFragmentOrActivity(
            @Nullable Activity activity, Object fragment, String type) {
        Map<String, Object> tagMap;
        if (fragment instanceof ExtraProvider) {
            tagMap = copyTagsMap(((ExtraProvider) fragment).getExtras(type));
        } else {
            tagMap = getJsTagsFromActivity(activity, type);
        }
        if (tagMap == null) {
            tagMap = new HashMap<>();
        }
        Map<String, Object> mMap = getBizModuleCustomTags(activity, fragment, type);
        if (mMap != null) {
            // mMap is a new map built for this call, so putAll here does not change the cache. Its
            // single biz_module_tags value is still the same map object stored in mBizModuleTags.
            mMap.putAll(tagMap);
            tagMap = mMap;
        }

        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
            tagMap.put(PageTagUtils.FrameTagConstants.KEY_PAGE_URL,
                    activity.getIntent().getData().toString());
        }

        XLog.d("RCF_R", "RCF_F", "getCustomTagsFromFragmentOrActivity: tagsMap=", tagMap);
        return tagMap;
    }

    @NonNull
    public static String getPageNickname(@Nullable Activity activity, Object fragment) {
        String fpsPageNickname;
        // Despite the name, this returns a tech stack string. For msc, it returns the raw provider
        // value: for example, a raw "mp-webview" normalizes to "msc", so "mp-webview" is returned.
        // Every other stack is returned in its normalized form, such as "native" or "knb".
        String techStack = getPageTechStack(activity, fragment);
        String type = techStack;
        if (TextUtils.equals(TechStackConstants.VALUE_MSC, techStack)) {
            type = getTechStack(activity, fragment);
        }
        fpsPageNickname = type;
        return fpsPageNickname;
    }

    public static boolean isWebViewPage(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }

        if (isKnbWebViewActivity(activity)) {
            return true;
        }

        // Returns true when the raw stack is mp-webview or knb, or when MetricsConfig lists the
        // currently resumed activity name as a web view activity.
        String pageNickName = getPageNickname(activity, AppLifecycle.getInstance().findPageObject(activity));
        return TextUtils.equals(pageNickName, PageTagUtils.TechStackConstants.VALUE_MP_WEBVIEW)
                || TextUtils.equals(pageNickName, PageTagUtils.TechStackConstants.VALUE_KNB)
                || MetricsConfig.getInstance().isWebViewActivity(PageTagUtils.getCurrentResumeActivityName2());
    }

    public static void cacheBizModuleTags(final Activity ativity, String bizName, Map<String, Object> tags) {
        // The per-activity map is created on first use, and caching again under the same bizName
        // replaces the earlier tags.
        Map<String, Object> currentTags = mBizModuleTags.get(ativity);
        if (currentTags == null) {
            currentTags = new HashMap<>();
        }
        currentTags.put(bizName, tags);
        mBizModuleTags.put(ativity, currentTags);
    }

    @Nullable
    private static Map<String, Object> getBizModuleCustomTags(
            @Nullable Activity activity, Object fragment, String type) {
        XLog.d("RCF_R", "RCF_F", "getBizModuleCustomTags: activity=", activity, " fragment=",
                fragment, " type=", type, " mBizModuleTags=", mBizModuleTags);
        // Returns null for a null activity, an empty cache, or an activity that has no cached
        // entry; fragment and type only appear in the log.
        if (activity == null || mBizModuleTags.isEmpty()) {
            return null;
        }
        Map<String, Object> tagMap = mBizModuleTags.get(activity);
        if (tagMap == null) return null;
        Map<String, Object> safeTagsMap = new HashMap<>();
        // The whole per-activity map is wrapped under the single key biz_module_tags rather than
        // being flattened into the result.
        safeTagsMap.put("biz_module_tags", tagMap);
        return safeTagsMap;
    }

    /**
     * Keys read from extras maps by the nickname and biz-name lookups; KEY_PAGE_URL is also
     * written by getCustomTagsFromFragmentOrActivity.
     */
    public static class FrameTagConstants {
        public static final String BIZ = "biz";
        public static final String ENTRY_NAME = "entry_name";
        public static final String KEY_RN_COMPONENT_NAME = "component_name";
        public static final String KEY_MSC_APPID = "mscAppId";
        public static final String KEY_MSC_PAGE_PATH = "pagePath";
        public static final String KEY_PAGE_URL = "pageUrl";
    }

    /**
     * The VALUE_ constants are compared against StringProvider results and getPageTechStack
     * outputs, while the two MACH KEY_ constants are tag-map keys. Note that mrn is matched as a
     * literal elsewhere, not as VALUE_RN.
     */
    public static class TechStackConstants {
        public static final String VALUE_RN = "react-native";
        public static final String VALUE_MSC = "msc";
        public static final String VALUE_MACH = "mach";
        public static final String KEY_MACH_PAGE_BUNDLE = "pageBundle";
        public static final String KEY_MACH_PAGE_NICKNAME = "pageNickname";
        // CHECKSTYLE OFF
        public static final String VALUE_NATIVE = "native";
        // CHECKSTYLE ON
        public static final String VALUE_MP_WEBVIEW = "mp-webview";
        public static final String VALUE_MP_NATIVE = "mp-native";
        public static final String VALUE_KNB = "knb";
    }

    public static String getCurrentResumeActivityName2() {
        // Used by isWebViewPage to match the resumed activity's name against the web view list in
        // MetricsConfig.
        return UserActionsProvider.getInstance().getCurrentResumeActivityName();
    }

    /**
     * 判断业务 Tag 是否有效
     */
    public static boolean hasBizTagValue(Activity applicationContext, String bizName, String type) {
        // All three conditions must hold: the activity implements TagProvider, the biz tag is
        // enabled in config for bizName, and the provider returns non-null tags for type.
        if (!(applicationContext instanceof TagProvider)) {
            return false;
        }
        if (!MetricsConfig.getInstance().isBizTagEnabled(bizName)) {
            return false;
        }
        return ((TagProvider) applicationContext).getTags(type) != null;
    }

    /**
     * The copy is shallow, so nested maps and other values are shared with the original. A
     * Throwable during the copy is logged and turns into null.
     */
    private static Map<String, Object> copyTagsMap(Map<String, Object> originMap) {
        if (originMap == null) {
            return null;
        }
        try {
            return new HashMap<>(originMap);
        } catch (Throwable t) {
            XLog.e("RCF_R", "RCF_F", "safeTagsMap error: ", t.getMessage());
        }
        return null;
    }

    /**
     * A null map gives "{}". Keys are read as Strings through the unchecked entry type, so a
     * non-String key or a value JSONObject rejects throws, is caught, and gives "".
     */
    public static String convertMapToJson(Map tagMap)
    {
        JSONObject jsonObject = new JSONObject();
        try{
            if(tagMap != null){
                Set<Map.Entry<String, Object>> entrys = tagMap.entrySet();
                for (Map.Entry<String, Object> entry : entrys)
                {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            return jsonObject.toString();
        }catch (Throwable e){
            XLog.d("RCF", "convertMap2str error: ", e);
        }
        return "";
    }

    /**
     * With a null context, the stored value is returned as is, which is Integer.MAX_VALUE if
     * nothing was computed yet. A null ActivityManager also leaves it uncomputed.
     */
    public static int getAppRunState(@Nullable Context context) {
        if (context != null) {
            if (sAppState != Integer.MAX_VALUE) {
                return sAppState;
            }

            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    // Only one running task is requested: an empty or null list stores 1, and any
                    // returned task stores 0, so later calls reuse the stored value without
                    // querying again.
                    List<ActivityManager.RunningTaskInfo> runTaskList = activityManager.getRunningTasks(1);
                    sAppState = (runTaskList == null || runTaskList.isEmpty()) ? 1 : 0;
                }
            } catch (Throwable e) {
                // A failure returns -1 without storing it, so the next call with a context tries
                // the query again.
                return -1;
            }
        }

        return sAppState;
    }
}
