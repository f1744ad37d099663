/*
 * Repairs misspelled routing parameter names in a page URL. When tolerance is on and mrn_biz,
 * mrn_entry or mrn_component is missing, checkUrl rebuilds the query and renames the first name
 * close enough to each missing one. It then reports through reportUrlFix and returns the rebuilt
 * URL only if the resulting biz is whitelisted. A name counts as close if it matches ignoring case
 * or is within the configured edit distance.
 */
package com.meituan.android.mrn.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.mrn.config.horn.StandardContainerConfig;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UrlFaultTolerance {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Uri checkUrl(final Uri originUri) {
        if (PatchProxy.isSupport(new Object[]{originUri}, null, changeQuickRedirect, 5952894)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{originUri}, null, changeQuickRedirect, 5952894);
        } else if (originUri == null) {
            com.facebook.common.logging.FLog.i("ParamToleranceUtil@checkUrl", "originUri is null");
            return null;
        } else if (!StandardContainerConfig.instance.isKeyParameterFaultToleranceEnabled()) {
            com.facebook.common.logging.FLog.i("ParamToleranceUtil@checkUrl", "horn开关关闭");
            return originUri;
        } else {
            final int distance = StandardContainerConfig.instance.getKeyParameterFaultToleranceDistance();
            try {
                // An empty value counts as missing, so such a URL still goes through the rebuild.
                final String rawBiz = originUri.getQueryParameter("mrn_biz");
                String rawEntry = originUri.getQueryParameter("mrn_entry");
                final String rawComponent = originUri.getQueryParameter("mrn_component");
                if (!TextUtils.isEmpty(rawBiz) && !TextUtils.isEmpty(rawEntry) && !TextUtils.isEmpty(rawComponent)) {
                    return originUri;
                } else {
                    String newBiz = rawBiz;
                    String newEntry = rawEntry;
                    String newComponent = rawComponent;
                    final long start = System.currentTimeMillis();
                    // The query is rebuilt one distinct name at a time with its first value, so
                    // extra values of a repeated name are not carried over.
                    final Uri.Builder builder = originUri.buildUpon().clearQuery();
                    for (final String key : originUri.getQueryParameterNames()) {
                        // A standard name is filled only while still empty, and branches are tried
                        // in this order, so later similar keys pass through unchanged. For
                        // example, with distance 1, mrn_bz becomes mrn_biz.
                        if (TextUtils.isEmpty(newBiz) && isSimilarParam(key, "mrn_biz", distance)) {
                            newBiz = originUri.getQueryParameter(key);
                            builder.appendQueryParameter("mrn_biz", newBiz);
                        } else if (TextUtils.isEmpty(newEntry) && isSimilarParam(key, "mrn_entry", distance)) {
                            newEntry = originUri.getQueryParameter(key);
                            builder.appendQueryParameter("mrn_entry", newEntry);
                        } else if (TextUtils.isEmpty(newComponent) && isSimilarParam(key, "mrn_component", distance)) {
                            newComponent = originUri.getQueryParameter(key);
                            builder.appendQueryParameter("mrn_component", newComponent);
                        } else {
                            builder.appendQueryParameter(key, originUri.getQueryParameter(key));
                        }
                    }

                    final long cost = System.currentTimeMillis() - start;
                    final Uri uri = builder.build();
                    reportUrlFix(originUri, uri, newBiz, newEntry, newComponent, cost);
                    // The report is sent whether or not the rebuilt URL is used.
                    return StandardContainerConfig.instance.isKeyParameterFaultToleranceBizInWhiteList(newBiz) ? uri : originUri;
                }
            } catch (Throwable t) {
                // Any failure while reading or rebuilding returns the URL unchanged.
                com.facebook.common.logging.FLog.w("ParamToleranceUtil@checkUrl", "catch: ", t);
                return originUri;
            }
        }
    }

    private static boolean isSimilarParam(final String queryParamName, final String standardParamName, final int editorDistance) {
        if (PatchProxy.isSupport(new Object[]{queryParamName, standardParamName, Integer.valueOf(editorDistance)}, null, changeQuickRedirect, 15703264)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{queryParamName, standardParamName, Integer.valueOf(editorDistance)}, null, changeQuickRedirect, 15703264);
        } else if (!TextUtils.isEmpty(queryParamName) && !TextUtils.isEmpty(standardParamName)) {
            return queryParamName.equalsIgnoreCase(standardParamName) || editDistance(queryParamName, standardParamName) <= editorDistance;
        } else {
            return false;
        }
    }

    /**
     * Using the Wagner-Fischer algorithm to calculate the edit distance between strings, Time complexity =
     * O(n*m)
     */
    private static int editDistance(final String s1, final String s2) {
        if (PatchProxy.isSupport(new Object[]{s1, s2}, null, changeQuickRedirect, 3600849)) {
            return (int) PatchProxy.accessDispatch(new Object[]{s1, s2}, null, changeQuickRedirect, 3600849);
        } else if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
            // isSimilarParam rejects empty names first, so it never sees this 99.
            return 99;
        } else {
            final int m = s1.length();
            final int n = s2.length();
            // dp[i][j] is the distance between the first i chars of s1 and the first j of s2; row
            // and column 0 cost j or i edits.
            final int[][] dp = new int[m + 1][n + 1];
            for (int i = 0; i <= m; i++) {
                dp[i][0] = i;
            }
            for (int j = 0; j <= n; j++) {
                dp[0][j] = j;
            }

            for (int i = 1; i <= m; i++) {
                final char c1 = s1.charAt(i - 1);
                for (int j = 1; j <= n; j++) {
                    final char c2 = s2.charAt(j - 1);
                    // Characters differing by exactly 32, such as an ASCII letter and its other
                    // case, count as equal. For example, mrn-Biz against mrn_biz has distance 1.
                    final int cost = (c1 == c2 || (c1 == c2 + 32) || (c2 == c1 + 32)) ? 0 : 1;
                    dp[i][j] = minOfThree(dp[i - 1][j] + 1, dp[i][j - 1] + 1, dp[i - 1][j - 1] + cost);
                }
            }
            return dp[m][n];
        }
    }

    private static int minOfThree(final int a, final int b, final int c) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(a), Integer.valueOf(b), Integer.valueOf(c)}, null, changeQuickRedirect, 6621257)) {
            return (int) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(a), Integer.valueOf(b), Integer.valueOf(c)}, null, changeQuickRedirect, 6621257);
        } else {
            return Math.min(Math.min(a, b), c);
        }
    }

    private static void reportUrlFix(final Uri originUri, final Uri fixedUri, final String biz, final String entry, final String component, final long cost) {
        if (PatchProxy.isSupport(new Object[]{originUri, fixedUri, biz, entry, component, Long.valueOf(cost)}, null, changeQuickRedirect, 2674613)) {
            PatchProxy.accessDispatch(new Object[]{originUri, fixedUri, biz, entry, component, Long.valueOf(cost)}, null, changeQuickRedirect, 2674613);
            return;
        }
        // A null biz or entry shows as "null" in the bundle name, for example rn_null_home. Each
        // fix reports the value 1 with the cost in milliseconds.
        MRNMonitor.create().addTag("originUrl", originUri.toString()).addTag("url", fixedUri.toString()).addTag("costTime", String.valueOf(cost)).addTag("component", component).addTag("bundleName", String.format("rn_%s_%s", biz, entry)).reportValue("MRNRouterFaultTolerance", 1.0F);
    }
}
