/*
 * Sends a fired rule's result to two channels. reportToBabel builds a payload of the reason, a
 * JSON trace of every stream entry that has a URL, the mobile total, and page and business
 * details, then logs it through Babel. reportToSniffer raises a Sniffer event and writes a Logan
 * line. Both read ctx.stat, which the rule filled before handle called them.
 */
package com.meituan.metrics.traffic.limit;

import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.metrics.lifecycle.AppLifecycle;
import com.meituan.metrics.report.channel.MetricsChannel;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.util.TimeUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上报
 */

public final class TrafficReporter {

    public static void reportToBabel(TrafficContext ctx) {

        try {
            // reasonType carries the same reason that is appended to the tag below.
            HashMap<String, Object> map = new HashMap<>();
            map.put("reasonType", ctx.stat.reason);
            JSONArray jsonArray = new JSONArray();
            List<TrafficRecord.LiveStreamRecord> items = ctx.getItems();
            // Entries without a stream URL are left out of the trace, matching the entries that
            // BytesRule sums.
            for (TrafficRecord.LiveStreamRecord item : items) {
                if (item != null && !TextUtils.isEmpty(item.streamUrl)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("streamUrl", item.streamUrl);
                    jsonObject.put("duration", item.duration);
                    jsonObject.put("pageName", String.valueOf(AppLifecycle.lastNickname));
                    jsonObject.put("rate", item.rate);
                    jsonObject.put("mobileBackgroundTotal", item.mobileBackgroundTotal);
                    jsonObject.put("mobileSumTotal", item.mobileSumTotal);
                    jsonObject.put("resolution", item.resolution);
                    jsonObject.put("liveType", item.liveType);  // 直播上行类型
                    jsonObject.put("startTime", TimeUtil.formatTimeStamp(item.startTime));
                    jsonObject.put("endTime", TimeUtil.formatTimeStamp(item.endTime));
                    jsonArray.put(jsonObject);
                }
            }
            map.put("trace", jsonArray.toString());
            map.put("mobileTotal", ctx.stat.total);
            map.put("pageName", String.valueOf(AppLifecycle.lastNickname));
            // Business fields are added only when the record names a business.
            if (ctx.getRecord() != null && ctx.getRecord().getBusiness() != null) {
                map.put("bizName", ctx.getRecord().getBusiness().getBizName());//biz 名称
                map.put("categoryId", ctx.getRecord().getBusiness().getCategoryId());//categoryId
            }
            // The tag ends with the reason, so each trigger type is logged under its own tag;
            // value is the rule's stat value.
            Babel.logRT(new Log.Builder("")
                    .optional(map)
                    .lv4LocalStatus(true)
                    .reportChannel(MetricsChannel.getInstance().getReportChannel())
                    .tag("mobile.mtlivetraffic.trace" + ctx.stat.reason)
                    .value(ctx.stat.value)
                    .build());
        } catch (Throwable throwable) {
            // Any failure while building or sending, such as a null stat or list, is caught here
            // and goes no further.
            if (KiteFly.isDebug) {

            }
        }
    }

    public static void reportToSniffer(TrafficContext ctx) {
        TrafficContext.Stat stat = ctx.stat;
        // Returns early when the context has been cleared or has no stat.
        if (stat == null) {
            return;
        }
        // The event passes the total as text and the list's string form as its detail.
        Sniffer.smell("metricx", "mtlive", ctx.stat.reason, //故障子类型
                String.valueOf(ctx.stat.total), String.valueOf(ctx.getItems()));
        String errorMsg = "直播电量监控排查Exception " + ctx.stat.reason + "mtLives" + ctx.getItems();
        Logan.w(errorMsg, 3);
        if (KiteFly.isDebug) {
            String msg = "reportData sucess" + ctx.stat.reason;

        }
    }
}
