/*
 * Builds the records that the monitor reports. resolveBusiness decides which page or owner a
 * report belongs to. buildReportData checks the report rules, then packs the business info, report
 * type and page data into a JSON string inside a ReportData. appendProviderData merges page data
 * into that JSON later when none was available at build time. If JSON conversion fails, the record
 * becomes a "skyeye_check" error report that carries the original business, module and type as
 * plain text.
 */
package com.sankuai.meituan.skyeye.library.core;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public final class ReportDataParse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A mutable holder filled through its setters, where origin is FROM_BABEL or FROM_SNIFFER.
     */
    static final class ReportData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int FROM_BABEL = 1;
        public static final int FROM_SNIFFER = 2;
        public String babelJson;
        public String business;
        public String describe;
        public boolean needReportProviderData;
        public boolean normal;
        public int origin;
        public String pageName;
        public String reportJson;
        public String module;
        public String type;
        public int weight;

        public ReportData(int origin) {
            Object[] args = {Integer.valueOf(origin)};
            ChangeQuickRedirect patchRedirect = ReportData.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, patchRedirect, 14244387)) {
                PatchProxy.accessDispatch(args, this, patchRedirect, 14244387);
                return;
            }
            // The text fields start as "" rather than null, and weight starts at 1, while
            // babelJson and pageName stay null until set.
            this.reportJson = "";
            this.business = "";
            this.module = "";
            this.type = "";
            this.describe = "";
            this.weight = 1;
            this.origin = origin;
        }

        public final void setReportJson(String reportJson) {
            this.reportJson = reportJson;
        }

        public final void setBusiness(String business) {
            this.business = business;
        }

        public final void setModule(String module) {
            this.module = module;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setDescribe(String describe) {
            this.describe = describe;
        }

        public final void setNormal(boolean normal) {
            this.normal = normal;
        }

        public final void setBabelMap(String babelJson) {
            this.babelJson = babelJson;
        }

        public final void setProviderDataNeedReport(boolean needReportProviderData) {
            this.needReportProviderData = needReportProviderData;
        }

        public final void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public final void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Returns the map's "belong" entry, or the current page from SkyeyeManager when the map is
     * null, empty, or has no usable entry. For "sdk_skyeye" it also removes that entry from the
     * caller's map: business "sdk_skyeye" with map {belong:"home", x:1} returns "home" and leaves
     * the map as {x:1}.
     */
    public static String resolveBusiness(String business, Map map) {
        Object[] args = {business, map};
        ChangeQuickRedirect patchRedirect = ReportDataParse.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 4386185)) {
            return (String) PatchProxy.accessDispatch(args, null, patchRedirect, 4386185);
        }
        String belong = "";
        if (map != null && map.size() > 0) {
            try {
                // A non-String value makes this cast throw, and the catch then falls back to the
                // current page.
                belong = (String) map.get("belong");
            } catch (Exception unused) {
                if (TextUtils.isEmpty(belong)) {
                    belong = SkyeyeManager.getCurrentPage();
                }
                return belong;
            }
            try {
                // The SDK's own reports drop the "belong" entry from the business info
                if (TextUtils.equals(business, "sdk_skyeye")) {
                    map.remove("belong");
                }
            } catch (Exception unused) {
            }
        }
        if (TextUtils.isEmpty(belong)) {
            belong = SkyeyeManager.getCurrentPage();
        }
        return belong;
    }

    public static ReportData buildReportData(String business, String module, String type, String describe, Map map, boolean normal, String pageName, SkyeyeMonitorImpl.PageDataProvider pageDataProvider) {
        Object[] args = {business, module, type, describe, map, Byte.valueOf(normal ? (byte) 1 : 0), pageName, pageDataProvider};
        ChangeQuickRedirect patchRedirect = ReportDataParse.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 13131047)) {
            return (ReportData) PatchProxy.accessDispatch(args, null, patchRedirect, 13131047);
        }
        // Blocked by the report rules once the SDK is set up
        if (!shouldReport("other_business", pageName, normal) && SkyeyeManager.isInitialized()) {
            if (SkyeyeManager.debug) {
                System.out.println(String.format("Bussiness-Monitor:Report-Block:[module:%s],[type:%s]", new Object[]{module, type}));
            }
            return null;
        }
        // Origin 2 is FROM_SNIFFER.
        ReportData reportData = new ReportData(2);
        reportData.setPageName(pageName);
        HashMap hashMap = new HashMap();
        // A null or empty map leaves out the "businessInfo" key entirely.
        if (!(map == null || map.size() <= 0)) {
            hashMap.put("businessInfo", map);
        }
        hashMap.put("reportType", type);
        if (pageDataProvider != null) {
            // Null page data marks the record for appendProviderData later. Non-null entries are
            // merged at the top level and can replace "reportType" or "businessInfo".
            Map<Object, Object> pageData = pageDataProvider.getPageData(pageName);
            if (pageData == null) {
                reportData.setProviderDataNeedReport(true);
            } else {
                hashMap.putAll(pageData);
            }
        }
        // Put after the page data, so this value wins over any same key coming from the provider.
        hashMap.put("skyeyeVersion", "1.1.53");
        String json = null;
        try {
            json = new GsonBuilder().disableHtmlEscaping().create().toJson((Object) hashMap);
        } catch (Throwable unused) {
            reportData.setNormal(false);
            reportData.setBusiness("skyeye_check");
            reportData.setModule("SkyeyeMonitorImpl");
            reportData.setType("toJsonError");
            reportData.setDescribe("AssertionError");
            reportData.setReportJson("business:" + business + ",module:" + module + ",type:" + type);
        }
        // json is null only when conversion threw, so this returns the error record built in the
        // catch.
        if (TextUtils.isEmpty(json)) {
            return reportData;
        }
        reportData.setNormal(normal);
        reportData.setBusiness(business);
        // The module gets a prefix, so "net" becomes "skyeye_net".
        StringBuilder sb = new StringBuilder("skyeye_");
        sb.append(module);
        reportData.setModule(sb.toString());
        reportData.setType(type);
        reportData.setDescribe(describe);
        reportData.setReportJson(json);
        return reportData;
    }

    /**
     * Parses reportJson back into a map, adds the provider's data for the record's pageName, and
     * writes the result back as JSON. Gson reads untyped numbers as Double, so a value 3 in the
     * original JSON comes out as 3.0.
     */
    public static void appendProviderData(ReportData reportData, SkyeyeMonitorImpl.PageDataProvider pageDataProvider) {
        Object[] args = {reportData, pageDataProvider};
        ChangeQuickRedirect patchRedirect = ReportDataParse.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 16328028)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, 16328028);
            return;
        }
        try {
            Map map = (Map) ModelFactory.getInstance().getGson().fromJson(reportData.reportJson, new TypeToken<Map<Object, Object>>() {
            }.getType());
            map.putAll(pageDataProvider.getPageData(reportData.pageName));
            reportData.setReportJson(new GsonBuilder().disableHtmlEscaping().create().toJson((Object) map));
        } catch (JsonSyntaxException unused) {
            reportData.setNormal(false);
            // The fallback text is built before business, module and type are overwritten, so it
            // still holds the report's own values.
            reportData.setReportJson("business:" + reportData.business + ",module:" + reportData.module + ",type:" + reportData.type);
            reportData.setBusiness("skyeye_check");
            reportData.setModule("SkyeyeMonitorImpl");
            reportData.setType("toJsonError");
            reportData.setDescribe("AssertionError");
        }
    }

    /**
     * Delegates to the RuleManager singleton.
     */
    private static boolean shouldReport(String business, String pageName, boolean normal) {
        Object[] args = {business, pageName, Byte.valueOf(normal ? (byte) 1 : 0)};
        ChangeQuickRedirect patchRedirect = ReportDataParse.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 1126410)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, patchRedirect, 1126410)).booleanValue();
        }
        return RuleManager.getInstance().isReportable(business, pageName, normal);
    }
}
