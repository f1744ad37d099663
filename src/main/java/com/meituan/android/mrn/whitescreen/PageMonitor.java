package com.meituan.android.mrn.whitescreen;

import android.app.Activity;

import com.facebook.react.ReactRootView;
import com.meituan.android.mrn.config.ErrorInfo;
import com.meituan.android.mrn.config.horn.MRNWhiteScreenConfig;
import com.meituan.android.mrn.container.ContainerContext;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.router.MRNRouterParams;
import com.meituan.android.mrn.utils.HandlerUtils;

import java.lang.ref.WeakReference;

/**
 * Holds the state of a single MRN page and schedules its white screen check.
 */
public final class PageMonitor {

    public MRNBundle bundle;

    public MRNRouterParams component;

    /**
     * Weak references so that the page's view and activity can still be
     * garbage-collected.
     */
    public WeakReference<ReactRootView> rootViewRef;
    public WeakReference<Activity> activityRef;

    public ContainerContext container;

    public String pageKey;

    public ErrorInfo errorInfo;

    public WhiteScreenChecker2 checker;

    /**
     * ---- Boolean state flags ----
     *      1. No JS bundle has been executed yet
     *      2. The page has not been rendered, until markRendered() is called
     *      3. The check has not started yet, until enableCheck() is called
     */
    public boolean rendered = false;
    public boolean started = false;
    public boolean jsBundleExecuted = false;

    /**
     * Load type; "net" means the bundle was loaded remotely.
     */
    public String loadType;

    public PageMonitor() {

    }

    /**
     * 将页面相关信息与 PageMonitor 实例绑定
     */
    public final void bind(Activity activity, MRNBundle bundle, MRNRouterParams component,
                           ReactRootView rootView, ContainerContext container, String pageKey) {
        // Only the view and activity are held weakly. Bundle, params, container and key stay
        // strongly referenced until the next bind.
        this.bundle = bundle;
        this.component = component;
        this.rootViewRef = new WeakReference<>(rootView);
        this.activityRef = new WeakReference<>(activity);
        this.container = container;
        this.pageKey = pageKey;
    }

    /**
     * Reports a page view and schedules the check if it has been started.
     */
    public final void startCheck() {
        // Every call counts a page view, even before enableCheck. The delayed check is queued only
        // once started is true.
        scheduleCheck(true);
    }

    /**
     * Cancels any pending check.
     */
    public final void onPause() {
        // After a pause, startCheck must run again to requeue the check, and it counts another
        // page view.
        cancelCheck();
    }

    public final void onDestroy() {
        cancelCheck();
    }

    private void scheduleCheck(boolean onVisible) {
        // With the switch off, nothing is counted and no checker is created, so cancelCheck finds
        // nothing to cancel.
        if (!MRNWhiteScreenConfig.isEnabled()) {
            return;
        }
        if (checker == null) {
            // Created once and reused by every later schedule, so at most one checker exists per
            // monitor.
            checker = new WhiteScreenChecker2(this);
        }
        if (onVisible) {
            checker.reportViewCount();
        }
        // Before enableCheck, only the page view above is recorded.
        if (!started) {
            return;
        }
        // Removing first keeps at most one pending run, and each call restarts the full detection
        // timeout.
        HandlerUtils.removeCallbacks(checker);
        HandlerUtils.postDelayed(checker, MRNWhiteScreenConfig.getDetectionTimeout());
    }

    /**
     * Marks the check as started, records whether the JS bundle has been
     * executed and schedules the check.
     */
    public final void enableCheck(boolean hasExecutedJS) {
        // Nothing shown here resets started, so every later startCheck reschedules the check.
        started = true;
        jsBundleExecuted = hasExecutedJS;
        // Passing false means enableCheck never counts a page view itself.
        scheduleCheck(false);
    }

    private void cancelCheck() {
        // The checker is null when scheduling never got past the config switch.
        if (checker != null) {
            HandlerUtils.removeCallbacks(checker);
            checker.disarm();
        }
    }

    //  -----  Accessors  -----  //

    public final MRNBundle getBundle() {
        return bundle;
    }

    public final MRNRouterParams getComponent() {
        return component;
    }

    /**
     * Current root view if still live, else null.
     */
    public final ReactRootView getRootView() {
        WeakReference<ReactRootView> rvr = rootViewRef;
        return rvr != null ? rvr.get() : null;
    }


    /**
     * Current activity if still alive, else null
     */
    public final Activity getActivity() {
        WeakReference<Activity> ar = activityRef;
        return ar != null ? ar.get() : null;
    }

    /**
     * Record the ErrorInfo for this page.
     */
    public final void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public final ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    /**
     * Record the load type of this page.
     */
    public final void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public final String getLoadType() {
        return loadType;
    }

    /**
     * Mark the page rendered. Stays true once set.
     */
    public final void markRendered() {
        rendered = true;
    }

    public final boolean isRendered() {
        return rendered;
    }

    public final boolean hasExecutedJsBundle() {
        return jsBundleExecuted;
    }

    /**
     * Current container type, or "unknown" without a container.
     */
    public final String getContainerType() {
        // Gives the "ctype" report value when bind was never called or got a null container.
        if ( container == null) {
            return "unknown";
        }
        return container.getType();
    }

    public final String getPageKey() {

        return pageKey;
    }

}
