/*
 * Holds the fields of one error report as public strings, all filled in one step by the
 * constructor, plus an optional nested DynamicMetric record with row and column numbers and app
 * and bundle version details. Instances only carry data: no method reads or checks the values, so
 * any field may be null or empty.
 */
package com.meituan.android.mrn.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNErrorRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String project;
    public String pageUrl;
    public String resourceUrl;
    public String category;
    public String sec_category;
    public String level;
    public String region;

    public String network;
    public String container;
    public String os;
    public String unionId;

    public String timestamp;
    public String content;

    /**
     * Row and column numbers alongside app and bundle identifiers; the int fields default to 0
     * when never set.
     */
    public static class DynamicMetric{
        public static ChangeQuickRedirect changeQuickRedirect;
        public int rowNum;
        public int colNum;
        public String appKey;
        public String appVersion;
        public int appId;
        public String bundleVersion;
        public String MRNVersion;

    }

    /**
     * Each argument is stored unchanged into the field of the same name, in declaration order; all
     * thirteen are String, so swapping two arguments at a call site still compiles.
     */
    public MRNErrorRequest(String project, String pageUrl, String resourceUrl, String category, String sec_category,
                           String level, String region, String network, String container, String os, String unionId,String timestamp,
                           String content){
        Object[] params = {project, pageUrl, resourceUrl, category, sec_category, level, region, network, container, os,
                unionId, timestamp, content};
        ChangeQuickRedirect changeQuickRedirect = MRNErrorRequest.changeQuickRedirect;
        // Hot-patch hook: a patched implementation replaces this constructor body
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "5c5bed6725cfa120a62ead3db2afd665",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "5c5bed6725cfa120a62ead3db2afd665");
            return;
        }
        this.project = project;
        this.pageUrl = pageUrl;
        this.resourceUrl = resourceUrl;
        this.category = category;
        this.sec_category = sec_category;
        this.level = level;
        this.region = region;
        this.network = network;
        this.container = container;
        this.os = os;
        this.unionId = unionId;
        this.timestamp = timestamp;
        this.content = content;
    }

    /**
     * The constructor does not set this, so it stays null until a caller assigns it.
     */
    public DynamicMetric dynamicMetric;

}
