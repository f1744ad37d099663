/*
 * Rule that adds each traffic record's bytes to the shared counter and to a per-stream entry in
 * the context's list. It then fires when the summed mobile background bytes or the summed mobile
 * bytes across the list exceed the configured limits. matches accumulates on every call before any
 * limit check, so the counters grow even when the rule does not fire. checkLimits writes the
 * triggering reason and totals into ctx.stat, which the inherited handle passes on for reporting.
 */
package com.meituan.metrics.traffic.limit;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.util.NetworkInfo;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.NetworkUtils;

import java.util.List;

public final class BytesRule extends AbstractTrafficRule {
    /**
     * 后台直播一次上报阈值
     */
    public long backgroundLimit;
    /**
     * 总流量一次上报阈值
     */
    public long totalLimit;

    public BytesRule(long backgroundLimit, long totalLimit) {
        this.backgroundLimit = backgroundLimit;
        this.totalLimit = totalLimit;
    }

    /**
     * Adds the record's received and sent bytes to the counter and splits their sum between Wi-Fi
     * and mobile, and between foreground and background, by the current state; returns that sum
     * for the per-stream totals.
     */
    private long accumulate(TrafficRecord record, NetworkInfo counter) {
        counter.rxBytes += record.rxBytes;
        counter.txBytes += record.txBytes;
        long bytesTotal = record.rxBytes + record.txBytes;
        counter.total += bytesTotal;
        if (NetworkUtils.isWifiConnected(Metrics.getInstance().getContext())) {
            counter.wifiBytes += bytesTotal;
        } else {
            counter.mobileBytes += bytesTotal;
        }
        if (AppBus.getInstance().isForeground()) {
            counter.foregroundBytes += bytesTotal;
        } else {
            counter.backgroundBytes += bytesTotal;
        }
        return bytesTotal;
    }

    @Override
    public final boolean matches(TrafficContext ctx) {
        TrafficRecord record = ctx.getRecord();
        NetworkInfo counter = ctx.getCounter();
        TrafficRecord.LiveStreamRecord item = ctx.getItem();
        List<TrafficRecord.LiveStreamRecord> items = ctx.getItems();

        Context context = Metrics.getInstance().getContext();
        if (record == null || item == null || items == null || counter == null || context == null) {
            if (KiteFly.isDebug) {

            }
            return false;
        }

        // Runs before the list lookup, so a record that later fails the lookup has still been
        // counted.
        long bytesTotal = accumulate(record, counter);

        if (items.contains(item)) {
            // Retrieves the list's own element that equals item, so the totals land on the stored
            // entry rather than on the context's item.
            TrafficRecord.LiveStreamRecord existItem = null;
            for (TrafficRecord.LiveStreamRecord aItem : items) {
                if (aItem != null && aItem.equals(item)) {
                    existItem = aItem;
                    break;
                }
            }
            if (existItem == null) {
                if (KiteFly.isDebug) {

                }
                return false;
            }

            // Only mobile-network bytes are attributed to a stream; Wi-Fi bytes are kept in the
            // counter alone.
            if (!NetworkUtils.isWifiConnected(context)) {//移动网络统计
                if (AppBus.getInstance().isForeground()) {//前台
                    existItem.mobileSumTotal += bytesTotal;
                } else {//后台
                    existItem.mobileBackgroundTotal += bytesTotal;
                }
            }
            existItem.endTime = System.currentTimeMillis();
            // Duration runs from this entry's first record to the current one.
            existItem.duration = existItem.endTime - existItem.startTime;
        } else {
            // First record for this stream: a fresh entry copies the identifying fields and starts
            // its clock, while endTime and duration stay unset until a later record updates the
            // entry.
            TrafficRecord.LiveStreamRecord newItem = new TrafficRecord.LiveStreamRecord();
            newItem.startTime = System.currentTimeMillis();
            newItem.rate = item.rate;
            newItem.streamUrl = item.streamUrl;
            newItem.liveType = item.liveType;//直播上行类型
            newItem.resolution = item.resolution;//直播分辨率
            if (!NetworkUtils.isWifiConnected(context)) {//移动网络统计
                if (AppBus.getInstance().isForeground()) {//前台
                    newItem.mobileSumTotal = bytesTotal;
                } else {//后台
                    newItem.mobileBackgroundTotal = bytesTotal;
                }
            }
            items.add(newItem);
        }

        return checkLimits(ctx, items);
    }

    /**
     * Keeps running sums over the entries that have a stream URL and tests each limit after every
     * entry; when both limits are exceeded, the total reason overwrites the background one.
     * Example with backgroundLimit 100 and totalLimit 150, and entries (background 60, foreground
     * 40) then (50, 10): after the second entry the background sum of 110 sets BG_NETSTAT, then
     * the total of 160 replaces it with TOTAL_NETSTAT and total 160.
     */
    private boolean checkLimits(TrafficContext ctx, List<TrafficRecord.LiveStreamRecord> items) {
        if (CollectionUtils2.isListEmpty(items)) {
            if (KiteFly.isDebug) {

            }
            return false;
        }

        if (ctx.stat == null) {
            if (KiteFly.isDebug) {

            }
            return false;
        }

        long statForBg = 0;//此次后台流量的之和
        long statMax = 0;//此次总流量之和
        for (TrafficRecord.LiveStreamRecord aItem : items) {
            if (aItem == null || TextUtils.isEmpty(aItem.streamUrl)) {
                continue;
            }

            statForBg += aItem.mobileBackgroundTotal;//此次后台流量的之和
            statMax += (aItem.mobileBackgroundTotal + aItem.mobileSumTotal);//此次总流量之和
            if (statForBg > backgroundLimit) {
                ctx.stat.reason = "BG_NETSTAT";
                ctx.stat.total = statForBg;
                ctx.stat.value = statForBg;
                if (KiteFly.isDebug) {

                }
            }

            if (statMax > totalLimit) {
                ctx.stat.reason = "TOTAL_NETSTAT";
                ctx.stat.total = statMax;
                ctx.stat.value = statMax;
                if (KiteFly.isDebug) {

                }
            }
        }
        // Fires whenever the stat carries a reason.
        return !TextUtils.isEmpty(ctx.stat.reason);
    }
}
