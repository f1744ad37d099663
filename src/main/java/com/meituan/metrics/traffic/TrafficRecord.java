package com.meituan.metrics.traffic;

import com.meituan.metrics.util.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bytes that one request sent and received, with its url, headers and where it came from.
 */
public class TrafficRecord {
    public final String url;
    public long txBytes;
    public long rxBytes;
    public Map<String, List<String>> requestHeaders;
    public Map<String, List<String>> responseHeaders;
    public RecordInfo detail;
    /** The channel the traffic went through (the sending library, "shark", "okhttp3", ...). */
    public String channel;
    /** The business that made the request, where the sender names one. */
    public String businessName;
    /** The business that the request was made for, where the sender names it. */
    public Business business;
    /** The day (TimeUtil.currentSysDate) that the traffic was made on. */
    public String date = TimeUtil.currentSysDate();
    /** What the traffic was: 0 an API call (the default), 1 a web page, 2 a resource, 4 a total, 5 a custom count. */
    public int type;
    /** What the traffic is counted under: the url, or another name such as a download's local file. */
    private String key;

    public TrafficRecord(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public RecordInfo getDetail() {
        return detail;
    }

    /** The live stream that the traffic belongs to, where the sender attached one as the detail's extra. */
    public LiveStreamRecord getMtLive() {
        return detail != null && detail.extra instanceof LiveStreamRecord ? (LiveStreamRecord) detail.extra : null;
    }

    public Business getBusiness() {
        return business;
    }

    public void setDetail(RecordInfo detail) {
        this.detail = detail;
    }

    /** The key set for the record, else its url. */
    public String getKey() {
        return key != null ? key : url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The business that a request was made for: its name and its category.
     */
    public static class Business {
        public String bizName;
        public String categoryId;

        public Business(String bizName, String categoryId) {
            this.bizName = bizName;
            this.categoryId = categoryId;
        }

        public String getBizName() {
            return bizName;
        }

        public String getCategoryId() {
            return categoryId;
        }
    }

    /**
     * Where a record comes from (the network library that sent it).
     */
    public static class RecordInfo {
        public String source;
        /** The kind of traffic, where the sender names one ("mtlive" for a live stream). */
        public String type;
        /** The channel the request went through ("shark" for the network SDK's tunnel). */
        public String channel;
        /** What the sender attached to the request, such as its request context. */
        public Object extra;
        /** The network the request went over, as the log reporter names it ("wifi", "4g", ...). */
        public String networkType;
        /** Whether the app was in the foreground when the request started. */
        public boolean foreground;
        /** More about the request, for the traffic reports (the concurrency of the request). */
        public Map<String, Object> extraInfo = new HashMap<>();
    }

    /**
     * One live stream seen in the traffic: its url (its identity), rate, resolution and upstream
     * type, when it was first and last seen, and the mobile bytes it used in the foreground and
     * in the background.
     */
    public static class LiveStreamRecord {
        public String streamUrl;
        public int rate;
        public String resolution;
        public int liveType;
        public long startTime;
        public long endTime;
        public long duration;
        public long mobileSumTotal;
        public long mobileBackgroundTotal;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LiveStreamRecord)) {
                return false;
            }
            String other = ((LiveStreamRecord) o).streamUrl;
            return streamUrl == null ? other == null : streamUrl.equals(other);
        }

        @Override
        public int hashCode() {
            return streamUrl == null ? 0 : streamUrl.hashCode();
        }
    }
}
