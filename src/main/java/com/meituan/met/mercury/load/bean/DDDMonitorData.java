/*
 * Records the timestamps, sizes and result of one load as public mutable fields, together with the
 * requests and download tasks it ran. The nested RequestData and DownloadTaskMonitorData classes
 * hold per-request and per-task timings, and they sit in the requestData and downloadTaskData
 * lists. clone and copy produce a snapshot with new lists of cloned entries, so changes to those
 * lists or their entries on one side do not show on the other. toString and toJson render the
 * record as text, and DDLoadPhaseData.fromMonitorData turns it into durations.
 */
package com.meituan.met.mercury.load.bean;

import com.meituan.met.mercury.load.config.JsonUtil2;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载与下载流程监控数据
 */
public class DDDMonitorData implements Cloneable {
    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check succeeds, the method
     * returns what PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * DDLoadPhaseData computes loadTime as loadEnd minus loadStart, so both must be taken from the
     * same clock and unit.
     */
    public long loadStart;
    public DDLoadStrategy loadStrategy;
    public String downloadType;
    /**
     * Starts at -1, set by the constructor, as does bundleSize.
     */
    public long downloadLengthForSuccess;
    public long bundleSize;
    /**
     * Entries are cloned one by one in clone; null entries are not carried into the copy.
     */
    public List<RequestData> requestData;
    public long requestCost;
    public String source;
    public String curResumedActivityName;
    public String curUriForActivity;
    public List<DownloadTaskMonitorData> downloadTaskData;
    public long downloadTaskCost;
    /**
     * Written together with source by setFailReason.
     */
    public int code;
    public long loadEnd;

    /**
     * Sets the two lengths to -1 rather than Java's default 0, so a length never written can be
     * told apart from a measured zero; every other field keeps its default of 0 or null.
     */
    public DDDMonitorData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13281386)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13281386);
            return;
        }
        downloadLengthForSuccess = -1L;
        bundleSize = -1L;
    }

    /**
     * Overwrites code and source without any check, so a later call replaces the failure recorded
     * by an earlier one.
     */
    public void setFailReason(int code, String source) {
        this.code = code;
        this.source = source;
    }

    /**
     * super.clone copies every field, which leaves both objects sharing the same lists and
     * loadStrategy. Each non-null list is then replaced with a fresh list of cloned entries, and
     * null entries are dropped, so [a, null, b] becomes [a', b']. loadStrategy remains shared.
     */
    @Override
    public DDDMonitorData clone() throws CloneNotSupportedException {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10982716)) {
            return (DDDMonitorData) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10982716);
        }
        DDDMonitorData ddData = (DDDMonitorData) super.clone();
        if (requestData != null) {
            List<RequestData> list = new ArrayList<>(requestData.size());
            for (RequestData data : requestData) {
                if (data != null) {
                    list.add(data.clone());
                }
            }
            ddData.requestData = list;
        }
        if (downloadTaskData != null) {
            List<DownloadTaskMonitorData> list = new ArrayList<>(downloadTaskData.size());
            for (DownloadTaskMonitorData data : downloadTaskData) {
                if (data != null) {
                    list.add(data.clone());
                }
            }
            ddData.downloadTaskData = list;
        }
        return ddData;
    }

    /**
     * Returns null instead of throwing if clone raises CloneNotSupportedException, so callers must
     * allow for a null result.
     */
    public DDDMonitorData copy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11523543)) {
            return (DDDMonitorData) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11523543);
        }
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
        }
        return null;
    }

    /**
     * Prints every field; the two Activity fields appear under the shorter labels curActName and
     * curUri, and list entries print through their own toString.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13077669)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13077669);
        }
        return "DDDMonitorData{" +
                "loadStart=" + loadStart +
                ", loadStrategy=" + loadStrategy +
                ", downloadType='" + downloadType + '\'' +
                ", downloadLengthForSuccess=" + downloadLengthForSuccess +
                ", bundleSize=" + bundleSize +
                ", requestData=" + requestData +
                ", requestCost=" + requestCost +
                ", source='" + source + '\'' +
                ", curActName=" + curResumedActivityName +
                ", curUri=" + curUriForActivity +
                ", downloadTaskData=" + downloadTaskData +
                ", downloadTaskCost=" + downloadTaskCost +
                ", code=" + code +
                ", loadEnd=" + loadEnd +
                '}';
    }

    /**
     * On any serializer exception, returns the exception's text in place of JSON, so a caller
     * cannot tell failure by the return type alone.
     */
    public String toJson() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 539357)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 539357);
        }
        try {
            return JsonUtil2.toJson(this);
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * Per-task timestamps in start/end pairs (enqueue to task start, file download, patch, unzip),
     * plus MD5 costs, sizes and a result code and message; fromMonitorData subtracts each pair to
     * get a duration.
     */
    public static class DownloadTaskMonitorData implements Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String taskType;
        public long downloadTaskEnqueued;
        public long downloadTaskStart;
        public long downloadFileStart;
        public long downloadFileEnd;
        public long patchStart;
        public long patchEnd;
        public long unzipStart;
        public long unzipEnd;
        public long downloadTaskEnd;
        public long finalMD5Cost;
        public long downloadMD5Cost;
        public long downloadedLength;
        public long bundleSize;
        public int code;
        public String message;

        /**
         * Same -1 marking as the outer constructor, here for downloadedLength and bundleSize.
         */
        public DownloadTaskMonitorData() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1519057)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1519057);
                return;
            }
            downloadedLength = -1L;
            bundleSize = -1L;
        }

        /**
         * A shallow copy is enough here because every field is a primitive or an immutable String.
         */
        @Override
        public DownloadTaskMonitorData clone() throws CloneNotSupportedException {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3024521)) {
                return (DownloadTaskMonitorData) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3024521);
            }
            return (DownloadTaskMonitorData) super.clone();
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7228555)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7228555);
            }
            return "DownloadTaskMonitorData{" +
                    "taskType=" + taskType +
                    ", downloadTaskEnqueued=" + downloadTaskEnqueued +
                    ", downloadTaskStart=" + downloadTaskStart +
                    ", downloadFileStart=" + downloadFileStart +
                    ", downloadFileEnd=" + downloadFileEnd +
                    ", patchStart=" + patchStart +
                    ", patchEnd=" + patchEnd +
                    ", unzipStart=" + unzipStart +
                    ", unzipEnd=" + unzipEnd +
                    ", downloadTaskEnd=" + downloadTaskEnd +
                    ", finalMD5Cost=" + finalMD5Cost +
                    ", downloadMD5Cost=" + downloadMD5Cost +
                    ", downloadedLength=" + downloadedLength +
                    ", bundleSize=" + bundleSize +
                    ", code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * Timestamps for one request; fromMonitorData derives its queue time as start minus enqueued
     * and its run time as end minus start.
     */
    public static class RequestData implements Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long requestEnqueued;
        public long requestStart;
        public long requestEnd;
        public String source;

        @Override
        public RequestData clone() throws CloneNotSupportedException {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12868357)) {
                return (RequestData) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12868357);
            }
            return (RequestData) super.clone();
        }

        /**
         * Leaves source out of the text even though the field exists.
         */
        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16234382)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16234382);
            }
            return "RequestData{" +
                    "requestEnqueued=" + requestEnqueued +
                    ", requestStart=" + requestStart +
                    ", requestEnd=" + requestEnd +
                    '}';
        }
    }
}
