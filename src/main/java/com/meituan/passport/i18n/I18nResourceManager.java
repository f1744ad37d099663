/*
 * Translates the text of registered child views of one root view into the current language, and
 * re-renders them when local broadcasts report a language change or a finished machine
 * translation. The caller builds the manager with a root view, calls registerItems once with
 * view/string-resource pairs, and calls release when done. registerItems stores the items, renders
 * them unless the language is Chinese, submits a background machine-translation preheat and then
 * registers the receiver. The receiver routes each action to handleLanguageChange,
 * retryMachineTranslate or onMachineTranslateFinished, which share items and lastLanguage. Each
 * render starts a thread that reports how long it took.
 */
package com.meituan.passport.i18n;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.passport.config.MultilingualHook;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.Utils;
import com.sankuai.android.jarvis.Jarvis;

/**
 * i18n资源管理器
 *
 * 批量注册页面中的 viewId/resId，按当前语言翻译并刷新视图，
 * 并监听多语言广播在语言变化或机器翻译完成时重新刷新。
 */
public final class I18nResourceManager {

    /**
     * Root view that applyTranslations searches with findViewById; its context is captured once in
     * the constructor.
     */
    public View view;
    public Context context;
    /**
     * Empty array after construction, replaced once by registerItems and set to null by release,
     * after which every handler and applyTranslations return early.
     */
    public TranslationItem[] items;
    /**
     * Makes registerItems one-shot; nothing resets it, so after release a second registerItems
     * call is still skipped.
     */
    public volatile boolean itemsRegistered = false;

    /**
     * Snapshot taken in the constructor and updated only by handleLanguageChange, so a broadcast
     * that leaves the language unchanged causes no re-render.
     */
    public volatile String lastLanguage;

    public boolean receiverRegistered = false;
    public String pageTag;
    public MultilingualBroadcastReceiver receiver;

    /**
     * 多语言配置变化广播接收器
     */
    class MultilingualBroadcastReceiver extends BroadcastReceiver {
        private MultilingualBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            PassportLogger.logWarnFormat(TAG, "收到多语言广播: " + action);

            MultilingualHook hook = PassportConfig2.getInstance().getMultilingualHook();
            if (TextUtils.equals(action, hook == null ? null : hook.getLanguageChangeAction())) {
                handleLanguageChange();
            } else if (TextUtils.equals(action, hook == null ? null : hook.getMachineTranslateRetryAction())) {
                retryMachineTranslate();
            } else if (TextUtils.equals(action, "action_machine_translate_finish")) {
                onMachineTranslateFinished();
            }
        }
    }

    private static final String TAG = "I18nResourceManager";

    /**
     * The view must be non-null because its context is read immediately.
     */
    public I18nResourceManager(View view, String pageTag) {
        itemsRegistered = false;
        receiverRegistered = false;
        this.view = view;
        context = view.getContext();
        this.pageTag = pageTag;
        items = new TranslationItem[0];
        lastLanguage = I18nUtils.getCurrentLanguage();
    }

    // ==================== 批量注册 ====================

    /**
     * 通用注册入口（只执行一次）
     */
    public void registerItems(TranslationItem[] items) {
        // Returns before itemsRegistered is set, so a later call can still register once the hook
        // becomes available.
        if (!I18nUtils.isHookAvailable()) {
            PassportLogger.logWarnFormat(TAG, "I18n翻译功能未启用，跳过首次翻译", null);
            return;
        }
        if (items.length == 0) {
            PassportLogger.logWarnFormat(TAG, "批量注册失败: TranslationItem数组为空", null);
            return;
        }
        // 已注册过则不再重复注册
        if (itemsRegistered) {
            PassportLogger.logWarnFormat(TAG, "registerResIds已经执行过，跳过重复注册", null);
            return;
        }
        this.items = items;
        itemsRegistered = true;
        // 中文环境下跳过首次翻译
        if (!I18nUtils.isChineseLanguage()) {
            applyTranslations();
        }
        scheduleMachineTranslate();
        registerReceiver();
    }

    /**
     * 统一释放资源（多语言广播接收器等）
     */
    public void release() {
        unregisterReceiver();

        items = null;

        PassportLogger.logWarnFormat(TAG, "资源已释放");
    }

    // ==================== 手动全量渲染 ====================

    /**
     * 应用翻译
     * 遍历所有 resId，查找对应视图并设置翻译文本。
     */
    private void applyTranslations() {
        // view is never cleared, but items is null after release, so a late broadcast does
        // nothing.
        if (items == null || view == null) {
            return;
        }
        long startTime = System.currentTimeMillis();
        // Items whose viewId is not found under the root view are skipped.
        for (TranslationItem item : items) {
            View targetView = view.findViewById(item.getViewId());
            if (targetView != null) {
                SpannableString text;
                // Agreement text is built from the raw, untranslated string together with the
                // item's operator type; every other type goes through translateResId.
                if (item.getTargetType() == TranslationType.AGREEMENT_TEXT) {
                    String rawText = context.getString(item.getStringResId());
                    text = Utils.buildAgreementText(context, rawText, item.getOperatorType());
                } else {
                    String translated = translateResId(item.getStringResId());
                    text = SpannableString.valueOf(translated);
                }

                applyTranslation(targetView, text, item);
            }
        }

        // The end time is read only when the new thread runs reportTranslationCost, so the
        // reported cost includes the thread's start-up delay.
        Jarvis.newThread("reportMultilingualCostTime", new TranslationTimingTask(this, startTime)).start();
    }

    /**
     * 上报翻译更新视图耗时
     */
    void reportTranslationCost(long startTime) {
        // For example, startTime 1000 and a run at 1012 report 12 ms for this page's pageTag.
        long costTime = System.currentTimeMillis() - startTime;

        LoginMonitor.reportTranslateCostTime(costTime, pageTag);

        PassportLogger.logWarnFormat(TAG,
                "performTranslation (翻译更新视图耗时)：" +
                        "duration: " + costTime + "ms");
    }

    public String translateResId(int resId) {
        return translateResIdWith(resId, context);
    }

    /**
     * If getString throws, originalText is still null and "" is returned; if only the translation
     * throws, the untranslated string is returned.
     */
    private String translateResIdWith(int resId, Context context) {
        String originalText = null;
        try {
            originalText = context.getString(resId);
            return I18nUtils.translate(originalText);
        } catch (Exception e) {
            return originalText != null ? originalText : "";
        }
    }

    /**
     * 应用翻译到视图
     */
    private void applyTranslation(View view, SpannableString translated, TranslationItem entry) {
        if (view == null) {
            return;
        }

        // Views that are not VISIBLE at render time are left untouched and are only updated by a
        // later render made while they are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        TranslationType targetType = entry.getTargetType();

        switch (targetType) {
            case TEXT_VIEW:
            case BUTTON:
            case AGREEMENT_TEXT:
                // BUTTON relies on the view being a TextView subclass; views of any other class
                // are left unchanged.
                if (view instanceof TextView) {
                    ((TextView) view).setText(translated);
                }
                break;

            case EDIT_HINT:
                // A view that is not an EditText throws ClassCastException here, which is caught,
                // so its hint stays as it was.
                try {
                    ((EditText) view).setHint(translated);
                } catch (Exception e) {
                }
                break;
        }
    }

    // ==================== 广播接收器注册（只注册一次）====================

    private void registerReceiver() {
        if (receiverRegistered) {
            PassportLogger.logWarnFormat(TAG, "广播接收器已注册,跳过重复注册");
            return;
        }

        // The receiver instance is created once and reused for every registration.
        if (receiver == null) {
            receiver = new MultilingualBroadcastReceiver();
        }

        MultilingualHook hook = PassportConfig2.getInstance().getMultilingualHook();
        // Without a hook, receiverRegistered stays false, so no broadcasts arrive and release has
        // nothing to unregister.
        if (hook == null) {
            PassportLogger.logWarnFormat(TAG, "MultilingualHook未注入，跳过广播注册", null);
            return;
        }
        // The filter uses the hook's action strings as they are at registration time, while
        // onReceive reads them again for each broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction(hook.getLanguageChangeAction());
        filter.addAction(hook.getMachineTranslateRetryAction());
        filter.addAction("action_machine_translate_finish");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        receiverRegistered = true;
        PassportLogger.logWarnFormat(TAG, "[multilingual-decoupling] 广播注册成功，监听 Action: "
                + hook.getLanguageChangeAction() + " / "
                + hook.getMachineTranslateRetryAction());
    }

    /**
     * 注销多语言广播接收器
     */
    private void unregisterReceiver() {
        if (!receiverRegistered) {
            return;
        }

        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
        receiverRegistered = false;
        PassportLogger.logWarnFormat(TAG, "多语言广播接收器已注销");
    }

    // ==================== 业务适配方法 ====================

    /**
     * 处理语言变化：语言确有变化时重新应用翻译
     */
    private void handleLanguageChange() {
        if (items == null || items.length == 0) {
            PassportLogger.logWarnFormat(TAG, "没有注册任何resId, 跳过配置变更处理");
            return;
        }

        // The volatile field is read once, so the comparison and the log line use the same value.
        String lastLanguageValue = lastLanguage;
        String currentLanguage = I18nUtils.getCurrentLanguage();
        // TextUtils.equals treats two nulls as equal, so a null language on both reads also counts
        // as no change.
        if (TextUtils.equals(lastLanguageValue, currentLanguage)) {
            PassportLogger.logWarnFormat(TAG, "语言未变化, 跳过配置变更处理");
            return;
        }

        PassportLogger.logWarnFormat(TAG, "配置变更: 语言 " + lastLanguageValue + " -> " + currentLanguage);
        // Updated before rendering, so a repeated broadcast for the same language is skipped even
        // while this render is running.
        lastLanguage = currentLanguage;

        applyTranslations();
    }

    /**
     * 重试机器翻译
     * 仅重新检查待翻译队列，不刷新视图
     */
    private void retryMachineTranslate() {
        if (items == null || items.length == 0) {
            PassportLogger.logWarnFormat(TAG, "没有注册任何resId, 跳过翻译重试处理");
            return;
        }

        PassportLogger.logWarnFormat(TAG, "机器翻译重试: 仅更新缓存");

        // Only resubmits the preheat; the views are refreshed later, when the finish broadcast
        // arrives.
        scheduleMachineTranslate();
    }

    /**
     * Unlike registerItems, this re-renders without a Chinese-language check.
     */
    private void onMachineTranslateFinished() {
        if (items == null || items.length == 0) {
            PassportLogger.logWarnFormat(TAG, "没有注册任何resId, 跳过机器翻译完成处理");
            return;
        }

        PassportLogger.logWarnFormat(TAG, "机器翻译完成: 刷新页面");

        applyTranslations();
    }

    /**
     * 执行待翻译队列批量翻译
     */
    private void scheduleMachineTranslate() {
        // Three gates in order: the machine-translation flag, a non-Chinese language and a
        // non-empty pending queue; if any gate fails, nothing is submitted.
        if (!I18nUtils.isHookFlagEnabled()) {
            PassportLogger.logWarnFormat(TAG, "机器翻译未启用,跳过待翻译队列检查");
            return;
        }

        if (I18nUtils.isChineseLanguage()) {
            PassportLogger.logWarnFormat(TAG, "当前语言是中文,跳过待翻译队列检查");
            return;
        }

        boolean queueEmpty = I18nUtils.isPendingQueueEmpty();
        if (queueEmpty) {
            PassportLogger.logWarnFormat(TAG, "待翻译队列为空,无需执行批量翻译");
            return;
        }

        PassportLogger.logWarnFormat(TAG, "待翻译队列有元素,执行批量翻译");

        // The task calls savePageTag on an executor thread, off the caller's thread.
        Jarvis.obtainExecutor().execute(new MachineTranslateTask(this));
    }

    /**
     * Runs on the executor thread and preheats machine translation for this page's tag.
     */
    void savePageTag() {
        I18nUtils.preheatMachineTranslation(pageTag);
    }
}
