/*
 * Base class a caller extends to tune a check: when it runs, which region it checks, how long the
 * UI thread must stay idle, the white-area ratio, the screenshot scale, the logger, and whether to
 * screenshot and analyse. Only executeOnUIThread has to be implemented; every other method has a
 * default that returns the constants here, true, or null for the region. CheckerContext keeps the
 * strategy and reads the logger from it.
 */
package com.sankuai.titans.adapter.base.white;

import android.graphics.Rect;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * CheckerStrategy用于用户自定义白屏检测策略
 */
public abstract class CheckerStrategy {

    /**
     * Passed to every PatchProxy call in this class; the defaults below run only when isSupport is
     * false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 默认的白屏检测时间为5s进行检测截图
     */
    public static final long DEFAULT_DELAY_MILLIS = 5000;
    /**
     * 默认的页面空闲时间为100ms
     */
    public static final long DEFAULT_IDLE_TIMEOUT_MILLIS = 100;
    /**
     * 默认白屏范围阈值50%
     */
    public static final double DEFAULT_WHITE_SCREEN_RATIO = 0.5;

    /**
     * 全局默认的截屏缩放比例 1/4大小
     */
    public static final float DEFAULT_SCREENSHOT_SCALE = 0.25f;

    /**
     * 获取检测的延时时间, 默认5s
     *
     * @return 所实现的白屏策略在多长时间后进行检测
     */
    public long delayMillis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14590582)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14590582);
        }
        // 5000 ms, so with the default the check runs five seconds after it is scheduled.
        return DEFAULT_DELAY_MILLIS;
    }

    /**
     * 检测区域，默认返回null
     *
     * @return 被检测的区域
     */
    public Rect checkRect() {
        // Null means this strategy names no region of its own.
        return null;
    }

    /**
     * 页面静止时间，选用截屏时采用。
     * 即UI主线程多久无任务的间隔为页面静止，可以尝试截屏。默认100ms
     *
     * @return ui线程静止间隔多久就能截屏检测，单位ms
     */
    public long idleTimeoutMillis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7564992)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7564992);
        }
        // 100 ms: the UI thread must be free of tasks this long before a screenshot is tried.
        return DEFAULT_IDLE_TIMEOUT_MILLIS;
    }

    /**
     * 白屏比率阈值，默认50%
     *
     * @return 白屏区域占校验区域的比例值
     */
    public double whiteScreenRatio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7057686)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7057686);
        }
        // 0.5: a region counts as white when white pixels cover at least half of the checked area.
        return DEFAULT_WHITE_SCREEN_RATIO;
    }

    /**
     * 在UI线程上执行任务
     *
     * @param action 需要在UI线程执行的Runnable实例
     */
    public abstract void executeOnUIThread(Runnable action);

    /**
     * 自定义日志输出，默认返回DefaultLogger
     *
     * @return ILogger
     */
    public ILogger getLoggerInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9732663)) {
            return (ILogger) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9732663);
        }
        // A new DefaultLogger on each call; CheckerContext.Logger caches the first one.
        return new DefaultLogger();
    }

    /**
     * Defaults to true; override to turn screenshots off for this strategy.
     */
    public boolean shouldScreenshot() {
        return true;
    }

    /**
     * Defaults to true; override to turn analysis off.
     */
    public boolean shouldAnalyse() {
        return true;
    }

    /**
     * 截屏缩小比例<br/>
     * 默认为[0.25, 0.25]
     *
     * @return 截屏的宽高缩小比例
     */
    public Pair<Float, Float> getScreenshotScale() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13358209)) {
            return (Pair<Float, Float>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13358209);
        }
        // The same factor is used for width and height: a 1080x1920 screen gives a 270x480 image
        // at 0.25.
        return new Pair<>(DEFAULT_SCREENSHOT_SCALE, DEFAULT_SCREENSHOT_SCALE);
    }
}
