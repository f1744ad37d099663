/*
 * A facade over the analytics, monitoring and logging libraries. A static initializer checks
 * whether the Statistics class can be used at all and caches the answer in statisticsReady, which
 * only generatePageKey reads. writeView and writeClick instead check Statistics.isInitialized on
 * each call and drop events until it is true. Metrics go through reportMetrics, which needs a
 * context stored by AppContext.init and a non-empty values map; reportSampledMetrics gates it with
 * a random draw. A positive report id set through AppContext.init overrides the monitor app id.
 */
package com.sankuai.meituan.mapfoundation.stats;

import android.content.Context;
import android.os.Build;

import com.dianping.codelog.CodeLogHelper;
import com.dianping.monitor.MonitorUtils;
import com.dianping.monitor.impl.MetricMonitorService;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.appinfo.AppContext;
import com.sankuai.meituan.mapfoundation.logger.ConsoleLogger;

import java.util.Collections;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class StatisticsHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays 0 until setReportId is called; any value of 0 or below makes getReportId fall back to
     * the monitor app id.
     */
    public static int reportId;

    public static boolean statisticsReady;

    // 检测Statistics是否可用
    static {
        try {
            // The call forces the class to load, and its result is ignored. So "ready" means the
            // library is present, not that it is initialized. Catching Throwable also covers
            // NoClassDefFoundError.
            Statistics.isInitialized();
            statisticsReady = true;
        } catch (Throwable e) {
            statisticsReady = false;
        }
    }

    public static String generatePageKey(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, 11941087)) {
            return (String)PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, 11941087);
        } else if (!statisticsReady) {
            // Without Statistics, the key is the context's simple class name followed by its
            // hashCode, e.g. "MainActivity" with hash 12345 gives "MainActivity12345"; a null
            // context gives "".
            return ctx == null ? "" : ctx.getClass().getSimpleName() + ctx.hashCode();
        } else {
            return AppUtil.generatePageInfoKey(ctx);
        }
    }

    /**
     * 设置生成的统一reportId
     */
    public static void setReportId(int reportId) {
        StatisticsHelper.reportId = reportId;
    }

    /**
     * 获取生成规则的reportId
     *
     * @return 规则的reportId
     */
    public static int getReportId() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4748)){
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4748);
        }
        // For example, a reportId of 42 returns 42, while 0 or -5 returns MonitorUtils.getAppId().
        if (reportId > 0) {
            return reportId;
        }
        return MonitorUtils.getAppId();
    }

    public static void writeView(final StatEvent statEvent) {
        if (PatchProxy.isSupport(new Object[]{statEvent}, null, changeQuickRedirect, 15441339)) {
            PatchProxy.accessDispatch(new Object[]{statEvent}, null, changeQuickRedirect, 15441339);
            return;
        }
        if (Statistics.isInitialized()) {
            Statistics.getChannel(statEvent.channel).writeModelView(
                    statEvent.category,
                    statEvent.eventName,
                    statEvent.extras,
                    statEvent.eventId);
        }
    }

    public static void writeClick(final StatEvent statEvent) {
        if (PatchProxy.isSupport(new Object[]{statEvent}, null, changeQuickRedirect, 1409486)) {
            PatchProxy.accessDispatch(new Object[]{statEvent}, null, changeQuickRedirect, 1409486);
            return;
        }
        if (Statistics.isInitialized()) {
            Statistics.getChannel(statEvent.channel).writeModelClick(
                    statEvent.category,
                    statEvent.eventName,
                    statEvent.extras,
                    statEvent.eventId);
        }
    }

    public static void logMessage(final int level, final Class clazz, final String tag, final String message) {
        if (PatchProxy.isSupport(new Object[]{level, clazz, tag, message}, null, changeQuickRedirect, 3872655)){
            PatchProxy.accessDispatch(new Object[]{level, clazz, tag, message}, null, changeQuickRedirect, 3872655);
            return;
        }
        CodeLogHelper.log(clazz, tag, message);
        // CodeLogHelper gets tag and message separately. The console line is prefixed only when
        // tag is non-null, e.g. tag "Map" and message "ok" give "[Map] ok".
        ConsoleLogger.log(level, tag != null ? "[" + tag + "] " + message : message);
    }

    /**
     * @param metricsPayload 需要上报的payload，包含有tag和data
     */
    public static void reportMetrics(final int mgeId, final MetricsPayload metricsPayload) {
        if (PatchProxy.isSupport(new Object[]{mgeId, metricsPayload}, null, changeQuickRedirect, 16663044)) {
            PatchProxy.accessDispatch(new Object[]{mgeId, metricsPayload}, null, changeQuickRedirect, 16663044);
            return;
        }
        // Tags alone are never sent; at least one value is required.
        if (metricsPayload.values == null || metricsPayload.values.isEmpty()) {
            return;
        }
        final Context context = AppContext.getContext();
        // Returns quietly until AppContext.init has stored a context.
        if (context == null) {
            return;
        }
        // A new MetricMonitorService is built on each call, bound to mgeId.
        final MetricMonitorService metric = new MetricMonitorService(mgeId, AppContext.getContext());
        if (metricsPayload.tags != null && !metricsPayload.tags.isEmpty()) {
            for (final String tag : metricsPayload.tags.keySet()) {
                metric.addTags(tag, metricsPayload.tags.get(tag));
            }
        }
        for (final String data : metricsPayload.values.keySet()) {
            // Each value is wrapped in a one-element list, so every key is sent with exactly one
            // sample.
            metric.addValues(data, Collections.singletonList(metricsPayload.values.get(data)));
        }
        // Sent only after all tags and values have been added.
        metric.send();
    }

    /**
     * 按sample的概率上报
     */
    public static void reportSampledMetrics(final int mgeId, final MetricsPayload metricsPayload, final double sample) {
        if (PatchProxy.isSupport(new Object[] { mgeId, metricsPayload, sample }, null, changeQuickRedirect, 15973835)) {
            PatchProxy.accessDispatch(new Object[] { mgeId, metricsPayload, sample }, null, changeQuickRedirect, 15973835);
            return;
        }
        // sample is a probability: 0.25 reports about one call in four. The draw lies in [0, 1),
        // so a sample of 0 or less never reports and a sample of 1 or more always does.
        if (shouldSample(sample)) {
            reportMetrics(mgeId, metricsPayload);
        }
    }

    private static boolean shouldSample(final double sample) {
        if (PatchProxy.isSupport(new Object[] { sample }, null, StatisticsHelper.changeQuickRedirect, 15176595)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { sample }, null, StatisticsHelper.changeQuickRedirect, 15176595);
        }
        double nextDouble;
        // ThreadLocalRandom is used from API 21 on; older devices create a new Random on each
        // call. Both yield a value in [0, 1).
        if (Build.VERSION.SDK_INT >= 21) {
            nextDouble = ThreadLocalRandom.current().nextDouble(0.0, 1.0);
        }
        else {
            nextDouble = new Random().nextDouble();
        }
        // The comparison is strict, e.g. a draw of 0.3 with sample 0.5 passes, and a draw of 0.5
        // does not.
        return nextDouble < sample;
    }

    public static String nullToEmpty(final String s) {
        if (PatchProxy.isSupport(new Object[] { s }, null, StatisticsHelper.changeQuickRedirect, 184710)) {
            return (String) PatchProxy.accessDispatch(new Object[] { s }, null, StatisticsHelper.changeQuickRedirect, 184710);
        }
        return (s == null) ? "" : s;
    }
}
