/*
 * Rule that fires when the streams in the context's list have together lasted at least
 * durationThreshold and moved at least bytesThreshold mobile bytes; it records the reason in
 * ctx.stat.
 */
package com.meituan.metrics.traffic.limit;

import android.content.Context;

import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.util.NetworkInfo;

import java.util.List;

public final class DurationRule extends AbstractTrafficRule {
    public long durationThreshold;
    public long bytesThreshold;

    public DurationRule(long durationThreshold, long bytesThreshold) {
        this.durationThreshold = durationThreshold;
        this.bytesThreshold = bytesThreshold;
    }

    @Override
    public final boolean matches(TrafficContext ctx) {
        TrafficRecord record = ctx.getRecord();
        NetworkInfo counter = ctx.getCounter();
        TrafficRecord.LiveStreamRecord item = ctx.getItem();
        List items = ctx.getItems();

        Context context = Metrics.getInstance().getContext();
        if (record == null || item == null || items == null || counter == null || context == null) {
            if (KiteFly.isDebug) {

            }
            return false;
        }
        // Entries are summed whether or not they have a stream URL; only null entries are skipped.
        long total = 0;//流的总时长
        long bytes = 0; //流的总大小
        for (Object aItem : items) {
            TrafficRecord.LiveStreamRecord flowItem = (TrafficRecord.LiveStreamRecord) aItem;
            if (flowItem != null) {
                total += flowItem.duration;
                bytes += (flowItem.mobileBackgroundTotal + flowItem.mobileSumTotal);
            }
        }
        // Both thresholds must be reached. Example: with thresholds 60000 and 1000, durations of
        // 40000 and 30000 and 1200 bytes give sums of 70000 and 1200, so the rule fires.
        if (total >= durationThreshold && bytes >= bytesThreshold) {
            if (ctx.stat != null) {
                ctx.stat.reason = "DURATION_NETSTAT";
                // value holds the configured threshold, not the measured duration, while total
                // holds the summed bytes.
                ctx.stat.value = durationThreshold;
                ctx.stat.total = bytes;
            }
            // Fires even if stat is null, in which case nothing is recorded.
            return true;
        }
        return false;
    }
}
