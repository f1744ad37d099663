/*
 * Holds memory samples for the whole process. To the inherited sample data it adds the process
 * name, a per-page memory limit and a ready flag, and it serialises itself as one
 * mobile.process.memory metric. toMap and getMetricName also answer in the process form. Like the
 * monitor, each method may be dispatched through PatchProxy instead of running its body.
 */
package com.meituan.metrics.memory;

import com.meituan.metrics.util.MetricBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessMemoryRecord extends MemoryRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String processName;
    /**
     * Per-page memory limit set by the monitor; it stays 0 if never set.
     */
    public int maxPageMemory;
    /**
     * Set and read only through setReady and isReady.
     */
    public boolean ready;

    public ProcessMemoryRecord(int systemMaxMemory) {
        // The superclass constructor always runs first, as Java requires, even when the call is
        // then dispatched through PatchProxy.
        super(systemMaxMemory);
        Object[] objArr = {Integer.valueOf(systemMaxMemory)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14508459)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14508459);
        }
    }

    public final void setProcessName(String processName) {
        this.processName = processName;
    }

    public final void setMaxPageMemory(int maxPageMemory) {
        this.maxPageMemory = maxPageMemory;
    }

    public final int getMaxPageMemory() {
        return maxPageMemory;
    }

    // the flag takes the value of the argument
    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final String getProcessName() {
        return processName;
    }

    public final boolean isReady() {
        return ready;
    }

    @Override
    public final Map<String, Object> toMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4821676)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4821676);
        }
        // Delegates to the inherited buildMap, passing false.
        return super.buildMap(false);
    }

    @Override
    public final void appendJson(JSONObject obj) throws JSONException {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1069354)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1069354);
            return;
        }
        // Writes a single metric whose value is the formatted memory value, tagged with the
        // process name, the page limit and the heap maximum. put replaces any metrics key already
        // on obj.
        JSONArray metrics = new JSONArray();
        JSONObject value = new JSONObject();
        value.put("processName", this.processName);
        value.put("memoryMaxPage", getMaxMemoryPage());
        value.put("mobile.memory.max", getMaxMemory());
        metrics.put(MetricBuilder.createMetric("mobile.process.memory", decimalFormat.format(getMemoryValue()), value, timestamp));
        obj.put("metrics", metrics);
    }

    @Override
    public final String getMetricName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5247643)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5247643);
        }
        // Matches the metric name that appendJson writes.
        return "mobile.process.memory";
    }
}
