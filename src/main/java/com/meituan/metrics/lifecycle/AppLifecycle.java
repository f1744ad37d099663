/*
 * Tracks activity lifecycle for metrics through a lazily created singleton that registers itself
 * with AppBus for activity callbacks and foreground/background events. It counts page transitions
 * in pageIndex and keeps a session id that survives short trips to the background. Each activity
 * callback is passed on to every registered BaseMovieDetailFragment listener. findPageObject
 * resolves the current page object from the activity first and then from a weakly bound fragment.
 */
package com.meituan.metrics.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.metrics.device.ReportTask;
import com.meituan.metrics.sampler.PageObjectProvider;
import com.meituan.metrics.util.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AppLifecycle: 记录了app进入后台后的时间戳，生成session id
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks, AppBus.OnBackgroundUIListener, AppBus.OnForegroundUIListener {
    public static volatile AppLifecycle instance;
    public static String lastNickname = "";
    /**
     * Weak so that holding the current activity never keeps it alive; set on start and cleared
     * when that same activity stops.
     */
    public WeakReference<Activity> currentActivityRef;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a callback loop runs, since
     * each loop walks a snapshot.
     */
    public List<BaseMovieDetailFragment> listeners;
    /**
     * Starts at -1 so the first created activity gets index 0, and is reset to -1 whenever
     * onForeground starts a new session.
     */
    public int pageIndex;
    /**
     * Set by onActivityCreated and consumed by the next onActivityStarted, so a fresh activity
     * bumps pageIndex once, not twice.
     */
    public boolean activityJustCreated;
    /**
     * Stays 0 until the first onBackground, so before that onForeground renews the session only
     * when sessionId is empty.
     */
    public long backgroundTime; // 记录app进入后台的时间戳
    public String sessionId;
    public boolean registered;
    public WeakReference<Object> fragmentRef;

    public AppLifecycle() {
        currentActivityRef = new WeakReference<>(null);
        listeners = new CopyOnWriteArrayList<>();
        pageIndex = -1;
        activityJustCreated = false;
        registered = false;
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static AppLifecycle getInstance() {
        if (null == instance) {
            synchronized (AppLifecycle.class) {
                if (null == instance) {
                    instance = new AppLifecycle();
                }
            }
        }
        return instance;
    }

    /**
     * The registered flag turns repeated calls into no-ops, so this method hands AppBus the same
     * object only once.
     */
    public final void registerCallbacks() {
        if(!registered){
            AppBus.getInstance().register((Application.ActivityLifecycleCallbacks)this);
            AppBus.getInstance().register((AppBus.OnBackgroundListener)this, false);
            AppBus.getInstance().register((AppBus.OnForegroundListener)this, false);
            registered = true;
        }
    }

    public final void addListener(BaseMovieDetailFragment listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(BaseMovieDetailFragment listener) {
        this.listeners.remove(listener);
    }

    /**
     * Only platform or androidx Fragment instances are kept; any other object is ignored and the
     * previous binding stays.
     */
    public final void bindFragment(Object fragment) {
        if (fragment instanceof Fragment || fragment instanceof androidx.fragment.app.Fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    public final void unbindFragment() {
        fragmentRef = null;
    }

    /**
     * The activity's page object from PageObjectProvider wins; only when it is null, or the
     * activity is null, does this fall back to the bound fragment, which is null after
     * unbindFragment or once collected.
     */
    public final Object findPageObject(Activity activity){
        Object pageObject = resolveActivityObject(activity);
        if(null != pageObject) {
            return pageObject;
        }
        if(fragmentRef == null){
            return null;
        }
        return fragmentRef.get();
    }

    private Object resolveActivityObject(Activity activity){
        if(activity != null) {
            return PageObjectProvider.getInstance().getPageObject(activity);
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Counts a new page here, and the flag set next makes the following onActivityStarted skip
        // its own increment.
        ++pageIndex;
        activityJustCreated = true;
        ReportTask.getInstance().reportCached();
        if (activity != null && listeners != null && listeners.size() > 0) {
            for (BaseMovieDetailFragment fragment : listeners) {
                fragment.onPageCreated(activity);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
        // Trace from -1: A created gives 0, A started stays 0, B created gives 1, B started stays
        // 1, returning to A gives 2 on its start.
        if (!activityJustCreated) {
            ++pageIndex;
        }
        activityJustCreated = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            for (BaseMovieDetailFragment fragment : listeners) {
                fragment.onPageResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            for (BaseMovieDetailFragment fragment : listeners) {
                fragment.onPagePaused(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            for (BaseMovieDetailFragment fragment : listeners) {
                fragment.onPageStopped(activity);
            }
        }
        // The next activity usually starts before the previous one stops, so comparing against the
        // stopped activity keeps the newer reference instead of clearing it.
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != null && listeners != null && listeners.size() > 0) {
            for (BaseMovieDetailFragment fragment : listeners) {
                fragment.onPageDestroyed(activity);
            }
        }
    }

    @Override
    public void onForeground() {
        // 30s内再次回到前台，认为session是同一个
        if (TextUtils.isEmpty(sessionId) || backgroundTime > 0 && TimeUtil.currentTimeMillisSNTP() - backgroundTime > 30 * 1000) {
            // Reached when sessionId is empty or a background time exists and more than 30000 ms
            // passed; e.g. background at 100000 and foreground at 135000 differ by 35000, giving a
            // new UUID and pageIndex -1.
            sessionId = UUID.randomUUID().toString();
            pageIndex = -1;
        }
    }

    @Override
    public void onBackground() {
        // Uses the same SNTP clock as onForeground so the elapsed time compares like with like.
        backgroundTime = TimeUtil.currentTimeMillisSNTP();
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final String getSessionId() {
        return sessionId;
    }

}
