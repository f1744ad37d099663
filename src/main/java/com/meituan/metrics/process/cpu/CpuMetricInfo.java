package com.meituan.metrics.process.cpu;

import com.meituan.metrics.payload.AbstractMetricInfo;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A CPU usage metric: the usage taken (its value, in percent), the highest usage seen and the
 * page shown then, whether the app was in the background, and the busiest threads' usage. The
 * sampler that takes it fills the fields; a subclass names the metric and writes its report.
 */
public abstract class CpuMetricInfo extends AbstractMetricInfo {
    /** Formats the usage as the report carries it. */
    public final DecimalFormat valueFormat = new DecimalFormat("0.##");

    public double value;
    public double cpuMax;
    public String cpuMaxPage;
    public boolean background;
    /** The threads' usage, as the sampler wrote it (a JSON text). */
    public String threadCpuUsage;

    @Override
    public double getValue() {
        return value;
    }

    public double getCpuMax() {
        return cpuMax;
    }

    public String getCpuMaxPage() {
        return cpuMaxPage;
    }

    public boolean isBackground() {
        return background;
    }

    public String getThreadCpuUsage() {
        return threadCpuUsage;
    }

    /** Writes the metric into the report's JSON. */
    public abstract void putMetrics(JSONObject jsonObject) throws JSONException;

    public abstract String getMetricName();

    @Override
    public String getTitle() {
        return getMetricName();
    }

    @Override
    public String getDetail() {
        return getMetricName();
    }

    @Override
    public void fillJson(JSONObject jsonObject) throws JSONException {
        putMetrics(jsonObject);
    }
}
