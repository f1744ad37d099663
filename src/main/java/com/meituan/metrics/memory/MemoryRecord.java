package com.meituan.metrics.memory;

import com.meituan.metrics.payload.AbstractMetricInfo;
import com.meituan.metrics.util.MetricBuilder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page's memory over the samples taken while it was shown (all figures in KB): its value is the
 * average total PSS of the samples that had one, beside the largest and the page it was on, and the
 * last sample's parts (Java and native heap, code, stack, graphics, the Java heap in use, virtual
 * size, other private memory).
 */
public class MemoryRecord extends AbstractMetricInfo {
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##");
    /** What the record is of: 2 for a page's. */
    public int recordType;
    public Map<String, Object> extraInfo;
    public final int systemMaxMemory;
    public String pageName;
    public String bundleName;
    public String bundleVersion;
    public String bundleId;
    public String appState;
    public String activityState;
    private int sampleCount;
    private long totalSum;
    private int maxMemory = -1;
    private String maxMemoryPage = "";
    private final int[] lastSample = new int[9];

    public MemoryRecord(int systemMaxMemory) {
        this("", systemMaxMemory);
    }

    public MemoryRecord(String pageName, int systemMaxMemory) {
        this.pageName = pageName;
        this.systemMaxMemory = systemMaxMemory;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public final void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public final void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public final void setAppState(String appState) {
        this.appState = appState;
    }

    public final void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    /** One reading; -1 marks a figure the platform did not give. */
    public final synchronized void addSample(int total, int java, int nativeHeap, int code, int stack, int graphics,
            int systemAllocated, int vmSize, int privateOther) {
        int[] sample = {total, java, nativeHeap, code, stack, graphics, systemAllocated, vmSize, privateOther};
        System.arraycopy(sample, 0, lastSample, 0, sample.length);
        if (total < 0) {
            return;
        }
        sampleCount++;
        totalSum += total;
        if (total > maxMemory) {
            maxMemory = total;
            maxMemoryPage = pageName;
        }
    }

    /** The average total PSS of the samples; 0 before any. */
    public final synchronized double getMemoryValue() {
        return sampleCount == 0 ? 0 : (double) totalSum / sampleCount;
    }

    public final synchronized int getMaxMemory() {
        return maxMemory;
    }

    public final synchronized String getMaxMemoryPage() {
        return maxMemoryPage;
    }

    /** The record's figures; with the page's name, bundle and states where withPage. */
    public final synchronized Map<String, Object> buildMap(boolean withPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("memoryAvg", decimalFormat.format(getMemoryValue()));
        map.put("memoryMax", maxMemory);
        map.put("memoryMaxPage", maxMemoryPage);
        map.put("sampleCount", sampleCount);
        map.put("systemMaxMemory", systemMaxMemory);
        String[] parts = {"totalPss", "javaHeap", "nativeHeap", "code", "stack", "graphics", "javaUsed", "vmSize",
                "privateOther"};
        for (int i = 0; i < parts.length; i++) {
            map.put(parts[i], lastSample[i]);
        }
        if (withPage) {
            map.put("pageName", pageName);
            map.put("bundleName", bundleName);
            map.put("bundleVersion", bundleVersion);
            map.put("bundleId", bundleId);
            map.put("appState", appState);
            map.put("activityState", activityState);
            map.put("recordType", recordType);
            if (extraInfo != null) {
                map.putAll(extraInfo);
            }
        }
        return map;
    }

    public Map<String, Object> toMap() {
        return buildMap(true);
    }

    public void appendJson(JSONObject obj) throws JSONException {
        JSONArray metrics = new JSONArray();
        JSONObject tags = new JSONObject();
        tags.put("pageName", pageName);
        tags.put("bundleName", bundleName);
        metrics.put(MetricBuilder.createMetric(getMetricName(), decimalFormat.format(getMemoryValue()), tags, timestamp));
        obj.put("metrics", metrics);
    }

    public String getMetricName() {
        return "mobile.page.memory";
    }

    @Override
    public double getValue() {
        return getMemoryValue();
    }

    @Override
    public String getTitle() {
        return getMetricName();
    }

    @Override
    public String getDetail() {
        return String.valueOf(toMap());
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        appendJson(json);
    }
}
