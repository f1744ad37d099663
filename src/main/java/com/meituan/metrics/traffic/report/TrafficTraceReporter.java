/*
 * Builds and sends one traffic-trace event per call to reportTrace. reportTrace first has
 * setDetails walk every registered trace, gathering each trace's report JSON into one object and
 * filling two maps: details, later serialized with Gson, and currentReportContent, sent as
 * optional fields. Helper methods fold the summary, page and URI trace results into those maps and
 * pick the largest business, channel and process by total. calculateForegroundTime then reads
 * stored foreground and background timestamp lists to measure foreground time inside the window,
 * and the event is logged through Babel under a tag built from the trace type.
 */
package com.meituan.metrics.traffic.report;

import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.CatchException;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.MetricsRuntime;
import com.meituan.metrics.report.channel.MetricsChannel;
import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.traffic.trace.BaseTrafficTrace;
import com.meituan.metrics.traffic.trace.DefaultTrafficTrace;
import com.meituan.metrics.traffic.trace.PageTrafficTrace;
import com.meituan.metrics.traffic.trace.ReportProvider;
import com.meituan.metrics.traffic.trace.UriTrafficTrace;
import com.meituan.metrics.traffic.TrafficTraceManager;
import com.meituan.metrics.traffic.TrafficTraceUtil;
import com.meituan.metrics.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrafficTraceReporter {
    /**
     * Shared by the catch blocks in reportTrace and setDetails, so failures from building the
     * event and from fetching a single trace are reported through the same catcher.
     */
    public static final CatchException reportExceptionCatcher =
            new CatchException("ReportTrafficTraceUtil", 1, 300000L);

    /**
     * startTime and endTime are millisecond timestamps bounding the window, as the
     * TimeUnit.MILLISECONDS conversion assumes. The reported total is downStream plus upStream,
     * while the white-box total comes from the summary trace, so the two figures can differ.
     * Anything thrown inside the try block is reported and logged rather than rethrown.
     */
    public static void reportTrace(ReportProvider.ReportRequest request, String traceType, long startTime, long endTime, long downStream, long upStream) {
        JSONObject traceJson = new JSONObject();
        Map<String, Object> details = new HashMap<>();
        Map<String, Object> currentReportContent = new HashMap<>();
        // Must run before the try block, because it fills details and currentReportContent, which
        // every later step reads or extends.
        setDetails(request, startTime, endTime, details, currentReportContent, traceJson);
        // details holds "total" only when an "interceptedSummary" trace was found and processed;
        // otherwise the white-box total falls back to 0.
        Long trafficTotal = details.get("total") == null ? 0 : (Long) details.get("total");
        long total = downStream + upStream;
        try {
            currentReportContent.put("traceType", traceType);
            currentReportContent.put("trace", traceJson.toString());
            currentReportContent.put("startTime", TimeUtil.formatTimeStamp(startTime));
            currentReportContent.put("endTime", TimeUtil.formatTimeStamp(endTime));
            currentReportContent.put("upStream", upStream);
            currentReportContent.put("downStream", downStream);
            currentReportContent.put("total", total);
            currentReportContent.put("lastColdStartDate", TrafficTraceManager.getInstance().getLastColdStartDate());
            currentReportContent.put("metricxSdkVersion", "12.52.406");
            currentReportContent.put("whiteBoxTotal", trafficTotal);
            // Ratio of the white-box total to the measured total, for example 300 / 1200 gives
            // "0.25". A zero total makes the division yield NaN or Infinity, which is then
            // formatted as text.
            currentReportContent.put("whiteBoxRatio", String.format(Locale.US, "%.2f", trafficTotal * 1.0 / total));
            currentReportContent.put("lastPage", AppBus.getInstance().getCurrentPageName());

            // calculateForegroundTime returns milliseconds; dividing by 1000 truncates to whole
            // seconds, so 70500 ms becomes 70.
            long foregroundTime = calculateForegroundTime(startTime, endTime, details) / 1000;
            String startType = MetricsRuntime.getInstance().getStartType(Metrics.getInstance().getContext());
            currentReportContent.put("foregroundTime", foregroundTime);
            currentReportContent.put("startType", startType);
            // Only background reports carry the window length in minutes and its duration bucket.
            if ("background".equals(traceType)) {
                long bgMinutes = TimeUnit.MILLISECONDS.toMinutes(endTime - startTime);
                currentReportContent.put("bgMinutes", bgMinutes);
                currentReportContent.put("bgMinutesStatus", TrafficTraceUtil.getDurationBucket(bgMinutes));
            }
            // Written after setDetails so the serialized details also carry these two values,
            // alongside the copies in currentReportContent.
            details.put("foregroundTime", foregroundTime);
            details.put("startType", startType);
            XLog.i("ReportTrafficTraceUtil", "reportTrace 告警类型:", traceType, "，总流量大小:", total, "，details:", details);
            // The event's value is the measured total. Its tag ends in the trace type,
            // currentReportContent becomes the optional fields, and details is sent as a Gson JSON
            // string.
            Babel.logRT(new Log.Builder("")
                    .optional(currentReportContent)
                    .lv4LocalStatus(true)
                    .reportChannel(MetricsChannel.getInstance().getReportChannel())
                    .tag("mobile.traffic.trace." + traceType)
                    .value(total)
                    .details(new Gson().toJson(details))
                    .build());
        } catch (Throwable th) {
            reportExceptionCatcher.reportException(th);
            XLog.e("ReportTrafficTraceUtil", "reportTrace babel上报出错:", th.getLocalizedMessage());
        }
        TimeUtil.getSysDate(endTime);
        for (Object item : TrafficObserverRegistry.getInstance().getForegroundListeners()) {
        }
    }

    /**
     * Each trace's report JSON is stored under its name in resultJsonObject, then handled by the
     * first matching branch: the summary trace, BaseTrafficTrace split into channel or business,
     * PageTrafficTrace, or UriTrafficTrace. A trace that throws is reported and skipped, and the
     * loop goes on to the rest.
     */
    public static void setDetails(ReportProvider.ReportRequest request, long startTime, long endTime, Map<String, Object> details,
                                  Map<String, Object> currentReportContent, JSONObject resultJsonObject) {
        Map<String, Object> businessTraffic = new HashMap<>();
        Map<String, Object> channelTraffic = new HashMap<>();
        TrafficTraceManager.getInstance();
        long maxTotalP = 0;
        long maxTotalC = 0;
        Object urlJsonArray = null;
        // Both names stay "unknown" and both values stay 0 when no trace total is above zero,
        // because the comparisons below are strict. Strict comparison also means a tie keeps the
        // trace met first.
        String maxNameP = "unknown";
        String maxNameC = "unknown";
        for (DefaultTrafficTrace trace : TrafficTraceManager.getTraceRegistry().values()) {
            try {
                Object traceJson = trace.fetchTraceForReport(request, startTime, endTime);
                resultJsonObject.put(trace.getName(), traceJson);
                if ("interceptedSummary".equals(trace.getName())) {
                    putTrafficTotalDetails((JSONArray) traceJson, details, currentReportContent);
                } else if (trace instanceof BaseTrafficTrace) {
                    long total = TrafficTraceUtil.sumJsonField((JSONArray) traceJson, "total");
                    if (((BaseTrafficTrace) trace).isChannelTrace()) {
                        channelTraffic.put(trace.getName(), total);
                        if (total > maxTotalC) {
                            maxTotalC = total;
                            maxNameC = trace.getName();
                        }
                    } else {
                        businessTraffic.put(trace.getName(), total);
                        if (total > maxTotalP) {
                            maxTotalP = total;
                            maxNameP = trace.getName();
                        }
                    }
                } else if (trace instanceof PageTrafficTrace) {
                    putPageTrafficDetails((JSONArray) traceJson, details);
                } else if (trace instanceof UriTrafficTrace) {
                    // Kept until the loop ends; if several URI traces exist, the last one
                    // processed wins, and it stays null if none succeeded.
                    urlJsonArray = traceJson;
                }
            } catch (Throwable exception) {
                reportExceptionCatcher.reportException(exception);
                XLog.e("ReportTrafficTraceUtil", "setDetails fetchTraceForReport出错，trace:", trace.getName(), "，错误原因:", exception.getLocalizedMessage());
            }
        }
        // Ties go to the else branch, including 0 against 0. Example: a business maximum of 500
        // from "novel" against a channel maximum of 300 takes the business branch and looks up the
        // background-play flag for "business".
        if (maxTotalP > maxTotalC) {
            if ("novel".equals(maxNameP)) {
                putBgPlayFlag(urlJsonArray, "business", currentReportContent);
            }
        } else {
            if ("Live".equals(maxNameC) || "LiveH5".equals(maxNameC)
                    || "vod".equals(maxNameC)) {
                putBgPlayFlag(urlJsonArray, "channel", currentReportContent);
            }
        }
        details.put("business", businessTraffic);
        details.put("channel", channelTraffic);
        currentReportContent.put("topBusiness", maxNameP);
        currentReportContent.put("topBusinessValue", maxTotalP);
        currentReportContent.put("topChannel", maxNameC);
        currentReportContent.put("topChannelValue", maxTotalC);
    }

    /**
     * With no URI trace result, nothing is written, so the event simply lacks "enableBgPlay".
     */
    private static void putBgPlayFlag(Object uriJsonArray, String trafficType, Map<String, Object> builder) {
        if (uriJsonArray == null) {
            return;
        }
        Object bgPlayFlag = TrafficTraceUtil.isAnyEnableBgPlay((JSONArray) uriJsonArray, trafficType);
        builder.put("enableBgPlay", bgPlayFlag);
    }

    /**
     * Adds up the per-process summary entries into totals in details and records the process with
     * the largest total. An entry missing a field throws at that read and is skipped from that
     * point on, so fields read earlier in the same entry stay added.
     */
    private static void putTrafficTotalDetails(JSONArray totalDetailsArray, Map<String, Object> details, Map<String, Object> builder) {
        String maxName = "unknown";
        long maxTotal = 0L;
        long total = 0L;
        long totalWifi = 0L;
        long totalMobile = 0L;
        long totalForeground = 0L;
        long totalBackground = 0L;
        long totalUp = 0L;
        long totalDown = 0L;
        Map<String, Object> process = new HashMap<>();
        for (int i = 0; i < totalDetailsArray.length(); i++) {
            try {
                JSONObject jsonObject = totalDetailsArray.getJSONObject(i);
                long processTotal = jsonObject.getLong("total");
                total += processTotal;
                totalWifi += jsonObject.getLong("wifiTotal");
                totalMobile += jsonObject.getLong("mobileTotal");
                totalForeground += jsonObject.getLong("foregroundTotal");
                totalBackground += jsonObject.getLong("backgroundTotal");
                totalUp += jsonObject.getLong("upTotal");
                totalDown += jsonObject.getLong("downTotal");
                String processName = jsonObject.getString("processName");
                // A repeated processName overwrites the earlier value in the map, though the sums
                // above still include both entries.
                process.put(processName, processTotal);
                if (processTotal > maxTotal) {
                    maxTotal = processTotal;
                    maxName = processName;
                }
            } catch (JSONException e) {
                XLog.d("ReportTrafficTraceUtil", "getTrafficTotalDetails error trace:", totalDetailsArray, "on index", i);
            }
        }
        details.put("total", total);
        details.put("wifiTotal", totalWifi);
        details.put("mobileTotal", totalMobile);
        details.put("foregroundTotal", totalForeground);
        details.put("backgroundTotal", totalBackground);
        details.put("upTotal", totalUp);
        details.put("downTotal", totalDown);
        details.put("process", process);
        builder.put("topProcess", maxName);
        builder.put("topProcessValue", maxTotal);
    }

    private static void putPageTrafficDetails(JSONArray pageDetailsArray, Map<String, Object> details) {
        Map<String, Object> page = new HashMap<>();
        // Only the first ten entries in array order are kept, and a repeated page name overwrites
        // the earlier value.
        int pageSize = Math.min(10, pageDetailsArray.length());
        for (int i = 0; i < pageSize; i++) {
            try {
                JSONObject jsonObject = pageDetailsArray.getJSONObject(i);
                String pageName = jsonObject.getString("page");
                page.put(pageName, jsonObject.getLong("total"));
            } catch (JSONException e) {
                XLog.d("ReportTrafficTraceUtil", "getPageTrafficTotalDetails error trace:", pageDetailsArray, "on index", i);
            }
        }
        details.put("page", page);
    }

    // Sums the overlap of the stored foreground intervals with [startTime, endTime) in milliseconds
    private static long calculateForegroundTime(long startTime, long endTime, Map<String, Object> details) {
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(Metrics.getInstance().getContext(), "new_metrics_trace_config", 2);
        List foregroundTimes = storageCenter.getObject("foreground_time_list", TrafficTraceManager.getInstance().timeListSerializer, new ArrayList());
        List backgroundTimes = storageCenter.getObject("background_time_list", TrafficTraceManager.getInstance().timeListSerializer, new ArrayList());
        int foregroundIndex = 0;
        int backgroundIndex = 0;
        long foregroundTime = 0L;
        while (foregroundIndex < foregroundTimes.size() && backgroundIndex < backgroundTimes.size()) {
            long foregroundStart = (Long) foregroundTimes.get(foregroundIndex);
            long backgroundStart = (Long) backgroundTimes.get(backgroundIndex);
            if (foregroundStart >= endTime) {
                break;
            }
            // A background start at or before the window start cannot close any foreground time
            // inside the window, so it is skipped.
            if (backgroundStart <= startTime) {
                backgroundIndex++;
                continue;
            }
            // When a later foreground start also precedes this background start, the earlier one
            // is skipped so the interval is measured from the foreground start nearest to it.
            if (foregroundStart < startTime) {
                int nextIndex = foregroundIndex + 1;
                if (nextIndex < foregroundTimes.size() && (Long) foregroundTimes.get(nextIndex) < backgroundStart) {
                    foregroundIndex = nextIndex;
                    continue;
                }
            }
            long overlapStart = Math.max(foregroundStart, startTime);
            long overlapEnd = Math.min(backgroundStart, endTime);
            if (overlapStart < overlapEnd) {
                foregroundTime += overlapEnd - overlapStart;
            }
            // A background start at or after endTime is kept, because it may still close a later
            // foreground entry; the loop ends on the next pass once foreground starts reach
            // endTime.
            if (backgroundStart < endTime) {
                backgroundIndex++;
            }
            foregroundIndex++;
        }
        // Remaining foreground entries without a matching background entry last until endTime
        while (foregroundIndex < foregroundTimes.size()) {
            long foregroundStart = (Long) foregroundTimes.get(foregroundIndex);
            if (foregroundStart >= endTime) {
                break;
            }
            if (foregroundStart < startTime) {
                foregroundIndex++;
                // Example: foreground [50], background [], window 100 to 200. The only foreground
                // start is before the window and has no matching background start, so the whole
                // window, 100 ms, counts as foreground.
                if (foregroundIndex == foregroundTimes.size() && foregroundTimes.size() > backgroundTimes.size()) {
                    foregroundTime = endTime - startTime;
                }
                continue;
            }
            foregroundTime += endTime - foregroundStart;
            foregroundIndex++;
        }
        // A result of zero or less, or one longer than the window, is still returned, but the raw
        // lists and bounds are attached to details for inspection.
        if (foregroundTime <= 0L || foregroundTime > endTime - startTime) {
            Map<String, Object> errorInfo = new HashMap<>();
            errorInfo.put("frontTimeList", foregroundTimes);
            errorInfo.put("backTimeList", backgroundTimes);
            errorInfo.put("startTime", startTime);
            errorInfo.put("endTime", endTime);
            details.put("foregroundTimeErrorInfo", errorInfo);
        }
        return foregroundTime;
    }

}
