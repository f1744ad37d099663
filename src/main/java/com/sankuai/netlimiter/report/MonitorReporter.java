package com.sankuai.netlimiter.report;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.monitor.a.l;
import com.dianping.monitor.a.m;
import com.dianping.monitor.i_2;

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
        reportWithValues(context, name, com.sankuai.android.spawn.b.a_2.a(new Float[]{}), tags);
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
        if (TextUtils.isEmpty(name) || com.sankuai.android.spawn.b.a_2.a(values)) {
            return;
        }
        try {
            l pointsTransaction = new m(10, context).a(name, values);
            addTags(pointsTransaction, buildCommonTags(context));        //增加公共标签
            addTags(pointsTransaction, tags);
            pointsTransaction.a();
        } catch (Exception e) {
            // 忽略上报异常
        }
    }

    private static void addTags(final l pointsTransaction, final Map<String, String> tags) {
        if (pointsTransaction != null) {
            if (tags != null && tags.size() > 0) {
                for (Map.Entry<String, String> entry : tags.entrySet()) {
                    pointsTransaction.a(entry.getKey(), entry.getValue());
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
        commonTags.put("appVersion", i_2.b(context));
        return commonTags;
    }
}
