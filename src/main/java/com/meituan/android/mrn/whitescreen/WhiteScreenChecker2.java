/*
 * Runs as a delayed task posted by PageMonitor. Each run skips blacklisted bundles and pages, then
 * checks that the page's activity and root view are still live, attached and shown. It then either
 * reports a white screen directly (page never rendered, or zero size) or captures a screenshot of
 * the root view and reports whether the bitmap is blank. Cancel, result and page-view events all
 * go to Babel with common fields built by fillParams from the shared PageMonitor. startTime and
 * endTime bracket a run to give costTime.
 */
package com.meituan.android.mrn.whitescreen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.config.ErrorInfo;
import com.meituan.android.mrn.config.horn.MRNWhiteScreenConfig;
import com.meituan.android.mrn.debug.DebugKitConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.router.MRNRouterParams;
import com.meituan.android.mrn.snapshot.ScreenshotCapturer;
import com.meituan.android.mrn.snapshot.ScreenshotProvider;
import com.meituan.android.mrn.snapshot.ScreenshotUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面白屏检测
 * <p>
 * 通过截图方式，判定是否白屏
 */
public final class WhiteScreenChecker2 implements Runnable {

    /**
     * Source of bundle, component, views and flags; run and reportResult check it for null, but
     * fillParams dereferences it directly.
     */
    public PageMonitor monitor;

    /**
     * Epoch milliseconds; endTime is reset to 0 at the start of every run, so 0 means the run has
     * not stamped its end yet.
     */
    public volatile long startTime;
    public volatile long endTime;
    public ScreenshotProvider capturer;

    /**
     * Holds the map of the most recent report of any kind; each cancel, result or page-view report
     * overwrites it.
     */
    public Map<String, Object> resultParams;

    public WhiteScreenChecker2(PageMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        startTime = System.currentTimeMillis();
        endTime = 0;
        final PageMonitor checker = this.monitor;
        if (checker == null) {
            return;
        }
        // 命中bundle黑名单直接跳过检测
        String bundleName;
        MRNBundle bundle = checker.getBundle();
        if (bundle == null) {
            // With no bundle, the name comes from the router params, so getComponent() must be
            // non-null in that case.
            bundleName = checker.getComponent().getBundleName();
        } else {
            bundleName = bundle.name;
        }
        if (MRNWhiteScreenConfig.isBundleInBlackList(bundleName)) {
            return;
        }
        //  命中页面黑名单，直接跳过检测
        if (MRNWhiteScreenConfig.isPageInBlackList(bundleName + "_" + checker.getPageKey())) {
            return;
        }
        final Activity activnty = checker.getActivity();
        // When the activity is gone or finishing, nothing is reported and endTime stays 0.
        if ( activnty != null && !activnty.isFinishing() ){
            final ViewGroup root = checker.getRootView();
            if (root == null) {
                reportCancel("viewNull");
                return;
            }
            if (!root.isAttachedToWindow()) {
                reportCancel("viewNoAttach");
                return;
            }
            if (!root.isShown()) {
                reportCancel("viewNoShown");
                return;
            }
            // View-state problems above are reported as cancels, while a visible page never marked
            // rendered counts as a white screen with hasFirstRender 0.
            if (!checker.isRendered()) {
                reportWhiteScreen(false, "noRender");
                return;
            }
            // A rendered but zero-size root is reported as a white screen with hasFirstRender 1.
            if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                reportWhiteScreen(true, "viewWhIs0");
                return;
            }
            // The return value is not used.
            MRNWhiteScreenConfig.getVersion();
            final boolean drawingCache = MRNWhiteScreenConfig.isUseDrawingCache();
            float scale = MRNWhiteScreenConfig.getScreenshotScale();
            // A non-positive configured scale falls back to 2, e.g. a configured 0 passes 2f to
            // the capturer.
            if (scale <= 0) {
                scale = 2f;
            }
            capturer = new ScreenshotCapturer(drawingCache, scale);
            capturer.capture(activnty.getWindow(), root, new ScreenshotProvider.Listener() {
                @Override
                public void onCaptured(int checkType, Bitmap bitmap) {
                    // Since capturer is always a ScreenshotCapturer here, this is the configured
                    // drawing-cache flag.
                    boolean realUseDrawingCache = capturer instanceof ScreenshotCapturer ? drawingCache : false;
                    if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                        StringBuilder reason = new StringBuilder();
                        reason.append(bitmap == null ? "bitmapNull" : "bitmapSizeIs0");
                        // The suffix is always "_0", giving reasons such as "bitmapNull_0" or
                        // "bitmapSizeIs0_0".
                        reason.append("_").append(0);
                        reportCancel(reason.toString());
                        return;
                    }
                    boolean isBlank = ScreenshotUtils.isBlank(bitmap);
                    // checkType 1 marks a screenshot-based verdict; reportWhiteScreen uses -1 for
                    // verdicts made without a capture.
                    reportResult(1, realUseDrawingCache, true, isBlank, null);
                }
            });
            // If the listener fires during capture, reportResult has already stamped endTime
            // itself; otherwise this stamp is used, so costTime ends at whichever comes first.
            endTime = System.currentTimeMillis();
        }

    }

    /**
     * 上报白屏检测取消数据
     */
    private void reportCancel(final String reason) {
        // Cancel events are sent only when the config enables them, and resultParams is left
        // unchanged otherwise.
        if (!MRNWhiteScreenConfig.isReportCancelData()) {
            return;
        }
        Map<String,Object> optional = new HashMap<>();
        fillParams(optional);
        if (!TextUtils.isEmpty(reason)) {
            optional.put("reason", reason);
        }
        Babel.logRT(new Log.Builder("")
                .tag("mrn.page.white.screen.cancel.count")
                .optional(optional)
                .reportChannel("prism-report-mrn")
                .lv4LocalStatus(true).build());
        resultParams = optional;
    }

    // -------------- 内部白屏检测处理  --------------
    private void reportWhiteScreen(boolean hasFirstRenderSuccess, String whiteScreenReason) {
        reportResult(-1, false, hasFirstRenderSuccess, true, whiteScreenReason);
    }

    // 结果上报
    private void reportResult(final int checkType,
                              final boolean useDrawingCache,
                              final boolean hasFirstRenderSuccess,
                              final boolean isWhiteScreen, String reason) {
        // Non-white results are dropped unless the config asks for them; white screens always pass
        // this gate.
        if (!isWhiteScreen && !MRNWhiteScreenConfig.isReportNoWhiteScreen()) {
            return;
        }
        final PageMonitor checker = this.monitor;
        if (checker == null) {
            return;
        }
        long costTime = 0;
        // Covers results reported before run stamped endTime, so costTime never comes out negative
        // from a zero endTime.
        if (endTime <= 0) {
            endTime = System.currentTimeMillis();
        }
        costTime = endTime - startTime;

        Map<String,Object> optional = new HashMap<>();
        fillParams(optional);
        optional.put("checkType", checkType);
        optional.put("useDrawingCache", useDrawingCache);
        // Booleans about render, blankness and JS execution are sent as 1 or 0 integers.
        optional.put("hasFirstRender", hasFirstRenderSuccess ? 1 : 0 );
        optional.put("isWhiteScreen", isWhiteScreen ? 1 : 0);//目前是否白屏
        optional.put("hasExecutedJSBundle", checker.hasExecutedJsBundle() ? 1 : 0);//代表是否执行过JS Bundle
        final ViewGroup root = checker.getRootView();
        // The child count is added only while the root view is still reachable through its weak
        // reference.
        if (root != null) {
            optional.put("rootViewChildCount", root.getChildCount());
        }

        optional.put("costTime", costTime);
        if (!TextUtils.isEmpty(reason)) {
            optional.put("reason", reason);
        }
        Babel.logRT(new Log.Builder("")
                .tag("mrn.page.white.screen.count")
                .optional(optional)
                .reportChannel("prism-report-mrn")
                .lv4LocalStatus(true).build());
        resultParams = optional;
    }

    /**
     * 上报页面PV，开关为true时使用Babel.logRT，否则使用Babel.log
     */
     public final void reportViewCount() {
        Map<String, Object> optional = new HashMap<>();
        fillParams(optional);
        Log.Builder data = new Log.Builder("")
                .tag("mrn.white.screen.page.view.count")
                .optional(optional)
                .reportChannel("prism-report-mrn").lv4LocalStatus(true);
        // The page-view event is sent in real time or through the normal log path depending on the
        // config switch.
        if (MRNWhiteScreenConfig.isPagePVBabelRT()) {
            Babel.logRT(data.build());
        } else {
            Babel.log(data.build());
        }
        resultParams = optional;
    }

    /**
     * 默认填充param键值对主要为：
     * bundleName:    MRNBundle的name属性
     * bundleVersion: MRNBundle的version属性
     * componentName: MRNRouterParams中的componentName
     * errorCode:     ErrorInfo中的错误码
     * isOnline:      是否为线上环境
     * isRemote:      加载方式是否为net
     * ctype:         容器类型
     */
    private void fillParams(Map<String, Object> optional) {
        // No null check on monitor here, so a null monitor would throw.
        MRNBundle bundle = monitor.getBundle();
        if (bundle != null) {
            optional.put("bundleName", bundle.name);
            optional.put("bundleVersion", bundle.version);
        }
        MRNRouterParams params = monitor.getComponent();
        if (params != null) {
            optional.put("componentName", params.getComponentName());
        }
        ErrorInfo errorInfo = monitor.getErrorInfo();
        if (errorInfo != null) {
            optional.put("errorCode", errorInfo.getErrorCode());
        }
        optional.put("isOnline", DebugKitConfig.getProdEnv() ? 1 : 0);
        // Compares case-insensitively and tolerates a null load type, which yields 0.
        optional.put("isRemote", "net".equalsIgnoreCase(monitor.getLoadType()) ? 1 : 0);
        optional.put("ctype", monitor.getContainerType());
    }

    /**
     * Called when a pending check is cancelled; does nothing.
     */
     public final void disarm() {
    }

}
