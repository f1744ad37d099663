/*
 * Times WebView page loads on the uptime clock and posts each duration, and each load error, to
 * PerformanceManager as a timer metric tagged by host plus path. onPageStarted records a start
 * time per URL unless shouldOverrideUrlLoading flagged that URL. onPageFinished or onReceivedError
 * looks up that start, reports it and clears the map. If a new page starts while earlier starts
 * are still pending, those are reported with the new start time as their end. Durations below zero
 * or above two minutes are dropped.
 */
package com.meituan.android.common.performance;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WebViewClientAnalyser {

    /**
     * 加载页面时间上报，超过最大时间则认为可疑case
     */
    private static final int MAX_TIME = 2 * 60 * 1000;
    private static final String TAG = "PerformanceWebClient";

    /**
     * 记录每个url的开始加载时间
     */
    public Map<String, Long> reportUrls = new HashMap<>();

    /**
     * 记录时跳过的url
     */
    public Set<String> skipSets = new HashSet<>();

    /**
     * Flagged URLs get no start time in onPageStarted and no report in onPageFinished. This class
     * adds to the set but never removes from it.
     */
    public void shouldOverrideUrlLoading(String url) {
        skipSets.add(url);
    }

    /**
     * 开始加载，将URL加入列表
     * @param url
     */
    public void onPageStarted(String url) {
        /**
         * 结束时间
         */
        long currentTimeMills = SystemClock.uptimeMillis();
        // Pending entries mean the previous page started but never finished. Each one is reported
        // using this call's time as its end, e.g. start 1000 and now 4000 gives 3000 ms.
        if (!reportUrls.isEmpty()) {
            /**
             * 加载完成和开始连在一起调用的，而没有调用onPageFinished，
             * 对前一条链接进行上报
             */
            Iterator<String> iterator = reportUrls.keySet().iterator();
            while (iterator.hasNext()) {
                String itemUrl = iterator.next();
                long startTimeMills = reportUrls.get(itemUrl);
                long timePassed = currentTimeMills - startTimeMills;
                reportLoadTime(itemUrl, timePassed);
            }
	        // After this clear, the map holds at most the URL put below, so only one load is
	        // tracked at a time.
	        reportUrls.clear();
        }
        //不需要拦截URL
        if (!skipSets.contains(url)) {
            /**
             * 开始时间
             */
            long startTimeMills = currentTimeMills;
            reportUrls.put(url, startTimeMills);
        }
    }

    /**
     * 加载结束，计算加载时间
     * @param url
     */
    public void onPageFinished(String url) {
        long currentTimeMills = SystemClock.uptimeMillis();
        // Finishing a skipped URL drops every pending start without reporting any of them.
        if (skipSets.contains(url)) {
            //被过滤的链接不单独上报,也不计算时间
            reportUrls.clear();
        } else {
            if (!reportUrls.containsKey(url)) {
                //没有该url的开始时间，不上报
                reportUrls.clear();
                return;
            }
            // The start is read before the clear, because the clear ends the whole cycle for all
            // URLs.
            long startTimeMills = reportUrls.get(url);
            //整个流程结束就清空列表
            reportUrls.clear();
            long timePassed = currentTimeMills - startTimeMills;
            reportLoadTime(url, timePassed);
        }
    }

    /**
     * Reports the time since the start, or 0 when no start is known; 0 passes isBadCase. Clearing
     * afterwards means a later onPageFinished for the same URL finds no start and reports nothing.
     */
    public void onReceivedError(String url, int errorCode) {
        long currentTimeMills = SystemClock.uptimeMillis();
        if (reportUrls.containsKey(url)) {
            long startTime = reportUrls.get(url);
            long timePassed = currentTimeMills - startTime;
            reportLoadError(url, timePassed, errorCode);
        } else {
            reportLoadError(url, 0, errorCode);
        }
	    reportUrls.clear();
    }

    /**
     * WebView加载上报
     * @param url url
     * @param timePasssed 加载时长
     */
    private void reportLoadTime(String url, long timePasssed) {
        try {
            if (isBadCase(timePasssed) == false) {
                Map<String, Object> tags = new HashMap<>();
                Uri uri = Uri.parse(url);
                String url_key = uri.getHost() + uri.getPath();
                tags.put("name", url_key);
                Map<String, Object> values = new HashMap<>();
                values.put("mobile.webview.load", timePasssed);
                PerformanceManager.customizePerformancePost("timer", values, tags);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportLoadError(String url, long timePasssed, int errorCode) {
        try {
            if (isBadCase(timePasssed) == false) {
                Map<String, Object> tags = new HashMap<>();
                Uri uri = Uri.parse(url);
                String url_key = uri.getHost() + uri.getPath();
                tags.put("name", url_key);
                // Same timer metric as reportLoadTime, plus the error code as an extra tag.
                tags.put("code", errorCode);
                Map<String, Object> values = new HashMap<>();
                values.put("mobile.webview.load", timePasssed);
                PerformanceManager.customizePerformancePost("timer", values, tags);

                Map<String, Object> counter = new HashMap<>();
                counter.put("mobile.webview.error", "1");
                // A second post under the same tags counts one error, separate from the timer
                // value.
                PerformanceManager.customizePerformancePost("counter", counter, tags);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小于0，或者大于指定值认为是一个可疑case，剔除
     * @param timePasssed
     * @return
     */
    private boolean isBadCase(long timePasssed) {
        // Values are milliseconds and MAX_TIME is 120000, so 0 and exactly 120000 are kept while
        // -1 and 120001 are dropped.
        if (timePasssed < 0 || timePasssed > MAX_TIME) {
            return true;
        } else {
            return false;
        }
    }
}
