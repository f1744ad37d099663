/*
 * Keeps at most one preloaded KNB web page. openPage builds the WebView on an application-context
 * wrapper and returns a pageId; attachActivity later swaps the wrapper's base context to the real
 * Activity; destroyPage releases the page. webContainer, pageId, processedUrl and activityAttached
 * are state shared by every method. Once activityAttached marks the page as taken, a second attach
 * is blocked, checkAlive reports false and non-forced destroys do nothing. checkAlive queries the
 * page's JavaScript under a 200 ms timeout on the main looper.
 */
package com.drarevel.android.mysshow.webcache;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.drarevel.android.mysshow.ShowConfig;
import com.drarevel.android.mysshow.knb.KnbWebView;
import com.drarevel.android.mysshow.knb.urlwrap.CityParamWrapper;
import com.drarevel.android.mysshow.knb.urlwrap.MeituanUrlWrapper;
import com.drarevel.android.mysshow.knb.urlwrap.PreLoadPageWrapper;
import com.drarevel.android.mysshow.knb.urlwrap.UrlWrapper;
import com.sankuai.meituan.android.knb.KNBWebManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 页面生命周期管理类（单例）
 * 负责管理单个 KNB 页面的创建、缓存、存活检测和复用
 *
 * 使用流程：
 * 1. openPage(context, url) - 预热：创建 WebView 并缓存页面
 * 2. checkAlive(callback)   - 检测：页面是否存活可复用
 * 3. destroyPage(force)     - 清理：销毁缓存的页面资源
 */
public class KnbPageManager {

    public static volatile KnbPageManager instance;

    /**
     * processUrl applies these in list order, each one receiving the previous one's output.
     */
    public static final List<UrlWrapper> plugins = Arrays.asList(
            new CityParamWrapper(),
            new MeituanUrlWrapper(),
            new PreLoadPageWrapper()
    );

    public KnbWebView webContainer;
    public String pageId;
    public String processedUrl;
    /**
     * Bound to the main looper, so the checkAlive timeout runs on the UI thread.
     */
    public Handler mainHandler;
    public Runnable timeoutTask;
    /**
     * Set by attachActivity when the page is handed out; reset to false by openPage and
     * destroyPage.
     */
    public volatile boolean activityAttached;

    public KnbPageManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static KnbPageManager getInstance() {
        if (instance == null) {
            synchronized (KnbPageManager.class) {
                if (instance == null) {
                    instance = new KnbPageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开页面并缓存（预先创建 WebView）
     *
     * @param context Activity context
     * @param url     页面 URL
     * @return pageId  页面唯一标识
     */
    public final String openPage(Activity context, String url) {
        if (context == null) {
            return null;
        }

        // URL 检查：不使用 KNB 处理的 URL 不缓存
        if (!isWrappableUrl(url)) {
            // Nothing is cached and the previous page is untouched, because the destroy comes
            // after this check.
            return null;
        }

        // 销毁旧页面
        destroyPage(false);

        // The decimal current time in milliseconds, so two opens within the same millisecond get
        // equal ids.
        pageId = String.valueOf(System.currentTimeMillis());
        processedUrl = processUrl(url);

        // 创建页面，先挂在 Application context 上，复用时再替换为目标 Activity
        MutableContextWrapper contextWrapper = new MutableContextWrapper(context.getApplicationContext());
        // The WebView receives the raw url, while processedUrl holds the wrapped form that
        // getProcessedUrl serves.
        webContainer = new KnbWebView(contextWrapper, url, ShowConfig.getInstance().getUIManager());

        // 开始追踪 Activity 生命周期
        ActivityTracker.getInstance().trackActivity(context);
        // Reset after tracking so the freshly created page counts as reusable.
        activityAttached = false;

        return pageId;
    }

    /**
     * URL 是否可以使用 KNB 处理
     */
    private static boolean isWrappableUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // All three must hold: a non-empty scheme, needWrapUrl, and a whitelisted scheme.
                // Any parse exception falls through to false.
                if (!TextUtils.isEmpty(scheme) && KNBWebManager.needWrapUrl(url)
                        && KNBWebManager.isInSchemeWhite(scheme)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    /**
     * 对 URL 进行参数包装
     */
    private static String processUrl(String url) {
        for (UrlWrapper wrapper : plugins) {
            try {
                // A wrapper that throws is skipped and url keeps its prior value; if the second of
                // three fails, only the first and third changes apply.
                url = wrapper.wrapUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * 重新挂载 Activity 到 MutableContextWrapper，实现页面复用
     *
     * @param activity 目标 Activity
     * @return KnbWebView 实例，为 null 表示复用失败，需创建新页面
     */
    public final synchronized KnbWebView attachActivity(Activity activity) {
        if (activity == null || webContainer == null || activityAttached) {
            return null;
        }
        // Only a MutableContextWrapper can have its base replaced, so any other context means the
        // page can't be moved to the activity.
        if (webContainer.getContext() == null || !(webContainer.getContext() instanceof MutableContextWrapper)) {
            return null;
        }
        // 替换 KNBWebCompat 内部 WebView 的 Activity
        ((MutableContextWrapper) webContainer.getContext()).setBaseContext(activity);
        webContainer.getmKnbWebCompat().setActivity(activity);
        // From here a later attach returns null, checkAlive reports false, and destroyPage(false)
        // does nothing.
        activityAttached = true;
        return webContainer;
    }

    /**
     * 获取处理后的 URL
     *
     * @param url 页面 ID
     * @return 处理后的 URL，如果与缓存 pageId 不匹配则返回 null
     */
    public final String getProcessedUrl(String url) {
        // The argument is compared with pageId, not with a URL. If both are null, processedUrl is
        // returned, and it is null after destroyPage.
        if (TextUtils.equals(url, pageId)) {
            return processedUrl;
        }
        return null;
    }

    /**
     * 获取当前页面 ID
     */
    public final String getPageId() {
        return pageId;
    }

    /**
     * 检测页面是否存活可复用
     * 通过 JS 调用 checkAliveNative() 进行判断
     *
     * @param callback 检测结果回调
     */
    public final void checkAlive(final AliveCallback callback) {
        synchronized (this) {
            // An attached page belongs to an activity, so it is reported not reusable without
            // running any JavaScript.
            if (activityAttached) {
                // 页面已被取用，认为不再可复用
                callback.onResult(false);
                return;
            }
        }

        if (webContainer == null || webContainer.getmKnbWebCompat() == null
                || webContainer.getmKnbWebCompat().getWebView() == null) {
            callback.onResult(false);
            return;
        }

        // 200ms 超时检测
        final AtomicBoolean done = new AtomicBoolean(false);
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                if (done.compareAndSet(false, true)) {
                    callback.onResult(false);
                }
            }
        };
        timeoutTask = task;
        // With a 200 ms delay, a reply arriving at 250 ms finds done already set and is dropped.
        mainHandler.postDelayed(task, 200);

        webContainer.getmKnbWebCompat().getWebView().evaluateJavascript("javascript:checkAliveNative()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                mainHandler.removeCallbacks(task);
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                // evaluateJavascript delivers a JSON value, so a JS boolean true arrives as
                // "true", while the string "true" arrives quoted and counts as not alive.
                boolean alive = value != null && TextUtils.equals("true", value.toString());
                if (callback != null) {
                    callback.onResult(alive);
                }
            }
        });
    }

    /**
     * 根据页面 ID 判断是否需要销毁当前缓存的页面
     */
    public final void closePageIfMatch(String url) {
        // Comparing with pageId keeps a stale id from an earlier openPage from closing the current
        // page.
        if (TextUtils.equals(url, pageId)) {
            destroyPage(false);
        }
    }

    /**
     * 销毁缓存的页面资源
     *
     * @param force 是否强制销毁（true: Activity 被销毁时强制清理；false: 页面已被取用时不销毁）
     */
    public final void destroyPage(boolean force) {
        // Only a forced call, such as from ActivityTracker, destroys a page that has been handed
        // out.
        if (!force && activityAttached) {
            // 页面已被取用，不销毁
            return;
        }
        if (webContainer != null) {
            webContainer.destroyWebView();
        }
        // These are cleared even when webContainer was already null, so getPageId and
        // getProcessedUrl return null afterwards.
        webContainer = null;
        pageId = null;
        processedUrl = null;
        activityAttached = false;
    }
}
