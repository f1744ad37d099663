/*
 * Passes to the base trace, registered as "mtwebviewSummary", only those traffic records whose
 * detail source is "mtWebview" and drops all others. The nested classes describe a per-resource
 * breakdown, a list of entries giving referer, URL and size.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.metrics.traffic.TrafficRecord;

import java.util.ArrayList;

/**
 * 只统计来源为 mtWebview 的流量
 */
public final class MTWebviewSummaryTrafficTrace extends BaseTrafficTrace {
    public Gson gson;

    public MTWebviewSummaryTrafficTrace() {
        super("mtwebviewSummary", true);
        gson = new Gson();
    }

    @Override
    public final void handleRecord(TrafficRecord record, int subType) {

        // Records with a null detail are dropped, and so are those whose source is null or any
        // other value.
        if (null != record.getDetail() && TextUtils.equals("mtWebview", record.getDetail().source)) {
            super.handleRecord(record, subType);
        }
    }

    /**
     * Webview 记录的流量统计
     */
    class MTWebviewTrafficUnit {
        public ArrayList<ResourceUnit> resources;

        public MTWebviewTrafficUnit() {}
    }

    /**
     * 串流量记录：资源来源、资源大小等信息
     */
    class ResourceUnit {
        /**
         * Referer and URL start as empty strings and size at 0 until set.
         */
        public String referer = "";
        public String url = "";
        public long size;

        public ResourceUnit() {}
    }
}
