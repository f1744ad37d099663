/*
 * Reports one process's CPU usage sample. It stores the process name, and putMetrics turns the
 * inherited readings (cpuMax, cpuMaxPage, background flag, per-thread usage, formatted value and
 * timestamp) into a single metric entry. Most methods first offer their call to PatchProxy and
 * skip their own body when it is redirected.
 */
package com.meituan.metrics.process.cpu;

import com.meituan.metrics.util.MetricBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessCpuMetric extends CpuMetricInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String processName;

    /**
     * If PatchProxy takes the call, processName stays null.
     */
    public ProcessCpuMetric(String processName) {
        if (PatchProxy.isSupport(new Object[]{processName}, this, changeQuickRedirect, 11855141)) {
            PatchProxy.accessDispatch(new Object[]{processName}, this, changeQuickRedirect, 11855141);
            return;
        }
        this.processName = processName;
    }
    public final String getProcessName() {
        return processName;
    }

    @Override
    public final void putMetrics(JSONObject jsonObject) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, 5641632)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, 5641632);
            return;
        }
        // The per-sample readings are grouped into one tags object. The process name comes from
        // the getter, so it is null if the constructor was redirected.
        JSONObject dataTags = new JSONObject();
        dataTags.put("cpuMax",getCpuMax());
        dataTags.put("processName",getProcessName());
        dataTags.put("cpuMaxPage",getCpuMaxPage());
        dataTags.put("isBg",isBackground());
        dataTags.put("threadCpuUsage",getThreadCpuUsage());
        JSONArray metrics1 = new JSONArray();
        // Exactly one metric is built, using the inherited valueFormat and timestamp. Putting the
        // array under "metrics" replaces any earlier value for that key in the caller's object.
        metrics1.put(MetricBuilder.createMetric("mobile.process.cpu", valueFormat.format(getValue()), dataTags, timestamp));
        jsonObject.put("metrics", metrics1);
    }

    @Override
    public final String getMetricName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2962977)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2962977);
        }
        return "mobile.process.cpu";
    }
}
