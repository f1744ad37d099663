package com.sankuai.netlimiter.report;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.monitor.MonitorUtils;
import com.dianping.monitor.impl.MetricMonitorService;
import com.sankuai.android.spawn.util.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description - 限流信息回报器
 */
public final class MonitorReporter {

    public static Map<String, String> commonTags;

    /**
     * 回报信息
     *
     * @param context 上下文
     * @param name    指标名称
     * @param value   值
     * @param tags    标签，可以为null
     */
    public static void report(Context context, String name, float value, Map<String, String> tags) {
        reportWithValues(context, name, ListUtils.asMutableList(new Float[]{value}), tags);
    }

    /**
     * 回报信息
     *
     * @param context 上下文
     * @param name    指标名称
     * @param values  值
     * @param tags    标签，可以为null
     */
    private static void reportWithValues(Context context, String name, List<Float> values, Map<String, String> tags) {
        if (TextUtils.isEmpty(name) || ListUtils.isEmpty(values)) {
            return;
        }
        try {
            MetricMonitorService pointsTransaction = new MetricMonitorService(10, context).addValues(name, values);
            addTags(pointsTransaction, buildCommonTags(context));        //增加公共标签
            addTags(pointsTransaction, tags);
            pointsTransaction.send();
        } catch (Exception e) {
            // 忽略上报异常
        }
    }

    private static void addTags(final MetricMonitorService pointsTransaction, final Map<String, String> tags) {
        if (pointsTransaction != null) {
            if (tags != null && tags.size() > 0) {
                for (Map.Entry<String, String> entry : tags.entrySet()) {
                    pointsTransaction.addTags(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * 构造回报的公共标签,提供appVersion
     */
    private static Map<String, String> buildCommonTags(Context context) {
        if (commonTags != null) {
            return commonTags;
        }
        commonTags = new HashMap<>();
        commonTags.put("appVersion", MonitorUtils.getAppVersion(context));
        return commonTags;
    }
}
