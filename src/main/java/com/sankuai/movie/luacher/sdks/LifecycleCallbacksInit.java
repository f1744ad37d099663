/*
 * Startup step that wires app-wide activity and memory hooks. It gets the ActivityLifecycleTracker
 * singleton for the application and adds push analytics, snackbar, tracking, ad and push listeners
 * to it. It then registers a ComponentCallbacks2 that drops cached images and web pages at
 * moderate or running-low trim levels and shuts the thread pool helper down on low memory. Each
 * method defers to PatchProxy when a replacement is registered.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.base.lifecycle.ActivityLifecycleTracker;
import com.sankuai.movie.cachepool.ThreadPoolHelper;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.notify.PushLaunchAnalytics;
import com.sankuai.movie.notify.banner.ActivityTrackingCallbacks;
import com.sankuai.movie.welcome.FullScreenAdManager;
import com.drarevel.android.mysshow.webcache.KnbPageManager;

public final class LifecycleCallbacksInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 12355165)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 12355165);
            return;
        }
        super.init(application);
        // Fully qualified because the imported ActivityLifecycleTracker is a different class, and
        // an instance of that one is itself added as a callback below.
        com.sankuai.movie.ActivityLifecycleTracker tracker = com.sankuai.movie.ActivityLifecycleTracker.getInstance(application);
        tracker.addCallbacks(new PushLaunchAnalytics());
        tracker.addCallbacks(SnackbarUtils.getLifecycleCallbacks());
        tracker.addCallbacks(new ActivityLifecycleTracker());
        tracker.addListener(new FullScreenAdManager.HotLaunchAdListener());
        tracker.addListener(new PushInitializer.AppResumePauseListener());
        tracker.addCallbacks(new ActivityTrackingCallbacks());
        // The anonymous callbacks capture the application parameter, so the memory handlers act on
        // the same application this step was given.
        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public final void onConfigurationChanged(Configuration configuration) {
            }

            @Override
            public final void onTrimMemory(int i) {
                // TRIM_MEMORY_MODERATE or TRIM_MEMORY_RUNNING_LOW
                if (i == 60 || i == 10) {
                    try {
                        // Any Throwable from loading or clearing the image loader is swallowed, so
                        // the web page cleanup below still runs.
                        ServiceLoaderFacade.load(application, ImageLoader.class).clearMemoryCache(application);
                    } catch (Throwable unused) {
                    }
                    KnbPageManager.getInstance().destroyPage(false);
                }
            }

            @Override
            public final void onLowMemory() {
                try {
                    // Exceptions from shutdown are ignored; apart from this call, onLowMemory does
                    // nothing.
                    ThreadPoolHelper.shutdown();
                } catch (Exception unused) {
                }
            }
        });
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8412873)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8412873);
        }
        return "LifecycleCallbacksInit";
    }
}
