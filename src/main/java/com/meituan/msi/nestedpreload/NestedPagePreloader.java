/*
 * Matches a parent page, keyed by parent type, bundle id and page name, against the remote
 * nested-page preload config and asks a child provider to preload each configured sub-container.
 * preloadNestedPage posts the work, marks the shared timer, then enters preload. Config problems
 * and results sent to the provider callback reach the caller's PreloadStepCallback through
 * notifyFailure.
 */
package com.meituan.msi.nestedpreload;

import android.content.Context;

import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.nestedpreload.callback.PreloadCallback;
import com.meituan.msi.nestedpreload.callback.PreloadStepCallback;
import com.meituan.msi.nested.preload.model.PreloadStep;
import com.meituan.msi.nestedpreload.provider.ChildPageProviderManager;
import com.meituan.msi.nestedpreload.timer.PreloadTimer;
import com.meituan.msi.util.NestedPagePreloadHornConfig;
import com.meituan.msi.util.ThreadUtil;

import java.util.List;

/**
 * 嵌套业务预加载管理类
 */
public final class NestedPagePreloader {

    public static void reportFailure(PreloadStepCallback callback, int errorCode, String errorInfo) {
        notifyFailure(callback, errorCode, errorInfo);
    }

    /**
     * Runs synchronously without resetting PreloadTimer, so any reported duration counts from the
     * previous markStart.
     */
    public static void preload(Context context,
                               String parentType,
                               String bundleId,
                               String pageName,
                               PreloadStepCallback callback) {
        preloadByConfig(context, parentType, bundleId, pageName, callback);
    }

    /**
     * Any result the provider sends here, whatever its code, is forwarded as a step result with a
     * null step.
     */
    private static PreloadCallback createCallback(PreloadStep preloadPlan, PreloadStepCallback callback) {
        return (errorCode, errorInfo) -> reportFailure(callback, errorCode, errorInfo);
    }

    public static void preloadNestedPage(Context context,
                                         String parentType,
                                         String bundleId,
                                         String pageName,
                                         PreloadStepCallback callback) {
        ThreadUtil.post(() -> {
            MsiLogger.log("MSINestedPageView nativePreloadNestedPage");
            PreloadTimer.markStart();
            preload(context, parentType, bundleId, pageName, callback);
        });
    }

    private static void preloadByConfig(Context context,
                                        String parentType,
                                        String bundleId,
                                        String pageName,
                                        PreloadStepCallback callback) {
        // The config is read on each call; a disabled config gives 10002 before the target list is
        // checked.
        NestedPagePreloadHornConfig.NestedPagePreloadConfig nestedPagePreloadConfig =
                NestedPagePreloadHornConfig.getConfig();

        // 检查预加载是否可用
        if (nestedPagePreloadConfig.isEnabled()) {
            // 获取符合条件的配置
            List<NestedPagePreloadHornConfig.NestedPagePreloadConfig.PreloadTarget> preloadList =
                    nestedPagePreloadConfig.getPreloadList();
            // A null list and an empty list are both reported as 10001.
            if (preloadList != null && !preloadList.isEmpty()) {
                preloadSubContainers(context, bundleId, parentType, pageName, preloadList, callback);
            } else {
                notifyFailure(callback, 10001, "remote configuration is empty");
            }
        } else {
            notifyFailure(callback, 10002, "preload is disabled by configuration");
        }
    }

    /**
     * Visits every target in order and needs all three keys to match exactly; bundleId, parentType
     * and pageName must be non-null, since equals is called on them. When no target matches, no
     * callback is made.
     */
    private static void preloadSubContainers(Context context,
                                             String bundleId,
                                             String parentType,
                                             String pageName,
                                             List<NestedPagePreloadHornConfig.NestedPagePreloadConfig.PreloadTarget> preloadList,
                                             PreloadStepCallback callback) {
        for (NestedPagePreloadHornConfig.NestedPagePreloadConfig.PreloadTarget preloadTarget : preloadList) {
            if (bundleId.equals(preloadTarget.getBundleId()) &&
                    parentType.equals(preloadTarget.getParentType()) &&
                    pageName.equals(preloadTarget.getPageName())) {
                List<NestedPagePreloadHornConfig.NestedPagePreloadConfig.PreloadStep> subContainers =
                        preloadTarget.getTargetContainer();

                // A null container list would throw here; an empty one reports 10001, and the
                // return skips any later targets.
                if (!subContainers.isEmpty()) {
                    for (NestedPagePreloadHornConfig.NestedPagePreloadConfig.PreloadStep subContainer : subContainers) {
                        // For example, a target with two sub-containers yields two PreloadStep
                        // objects and two preloadChild calls, each routed by its own type.
                        PreloadStep plan = new PreloadStep(subContainer.getStep(), subContainer.getSubBundleList());
                        ChildPageProviderManager.preloadChild(context, subContainer.getType(), plan, createCallback(plan, callback));
                    }
                } else {
                    notifyFailure(callback, 10001, "current container has no preloadable subcontainers");
                    return;
                }
            }
        }
    }

    /**
     * With a null callback the report is dropped and no duration is computed; otherwise the step
     * argument is null.
     */
    private static void notifyFailure(PreloadStepCallback callback, int errorCode, String errorInfo) {
        if (callback != null) {
            logPreloadDuration();
            callback.onStepResult(null, errorCode, errorInfo);
        }
    }

    /**
     * Wall-clock milliseconds since the last markStart, which only preloadNestedPage sets in this
     * class.
     */
    private static void logPreloadDuration() {
        long duration = com.meituan.msi.nestedpreload.timer.PreloadTimer.elapsedSinceStart();
        StringBuilder sb = new StringBuilder();
        sb.append("Preload operation completed in ").append(duration).append(" ms.");
    }
}
