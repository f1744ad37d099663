/*
 * Turns one DDDMonitorData record into durations: the whole load time, queue and run time for each
 * request, and queue, download, MD5 and processing time for each download task, plus summed
 * totals. fromMonitorData builds the result by subtracting the record's timestamp pairs, and it
 * leaves requestData or downloadTaskData null when the matching source list is null or empty.
 * RequestPhaseData and DownloadTaskData each pair totals with a details list, one entry per source
 * entry in the same order. toString and toJson render the result as text.
 */
package com.meituan.met.mercury.load.bean;

import com.meituan.met.mercury.load.config.JsonUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DDLoadPhaseData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long loadTime;
    /**
     * Null when the monitor record had no request entries.
     */
    public RequestPhaseData requestData;
    /**
     * Null when the monitor record had no download task entries.
     */
    public DownloadTaskData downloadTaskData;

    public static final String SOURCE_CACHE = "cache";
    public static final String SOURCE_NET = "net";
    public static final String SOURCE_PRESET = "preset";

    /**
     * Returns null for a null record; otherwise always returns an object, whose two phase fields
     * stay null where there was no data.
     */
    public static DDLoadPhaseData fromMonitorData(DDDMonitorData item) {
        if (PatchProxy.isSupport(new Object[]{item}, null, changeQuickRedirect, 1939050)) {
            return (DDLoadPhaseData) PatchProxy.accessDispatch(new Object[]{item}, null, changeQuickRedirect, 1939050);
        }
        if (item == null) {
            return null;
        }
        DDLoadPhaseData result = new DDLoadPhaseData();

        // Example: loadStart 1000 and loadEnd 1450 give 450; if loadEnd was never set and is still
        // 0, the result is negative.
        result.loadTime = item.loadEnd - item.loadStart;
        if (item.requestData != null && !item.requestData.isEmpty()) {
            RequestPhaseData requestPhaseData = new RequestPhaseData();
            // The loop reads this copy of the list rather than item.requestData itself.
            List<DDDMonitorData.RequestData> phaseDatas = new ArrayList<>(item.requestData);

            requestPhaseData.details = new ArrayList<>(phaseDatas.size());
            long requestTime = 0;
            long requestEnqueuedTime = 0;

            // Example: enqueued 100, start 130 and end 200 give requestEnqueuedTime 30 and
            // requestTime 70 for that entry.
            for (DDDMonitorData.RequestData rd : phaseDatas) {
                RequestPhaseData.RequestDetails details = new RequestPhaseData.RequestDetails();

                details.requestTime = rd.requestEnd - rd.requestStart;
                details.requestEnqueuedTime = rd.requestStart - rd.requestEnqueued;
                details.source = rd.source;

                // Totals are plain sums over all requests, so requests that overlap in time add up
                // to more than the wall-clock time they took.
                requestTime += details.requestTime;
                requestEnqueuedTime += details.requestEnqueuedTime;

                requestPhaseData.details.add(details);
            }

            requestPhaseData.requestTime = requestTime;
            requestPhaseData.requestEnqueuedTime = requestEnqueuedTime;

            result.requestData = requestPhaseData;
        }
        // 包含下载以及处理流程
        if (item.downloadTaskData != null && !item.downloadTaskData.isEmpty()) {
            // Built the same way as the request phase: one details entry per task, and running
            // sums over all tasks.
            DownloadTaskData downloadTaskData = new DownloadTaskData();
            List<DDDMonitorData.DownloadTaskMonitorData> dataList = new ArrayList<>(item.downloadTaskData);

            downloadTaskData.details = new ArrayList<>(dataList.size());

            long downloadEnqueuedTime = 0;
            long downloadTime = 0;
            long downLoadMD5Check = 0;
            long processingTime = 0;
            long originMD5Check = 0;

            for (DDDMonitorData.DownloadTaskMonitorData data : dataList) {
                DownloadTaskData.DownloadTaskDetails details = new DownloadTaskData.DownloadTaskDetails();
                // Example: enqueued 100 and started 150 give downloadEnqueuedTime 50; file start
                // 150 and end 400 give downloadTime 250.
                details.downloadEnqueuedTime = data.downloadTaskStart - data.downloadTaskEnqueued;
                details.downloadTime = data.downloadFileEnd - data.downloadFileStart;
                // The MD5 costs are stored by the task already as durations, so they are copied
                // rather than derived.
                details.downloadMD5Check = data.downloadMD5Cost;
                details.originMD5Check = data.finalMD5Cost;
                details.downloadType = data.taskType;
                // Both sizes may still be -1 from the DownloadTaskMonitorData constructor if the
                // task never set them.
                details.downloadSize = data.downloadedLength;
                details.bundleSize = data.bundleSize;

                // A null taskType is mapped to "" because switching on a null String throws
                // NullPointerException.
                switch (data.taskType == null ? "" : data.taskType) {
                    // Diff tasks measure processing as the patch span.
                    case "diff":
                    case "preloadDiff":
                        details.processingTime = data.patchEnd - data.patchStart;
                        break;
                    // Compressed task types measure processing as the unzip span, e.g. unzipStart
                    // 500 and unzipEnd 560 give 60; any other type leaves processingTime at 0.
                    case "br":
                    case "xzip":
                    case "preloadBr":
                    case "preloadXzip":
                        details.processingTime = data.unzipEnd - data.unzipStart;
                    default:
                }

                // The sizes are kept per task only and are not added into the totals.
                downloadEnqueuedTime += details.downloadEnqueuedTime;
                downloadTime += details.downloadTime;
                downLoadMD5Check += details.downloadMD5Check;
                processingTime += details.processingTime;
                originMD5Check += details.originMD5Check;

                downloadTaskData.details.add(details);
            }

            downloadTaskData.downloadEnqueuedTime = downloadEnqueuedTime;
            downloadTaskData.downloadTime = downloadTime;
            downloadTaskData.downloadMD5Check = downLoadMD5Check;
            downloadTaskData.processingTime = processingTime;
            downloadTaskData.originMD5Check = originMD5Check;

            result.downloadTaskData = downloadTaskData;
        }
        return result;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15514580)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15514580);
        }
        return "DDLoadPhaseData{" +
                "loadTime=" + loadTime +
                ", requestData=" + requestData +
                ", downloadTaskData=" + downloadTaskData +
                '}';
    }

    /**
     * Same fallback as DDDMonitorData.toJson: the exception text is returned instead of JSON.
     */
    public String toJson() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6052370)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6052370);
        }
        try {
            return JsonUtil2.toJson(this);
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * Request totals summed over details, plus the per-request entries in the order of the source
     * list.
     */
    public static final class RequestPhaseData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long requestEnqueuedTime;
        public long requestTime;

        public List<RequestDetails> details;

        @Override
        public final String toString() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13793790)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13793790);
            }
            return "RequestData{" +
                    "requestEnqueuedTime=" + requestEnqueuedTime +
                    ", requestTime=" + requestTime +
                    ", details=" + details +
                    '}';
        }

        /**
         * Queue time (start minus enqueued) and run time (end minus start) of one request, along
         * with its source label.
         */
        public static final class RequestDetails {
            public static ChangeQuickRedirect changeQuickRedirect;
            public long requestEnqueuedTime;
            public long requestTime;
            public String source;

            @Override
            public final String toString() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16229458)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16229458);
                }
                return "Details{" +
                        "source='" + source + '\'' +
                        ", requestEnqueuedTime=" + requestEnqueuedTime +
                        ", requestTime=" + requestTime +
                        '}';
            }
        }
    }

    /**
     * Download phase totals summed over details; the totals do not include sizes.
     */
    public static final class DownloadTaskData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long downloadEnqueuedTime;
        public long downloadTime;
        public long downloadMD5Check;
        public long processingTime;
        public long originMD5Check;

        public List<DownloadTaskDetails> details;

        @Override
        public final String toString() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7666404)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7666404);
            }
            return "DownloadTaskData{" +
                    "downloadEnqueuedTime=" + downloadEnqueuedTime +
                    ", downloadTime=" + downloadTime +
                    ", downloadMD5Check=" + downloadMD5Check +
                    ", processingTime=" + processingTime +
                    ", originMD5Check=" + originMD5Check +
                    ", details=" + details +
                    '}';
        }

        /**
         * Durations and sizes for one download task; downloadType is the task's taskType, and it
         * may be null.
         */
        public static final class DownloadTaskDetails {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String downloadType;
            public long downloadEnqueuedTime;
            public long downloadTime;
            public long downloadMD5Check;
            public long processingTime;
            public long originMD5Check;
            public long downloadSize;
            public long bundleSize;

            @Override
            public final String toString() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5897401)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5897401);
                }
                return "Details{" +
                        "downloadType='" + downloadType + '\'' +
                        ", downloadEnqueuedTime=" + downloadEnqueuedTime +
                        ", downloadTime=" + downloadTime +
                        ", downloadMD5Check=" + downloadMD5Check +
                        ", processingTime=" + processingTime +
                        ", originMD5Check=" + originMD5Check +
                        ", downloadSize=" + downloadSize +
                        ", bundleSize=" + bundleSize +
                        '}';
            }
        }
    }
}
