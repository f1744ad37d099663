/*
 * Builds route log records for each routing attempt and hands them to listeners through one shared
 * instance. recordRouteEvent is the entry point: with no matched config it builds a LogEvent
 * straight from the intents, otherwise it builds a RouteEventInfo, passes it to routeListener, and
 * converts it into a LogEvent whose downgrade field holds the matched config as JSON.
 * reportLogEvent then either queues the event in LogCollector under "log_event" or, for an
 * ArbiterLoadingActivity launch, attaches it to the final Intent. The LogCollector callback
 * registered in the constructor and completeLogEvent read events back and both end in
 * notifyLogListener.
 */
package com.sankuai.meituan.router.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.arbiter.hook.DebugLogUtil;
import com.sankuai.meituan.arbiter.hook.LogCollector;
import com.sankuai.meituan.router.ArbiterLoadingActivity;
import com.sankuai.meituan.router.RouteIntentHelper;
import com.sankuai.meituan.router.config.RouteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由日志后端上报接口
 *
 * @see LogEvent
 */
public final class RouteEventTracker {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否允许生成上报的路由日志，默认true打开
     */
    public boolean enabled;

    /**
     * 通过接口外发，类似监听
     */
    public RouteEventListener routeListener;

    /**
     * Receives every LogEvent that reaches notifyLogListener; when null, events only go to
     * DebugLogUtil.
     */
    public LogEventListener logListener;

    /**
     * Serializes the matched-config map into LogEvent.downgrade in recordRouteEventInfo.
     */
    public Gson gson;

    /**
     * Static bridge the anonymous LogCollector listener uses to reach the private
     * notifyLogListener of the given tracker.
     */
    public static void forwardLogEvent(RouteEventTracker tracker, LogEvent event) {
        tracker.notifyLogListener(event);
    }

    private RouteEventTracker() {
        // When PatchProxy reports a redirect the body is skipped, which would leave enabled false,
        // gson null and no LogCollector listener registered; every method here uses the same
        // guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6517854)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6517854);
            return;
        }
        enabled = true;
        gson = new Gson();
        // Turns LogCollector's start-activity completion callbacks into LogEvent notifications,
        // reading the event stored under "log_event".
        LogCollector.instance().setLogListener(new LogCollector.LogListener() {
            @Override
            public void onExecStartActivityFinish(Map<String, Object> eventExtra) {
                // Null or empty extras carry nothing to report. An "error" entry marks the launch
                // as failed: routeResult becomes 0 and errorCode 1, and the error text is appended
                // to any existing reason.
                if (eventExtra != null && eventExtra.size() != 0) {
                    Object object = eventExtra.get("log_event");
                    Object error = eventExtra.get("error");
                    if (object instanceof LogEvent) {
                        LogEvent event = (LogEvent) object;
                        if (error != null) {
                            event.routeResult = 0;
                            event.appendRouteReason(1, error.toString());
                        }
                        // Forwarded whether or not an error was present; values that are not
                        // LogEvent instances are ignored.
                        forwardLogEvent(RouteEventTracker.this, event);
                    }
                }
            }
        });
    }

    /**
     * 单例实现
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created once, when SingletonHolder is first initialized, which happens on the first
         * getInstance call.
         */
        public static final RouteEventTracker instance = new RouteEventTracker();

        public static RouteEventTracker getInstance() {
            return instance;
        }
    }

    public static RouteEventTracker getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7854257)) {
            return (RouteEventTracker) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7854257);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Does nothing while enabled is false. A null config means no routing rule matched, so the log
     * is built from the source and final intents directly; otherwise routeListener sees the
     * RouteEventInfo before it is turned into a LogEvent. A non-empty errorMsg makes
     * reportLogEvent record the route as failed.
     */
    public final void recordRouteEvent(Context requestContext, Context originContext, Intent routeSrcIntent, Intent routeFinalIntent,
                                       RouteConfig config, String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{requestContext, originContext, routeSrcIntent, routeFinalIntent, config, errorMsg}, this, changeQuickRedirect, 1553281)) {
            PatchProxy.accessDispatch(new Object[]{requestContext, originContext, routeSrcIntent, routeFinalIntent, config, errorMsg}, this, changeQuickRedirect, 1553281);
            return;
        }
        if (!enabled) {
            return;
        }
        //没有命中任何路由配置
        if (config == null) {
            recordLogEvent(requestContext, originContext, routeSrcIntent, routeFinalIntent, errorMsg);
            return;
        }
        RouteEventInfo routeEventInfo = buildRouteEventInfo(requestContext, originContext, routeFinalIntent, config);
        if (routeListener != null) {
            routeListener.onEvent(routeEventInfo);
        }
        recordRouteEventInfo(routeEventInfo, routeFinalIntent, errorMsg);
    }

    /**
     * 构造路由事件内容
     *
     * @param requestContext   请求跳转中的Context
     * @param originContext    源页面的Context
     * @param routeFinalIntent 路由跳转最终产生的Intent
     * @param config           路由降级规则
     * @return 路由事件
     */
    private RouteEventInfo buildRouteEventInfo(Context requestContext, Context originContext, Intent routeFinalIntent,
                                               RouteConfig config) {
        if (PatchProxy.isSupport(new Object[]{requestContext, originContext, routeFinalIntent, config}, this, changeQuickRedirect, 11100009)) {
            return (RouteEventInfo) PatchProxy.accessDispatch(new Object[]{requestContext, originContext, routeFinalIntent, config}, this, changeQuickRedirect, 11100009);
        }
        RouteEventInfo info = new RouteEventInfo();

        // isFromOnline maps to 1 (server-delivered) and otherwise to 0 (assets), as
        // RouteEventInfo.dataFrom documents.
        info.dataFrom = config.isFromOnline ? 1 : 0;

        info.originActivity = RouteIntentHelper.getActivityClassName(originContext);
        info.originUri = RouteIntentHelper.getActivityDataUri(originContext);

        // The third argument is true for the final intent here and false for the source intent in
        // recordLogEvent.
        info.targetFinalActivity = RouteIntentHelper.getTargetClassName(requestContext, routeFinalIntent, true);
        info.targetFinalUri = RouteIntentHelper.getDataUriString(routeFinalIntent);

        // Without an activity section the src and target fields stay null, yet dataFrom and params
        // are still recorded.
        RouteConfig.Config_Activity activity = config.activity;
        if (activity != null) {
            info.srcUri = activity.srcUri;
            info.srcActivity = activity.src;
            info.targetUri = buildTargetUri(activity);
            info.targetActivity = activity.target;
        }
        info.params = config.params;
        return info;
    }

    /**
     * Used when no config matched: source and final targets both come from the intents, and
     * downgrade stays null because there is no config to record.
     */
    private void recordLogEvent(Context requestContext, Context originContext, Intent routeSrcIntent, Intent routeFinalIntent, String error) {
        if (PatchProxy.isSupport(new Object[]{requestContext, originContext, routeSrcIntent, routeFinalIntent, error}, this, changeQuickRedirect, 11041869)) {
            PatchProxy.accessDispatch(new Object[]{requestContext, originContext, routeSrcIntent, routeFinalIntent, error}, this, changeQuickRedirect, 11041869);
            return;
        }
        LogEvent info = new LogEvent();

        info.originActivity = RouteIntentHelper.getActivityClassName(originContext);
        info.originUri = RouteIntentHelper.getActivityDataUri(originContext);

        info.targetSrcActivity = RouteIntentHelper.getTargetClassName(requestContext, routeSrcIntent, false);
        info.targetSrcUri = RouteIntentHelper.getDataUriString(routeSrcIntent);

        info.targetFinalActivity = RouteIntentHelper.getTargetClassName(requestContext, routeFinalIntent, true);
        info.targetFinalUri = RouteIntentHelper.getDataUriString(routeFinalIntent);
        reportLogEvent(info, routeFinalIntent, error);
    }

    /**
     * 把路由事件转换为路由日志并上报
     *
     * @param event        路由事件
     * @param finalIntent  路由跳转最终产生的Intent
     * @param errorMessage 路由错误信息
     */
    private void recordRouteEventInfo(RouteEventInfo event, Intent finalIntent, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{event, finalIntent, errorMessage}, this, changeQuickRedirect, 5582058)) {
            PatchProxy.accessDispatch(new Object[]{event, finalIntent, errorMessage}, this, changeQuickRedirect, 5582058);
            return;
        }
        // A null event produces no log and no listener call.
        if (event == null) {
            return;
        }
        LogEvent eventInfo = new LogEvent();
        eventInfo.originActivity = event.originActivity;
        eventInfo.originUri = event.originUri;

        eventInfo.targetSrcActivity = event.srcActivity;
        eventInfo.targetSrcUri = event.srcUri;

        eventInfo.targetFinalActivity = event.targetFinalActivity;
        eventInfo.targetFinalUri = event.targetFinalUri;

        //命中的路由配置记录
        Map<String, Object> eventExtra = new HashMap<>();
        eventExtra.put("srcActivity", event.srcActivity);
        eventExtra.put("srcUri", event.srcUri);
        eventExtra.put("targetActivity", event.targetActivity);
        eventExtra.put("targetUri", event.targetUri);
        // dataFrom is stored as text, for example 1 becomes "1". Gson's default settings drop null
        // map values, so unset config fields are absent from the JSON rather than written as null.
        eventExtra.put("dataFrom", event.dataFrom + "");

        //拼接路由跳转的参数
        if (event.params != null && event.params.size() > 0) {
            eventExtra.put("params", event.params);
        }
        eventInfo.downgrade = gson.toJson(eventExtra);

        reportLogEvent(eventInfo, finalIntent, errorMessage);
    }

    private void reportLogEvent(LogEvent info, Intent finalIntent, String error) {
        if (PatchProxy.isSupport(new Object[]{info, finalIntent, error}, this, changeQuickRedirect, 13251754)) {
            PatchProxy.accessDispatch(new Object[]{info, finalIntent, error}, this, changeQuickRedirect, 13251754);
            return;
        }
        // Success needs all three: no error text, a non-null final intent, and a non-empty final
        // activity or final URI. Otherwise routeResult is 0 and errorCode 2 means an error message
        // was given, while 3 means the final target could not be determined.
        if (TextUtils.isEmpty(error)
                && finalIntent != null
                && (!TextUtils.isEmpty(info.targetFinalActivity) || !TextUtils.isEmpty(info.targetFinalUri))) {
            //目标为ArbiterLoadingActivity时，把LogEvent附着到Intent上
            if (TextUtils.equals(ArbiterLoadingActivity.class.getName(), info.targetFinalActivity)) {
                // Here the event rides inside the intent instead of LogCollector, and routeResult
                // stays at its initial 0 until completeLogEvent sets the real result.
                attachLogEvent(finalIntent, info);
            } else {
                // Marked successful now; the LogCollector callback in the constructor resets it to
                // 0 if the extras it receives carry an error.
                info.routeResult = 1;
                LogCollector.instance().addLogForExecStartActivity("log_event", info);
            }
        } else {
            info.routeResult = 0;
            if (!TextUtils.isEmpty(error)) {
                info.errorCode = 2;
                info.routeReason = error;
            } else {
                info.errorCode = 3;
                info.routeReason = "finalIntent, finalActivity, targetFinalUri is empty";
            }
            LogCollector.instance().addLogForExecStartActivity("log_event", info);
        }
    }

    /**
     * 附加当前的路由日志到Intent
     *
     * @param finalIntent 最终的Intent
     * @param info        路由日志
     */
    private synchronized void attachLogEvent(Intent finalIntent, LogEvent info) {
        if (PatchProxy.isSupport(new Object[]{finalIntent, info}, this, changeQuickRedirect, 1567895)) {
            PatchProxy.accessDispatch(new Object[]{finalIntent, info}, this, changeQuickRedirect, 1567895);
            return;
        }
        if (finalIntent != null) {
            // Setting the extras class loader to LogEvent's loader lets the Parcelable be
            // unmarshalled when the extra is read back.
            finalIntent.setExtrasClassLoader(LogEvent.class.getClassLoader());
            finalIntent.putExtra("log_event", info);
        }
    }

    /**
     * Completes an event that attachLogEvent put into an intent: the caller supplies the final
     * result and error code, and errMsg is appended to any existing reason. A disabled tracker, a
     * null intent or a missing "log_event" extra produces no notification.
     */
    public final void completeLogEvent(Intent intent, int routeResult, int error, String errMsg) {
        if (PatchProxy.isSupport(new Object[]{intent, routeResult, error, errMsg}, this, changeQuickRedirect, 16538424)) {
            PatchProxy.accessDispatch(new Object[]{intent, routeResult, error, errMsg}, this, changeQuickRedirect, 16538424);
            return;
        }
        if (enabled == false || intent == null) {
            return;
        }
        LogEvent logEvent = intent.getParcelableExtra("log_event");
        if (logEvent == null) {
            return;
        }
        logEvent.routeResult = routeResult;
        logEvent.appendRouteReason(error, errMsg);
        notifyLogListener(logEvent);
    }


    /**
     * 外发路由日志
     */
    private void notifyLogListener(LogEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 3125725)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 3125725);
            return;
        }
        // Logged before the listener check, so events still reach the debug log when logListener
        // is null.
        DebugLogUtil.log("event=", event);

        if (logListener != null) {
            logListener.onEvent(event);
        }
    }

    /**
     * @param routeConfig 实际执行路由跳转的配置
     */
    private String buildTargetUri(RouteConfig.Config_Activity routeConfig) {
        if (PatchProxy.isSupport(new Object[]{routeConfig}, this, changeQuickRedirect, 11825259)) {
            return (String) PatchProxy.accessDispatch(new Object[]{routeConfig}, this, changeQuickRedirect, 11825259);
        }
        // Empty strings become null Uris. When target is set, RouteConfig.mergeUri combines it
        // with the parsed targetUri; otherwise targetUri parsed alone is used.
        Uri targetUri = TextUtils.isEmpty(routeConfig.targetUri) ? null : Uri.parse(routeConfig.targetUri);
        Uri targetUriConfig = TextUtils.isEmpty(routeConfig.target) ? null : Uri.parse(routeConfig.target);
        if (targetUriConfig != null) {
            targetUri = RouteConfig.mergeUri(routeConfig.target, targetUri, targetUriConfig);
        }
        if (targetUri != null) {
            return targetUri.toString();
        }
        // Reached when both strings are empty or mergeUri yields null; the raw targetUri is
        // returned, so null or "" comes back as given.
        return routeConfig.targetUri;
    }

}
