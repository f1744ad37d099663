/*
 * Sends the library's own diagnostics (caught exceptions, sampled weak-network states and
 * custom-parameter errors) to the monitor service returned by InnerHorn.getConfig(). Each report
 * builds a string-keyed map and passes it to the monitor under a fixed event key. If no monitor
 * service is configured, the report is dropped. reportException counts calls in a per-instance
 * atomic counter and stops reporting past mMax. reportWeakNetRatio samples calls through a
 * per-instance Random.
 */
package com.meituan.android.common.horn2;

import com.meituan.android.common.horn.extra.monitor.IHornMonitorService;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class HornInnerReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int CONNECT_CTX_NULL = -1;
    public static final int CONNECT_DISCONNECTED = 0;
    public static final int CONNECT_CONNECTED = 1;
    public static final int NET_STATUS_NULL = -10;

    /**
     * Upper bound on exception reports for this instance; calls beyond it only print the stack
     * trace.
     */
    public int mMax;
    public String mName;
    /**
     * Incremented on every reportException call, including calls that end up not reported, so it
     * keeps growing past mMax.
     */
    public AtomicInteger mCurrent;

    public HornInnerReporter(String name, int max) {
        // When PatchProxy reports a redirect for this call, the call is handed to it and the body
        // below is skipped; every method of this class opens with that check.
        if (PatchProxy.isSupport(new Object[]{name, max}, this, changeQuickRedirect, 711993)) {
            PatchProxy.accessDispatch(new Object[]{name, max}, this, changeQuickRedirect, 711993);
            return;
        }
        this.mCurrent = new AtomicInteger(0);
        this.weakNetRandom = new Random();
        this.mMax = max;
        this.mName = name;
    }

    /**
     * 当出现异常时，进行上报
     */
    public void reportException(Throwable cause) {
        if (PatchProxy.isSupport(new Object[]{cause}, this, changeQuickRedirect, 10745910)) {
            PatchProxy.accessDispatch(new Object[]{cause}, this, changeQuickRedirect, 10745910);
            return;
        }
        // Printed before the limit check, so each exception still reaches the log even after the
        // report budget is used up.
        cause.printStackTrace();
        // Counted before the monitor lookup, so calls dropped for a missing monitor still use up
        // the budget; with mMax 3, the fourth call returns here.
        int current = mCurrent.addAndGet(1);
        if (current > mMax) {
            return;
        }
        IHornMonitorService monitorService;
        if ((monitorService = InnerHorn.getConfig().monitorService()) == null) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("errMsg", cause.getMessage());
        // Keeps at most six frames: depth drops after each appended frame, so a 10-frame trace
        // yields its first 6 lines and an empty trace an empty string.
        int depth = 6;
        StringBuilder builder = new StringBuilder();
        StackTraceElement[] elements = cause.getStackTrace();
        for (StackTraceElement element : elements) {
            builder.append(element.toString()).append("\n");
            depth--;
            if (depth <= 0) {
                break;
            }
        }
        param.put("errStr", cause.toString());
        param.put("stacktrace", builder.toString());
        param.put("name", mName);
        // The running count, from 1 to mMax, tells the receiver which report in the sequence this
        // is.
        param.put("current", current);
        monitorService.logReport("horn_error_report", param);
    }

    public void reportWeakNetRatio(HornRefactorConfig config, String source, int connType, int netStatus) {
        if (PatchProxy.isSupport(new Object[]{config, source, connType, netStatus}, this, changeQuickRedirect, 12738285)) {
            PatchProxy.accessDispatch(new Object[]{config, source, connType, netStatus}, this, changeQuickRedirect, 12738285);
            return;
        }
        // Without a config, 0.1 is the sample rate and judgeWeakNet is false.
        boolean judgeWeakNet = false;
        double weakNetReportSample = 0.1d;
        if (config != null) {
            weakNetReportSample = config.getWeakNetReportSample();
            judgeWeakNet = config.isJudgeWeakNet();
        }

        // The random value falls in [0, 100), so the sample is a percentage: 0.1 reports about one
        // call in a thousand, 100 or more reports every call, and 0 or less reports none.
        double random = weakNetRandom.nextDouble() * 100d;
        if (random >= weakNetReportSample) {
            return;
        }

        IHornMonitorService monitorService;
        if ((monitorService = InnerHorn.getConfig().monitorService()) == null) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("source", source == null ? "null" : source);
        param.put("netStatus", netStatus);
        param.put("netConnected", connType);
        param.put("judgeWeakNet", judgeWeakNet ? "1" : "0");
        // Sends the sample rate that was actually used, so the receiver can scale the counts back
        // up.
        param.put("$sr", weakNetReportSample);
        monitorService.logReport("horn_weak_net_report", param);
    }

    /**
     * Created once in the constructor and reused by every reportWeakNetRatio call on this
     * instance.
     */
    public Random weakNetRandom;

    /**
     * Neither rate-limited nor sampled, and sent through report rather than logReport; null
     * arguments go into the map as they are.
     */
    public void reportCustomParamsError(String errorType, String originParams, String customParams, String source) {
        if (PatchProxy.isSupport(new Object[]{errorType, originParams, customParams, source}, this, changeQuickRedirect, 5380743)) {
            PatchProxy.accessDispatch(new Object[]{errorType, originParams, customParams, source}, this, changeQuickRedirect, 5380743);
            return;
        }
        IHornMonitorService monitorService;
        if ((monitorService = InnerHorn.getConfig().monitorService()) == null) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("type", errorType);
        param.put("originParams", originParams);
        param.put("requestParams", customParams);
        param.put("source", source);
        monitorService.report("horn_custom_params_error", param);
    }
}
