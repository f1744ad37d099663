package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 主线程操作Util类
 */

public final class MainThreadUtils {

    public static Handler mainHandler;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将runnable任务放在主线程执行
     * @param runnable 任务
     */
    public static void runOnMainThread(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, 2929528)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, 2929528);
            return;
        }
        runOnMainThreadDelayed(runnable, 0);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayInMilliseconds) {
        if (PatchProxy.isSupport(new Object[]{runnable, new Long(delayInMilliseconds)}, null, changeQuickRedirect, 12799835)) {
            PatchProxy.accessDispatch(new Object[]{runnable, new Long(delayInMilliseconds)}, null, changeQuickRedirect, 12799835);
            return;
        }
        if (runnable == null) {
            return;
        }

        if (delayInMilliseconds < 0) {
            delayInMilliseconds = 0;
        }

        if (isMainThread() && delayInMilliseconds == 0) {
            runnable.run();
        } else {
            postDelayedOnMainThread(runnable, delayInMilliseconds);
        }
    }

    public static void postOnMainThread(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, 6250499)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, 6250499);
            return;
        }
        postDelayedOnMainThread(runnable, 0);
    }

    private static void postDelayedOnMainThread(Runnable runnable, long delayInMilliseconds) {
        if (PatchProxy.isSupport(new Object[]{runnable, new Long(delayInMilliseconds)}, null, changeQuickRedirect, 5272721)) {
            PatchProxy.accessDispatch(new Object[]{runnable, new Long(delayInMilliseconds)}, null, changeQuickRedirect, 5272721);
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(runnable, delayInMilliseconds);
    }

    public static void removeFromMainThread(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, 3477877)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, 3477877);
            return;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    public static boolean isMainThread() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7137610)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7137610);
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return Thread.currentThread() == mainHandler.getLooper().getThread();
    }
}
