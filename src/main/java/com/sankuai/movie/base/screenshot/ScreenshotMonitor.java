/*
 * Watches the internal and external MediaStore image collections for new screenshots through two
 * ScreenshotObserver instances that share one main-thread Handler and the same listener. register
 * resets both observers and attaches them to the ContentResolver, and unregister detaches them
 * again. release shuts down each observer's Rx pipeline and drops its listener. Because the
 * pipelines are built only in the constructor, detection stays off after release, even if register
 * is called again.
 */
package com.sankuai.movie.base.screenshot;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScreenshotMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public Handler handler;
    public ScreenshotObserver internalObserver;
    public ScreenshotObserver externalObserver;

    public ScreenshotMonitor(Context context2, ScreenshotListener screenshotListener) {
        Object[] objArr = {context2, screenshotListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13506882)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13506882);
            return;
        }
        // Main looper, so onChange callbacks arrive on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context2;
        this.internalObserver = new ScreenshotObserver(context2.getApplicationContext(), MediaStore.Images.Media.INTERNAL_CONTENT_URI, this.handler, screenshotListener);
        this.externalObserver = new ScreenshotObserver(context2.getApplicationContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.handler, screenshotListener);
    }

    public final void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5392697)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5392697);
            return;
        }
        // Reset starts the observer's 3-second window in which changes pass only if storage
        // permission is held, and it clears any pending permission wait.
        this.internalObserver.reset();
        try {
            // From API 29 changes below the collection URI are reported too, so item URIs reach
            // onChange. Each registration has its own try, so a failure on one collection still
            // lets the other register.
            this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, this.internalObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.externalObserver.reset();
        try {
            this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, this.externalObserver);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void unregister() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1971917)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1971917);
            return;
        }
        // The Rx pipelines stay alive here, so a later register reuses the same observers.
        this.context.getContentResolver().unregisterContentObserver(this.internalObserver);
        this.context.getContentResolver().unregisterContentObserver(this.externalObserver);
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5749048)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5749048);
            return;
        }
        this.internalObserver.stop();
        this.externalObserver.stop();
    }
}
