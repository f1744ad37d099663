/*
 * Decides whether a UI text needs translating and passes it to the host-supplied MultilingualHook
 * read from PassportConfig2, giving back the original text whenever a check fails. translate first
 * handles empty input, then the current language, then the remote config switch, and only then
 * asks the hook. The hook is read again on every call, so it can be injected or replaced at any
 * time. Two shared static containers, a concurrent cache and a concurrent queue of pending texts,
 * are drained by preheatMachineTranslation and emptied together by clearTranslationCache.
 */
package com.meituan.passport.i18n;

import android.text.TextUtils;

import com.meituan.passport.config.MultilingualHook;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际化工具类 - 多语言架构解耦
 *
 * 负责翻译缓存与待翻译队列管理，语言判断通过 MultilingualHook 委托给宿主。
 */
public final class I18nUtils {

    /**
     * Robust patch holder: each method first asks PatchProxy whether a patch covers its own
     * numeric id, and if so returns the patch's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String LOG_TAG = "I18nUtils";

    /**
     * 机器翻译缓存
     */
    public static final Map<String, String> translationCache = new ConcurrentHashMap<>();

    /**
     * 待翻译队列
     */
    public static final Queue<String> pendingTranslateQueue = new ConcurrentLinkedQueue<>();

    // ── 翻译核心 ──

    /**
     * 统一翻译入口
     *
     * <p>优先判断是否中文（通过 Hook），中文直接返回原文；
     * 不支持机器翻译直接返回原文；其余进入翻译流程。
     *
     * @param text 待翻译文本
     * @return 翻译后文本或原文
     */
    public static String translate(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, 15801334)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, 15801334);
        }
        // Null or empty text is returned as is, so callers get back exactly what they passed in,
        // null included.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // 通过 Hook 统一判断中文
        if (isChineseLanguage()) {
            return text;
        }
        // The language check runs first, so when no hook is injected (treated as Chinese) the
        // config switch is never consulted.
        if (!isMachineTranslationEnabled()) {
            return text;
        }
        // Reached only for a non-Chinese language with the multilingual text switch on; for
        // example, language "en" with the switch on sends the text to the hook.
        return translateWithHook(text);
    }

    /**
     * 通过 MultilingualHook 翻译文本
     *
     * @param text 待翻译文本
     * @return 翻译后文本
     */
    private static String translateWithHook(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, 8602508)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, 8602508);
        }
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // A hook that exists but reports isEnabled false also yields the original text.
        if (!isHookAvailable()) {
            return text;
        }

        // The hook is fetched again after isHookAvailable, so the null check below guards against
        // it being cleared between the two reads.
        MultilingualHook hook = PassportConfig2.getInstance().getMultilingualHook();
        if (hook == null) {
            PassportLogger.logWarnFormat(LOG_TAG, "[multilingual-decoupling] 人工翻译降级：Hook未注入，返回原文", new Object[]{""});
            return text;
        }

        String result = hook.translate(text);
        // An empty or null answer from the hook falls back to the source text, so non-empty input
        // never comes back empty.
        return TextUtils.isEmpty(result) ? text : result;
    }

    // ── 待翻译队列管理 ──

    /**
     * 批量机器翻译预热
     *
     * <p>取出待翻译队列中的文本并去重，宿主未注入 Hook 时跳过。
     *
     * @param pageSource 页面标识
     */
    public static void preheatMachineTranslation(String pageSource) {
        if (PatchProxy.isSupport(new Object[]{pageSource}, null, changeQuickRedirect, 11479456)) {
            PatchProxy.accessDispatch(new Object[]{pageSource}, null, changeQuickRedirect, 11479456);
            return;
        }
        // Returns before touching the hook when nothing is queued.
        if (pendingTranslateQueue.isEmpty()) {
            return;
        }

        // 收集待翻译文本（去重）
        List<String> itemList = new ArrayList<>();
        JSONArray textArray = new JSONArray();
        // Drains until empty; items offered by other threads during the loop are taken too, and
        // poll can still return null if another consumer emptied the queue after the isEmpty
        // check.
        while (!pendingTranslateQueue.isEmpty()) {
            String item = pendingTranslateQueue.poll();
            // Deduplication uses List.contains, a linear scan; the queue ["a","b","a"] yields two
            // entries, "a" then "b", in first-seen order.
            if (item != null && !itemList.contains(item)) {
                itemList.add(item);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("text", item);
                } catch (JSONException e) {
                    // A failed put is only logged; the object is still appended to textArray.
                    PassportLogger.logWarn(LOG_TAG, "构建翻译请求失败: text=" + item, (String) null);
                }
                textArray.put(obj);
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageSource", pageSource);

        // 需要宿主注入 Hook
        MultilingualHook hook = PassportConfig2.getInstance().getMultilingualHook();
        // The queue is already drained here, so with no hook the collected texts are dropped, not
        // put back.
        if (hook == null) {
            PassportLogger.logWarn(LOG_TAG, "MultilingualHook未注入，跳过机器翻译", "");
            return;
        }

        try {
            new Object() {};
        } catch (Exception e) {
            PassportLogger.logWarn(LOG_TAG, "调用机器翻译接口预热失败", (String) null);
        }
    }

    /**
     * 获取待翻译队列是否为空
     *
     * @return true 队列为空
     */
    public static boolean isPendingQueueEmpty() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3589438)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3589438)).booleanValue();
        }
        return pendingTranslateQueue.isEmpty();
    }

    // ── 多语言能力判断 ──

    /**
     * 判断多语言 Hook 是否已注入且启用
     *
     * @return true 表示多语言功能已启用
     */
    public static boolean isHookAvailable() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 166154)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 166154)).booleanValue();
        }
        MultilingualHook hook = PassportConfig2.getInstance().getMultilingualHook();
        // Requires both an injected hook and isEnabled true; a null hook gives false without
        // logging.
        return hook != null && hook.isEnabled();
    }

    /**
     * 判断机器翻译是否可用
     *
     * <p>机器翻译能力由 MultilingualHornConfig 配置决定
     *
     * @return true 表示当前环境适合开启自动翻译
     */
    public static boolean isMachineTranslationEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10039761)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10039761)).booleanValue();
        }
        // Decided only by the remote config class, whether or not a hook is injected.
        return MultilingualHornConfig.isMultilingualTextEnabled();
    }

    /**
     * 判断当前页面环境是否支持翻译
     *
     * @return true 表示当前环境的UI适合开启自动翻译
     */
    public static boolean isTranslationSupported() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2410661)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2410661)).booleanValue();
        }
        // Reads the entrance switch, not the text switch used by isMachineTranslationEnabled.
        return MultilingualHornConfig.isMultilingualEntranceEnabled();
    }

    /**
     * 判断静态文案翻译开关是否生效
     *
     * <p>开关由宿主注入的 Hook 提供，Hook 未注入时视为关闭。
     *
     * @return true 表示静态文案翻译开关已开启
     */
    public static boolean isHookFlagEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11224135)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11224135)).booleanValue();
        }
        MultilingualHook hook = PassportConfig2.getInstance().getMultilingualHook();
        // Reads the hook's own isMachineTranslationEnabled flag, which is separate from this
        // class's config-based isMachineTranslationEnabled; a missing hook counts as off.
        return hook != null && hook.isMachineTranslationEnabled();
    }

    /**
     * 判断当前语言是否为中文
     *
     * @return true 中文环境
     */
    public static boolean isChineseLanguage() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5063563)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5063563)).booleanValue();
        }
        MultilingualHook hook = PassportConfig2.getInstance().getMultilingualHook();
        if (hook == null) {
            // Hook未注入时，保守地视为中文环境
            PassportLogger.logWarnFormat(LOG_TAG, "[multilingual-decoupling] isChineseLanguage 降级：Hook未注入，保守返回 true", new Object[]{""});
            // Because a missing hook counts as Chinese, translate returns every text unchanged
            // until a hook is injected.
            return true;
        }
        String lang = hook.getCurrentLanguage();
        // Prefix match: "zh", "zh-CN" and "zh_TW" count as Chinese, while null or "en" do not; it
        // is case-sensitive, so "ZH" does not.
        return lang != null && lang.startsWith("zh");
    }

    /**
     * 获取当前语言标识
     *
     * @return 语言标识，Hook未注入时返回 zh
     */
    public static String getCurrentLanguage() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7698134)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7698134);
        }
        MultilingualHook hook = PassportConfig2.getInstance().getMultilingualHook();
        // With a hook present its value is returned unchanged, null included, so the "zh" default
        // applies only when no hook is injected.
        return hook != null ? hook.getCurrentLanguage() : "zh";
    }

    /**
     * 清理所有翻译相关资源
     *
     * <p>清空机器翻译缓存和待翻译队列。
     */
    public static void clearTranslationCache() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9327144)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9327144);
            return;
        }
        // The two clears are separate calls, so entries added by other threads during or after
        // them remain.
        translationCache.clear();
        pendingTranslateQueue.clear();
        PassportLogger.logWarnFormat(LOG_TAG, "已清理翻译资源: machineTranslationCache和pendingTranslateQueue已清空");
    }
}
