/*
 * Stores sampling settings for two log channels plus one prediction-wide sample value, reached
 * through a single shared instance. Callers set two JSON maps from module name to integer sample,
 * and the lookups read them. A lookup falls back to the caller's default when no map is set, or
 * when the key is missing or not convertible to an int. Both maps are static, so every instance
 * sees the same maps; the prediction value is per instance.
 */
package com.meituan.android.common.aidata.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class LogSampleConfigManger {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setCatLogSample is called; the same applies to the raptor map below.
     */
    public static JSONObject sCATLOGSAMPLE;
    public static JSONObject sRAPTORSAMPLE;
    public int predictWholeSample;

    /**
     * The holder class is initialized on the first call, so the one instance is built then, once.
     */
    public static LogSampleConfigManger getInstance() {
        return InnerClass.STUB;
    }

    static class InnerClass {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static LogSampleConfigManger STUB;

        static {
            STUB = new LogSampleConfigManger();
        }

        public InnerClass() {
        }
    }

    public LogSampleConfigManger() {
        // Robust hot-patch dispatch
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = LogSampleConfigManger.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1736703)) {
            PatchProxy.accessDispatch(params, this, redirect, 1736703);
            return;
        }
        // Value used until setPredictWholeSample is called.
        predictWholeSample = 100;
    }

    public void setCatLogSample(JSONObject sCatSample) {
        sCATLOGSAMPLE = sCatSample;
    }

    public void setRaptorSAMPLE(JSONObject sRaptorSample) {
        sRAPTORSAMPLE = sRaptorSample;
    }

    public void setPredictWholeSample(int predictWholeSample) {
        this.predictWholeSample = predictWholeSample;
    }

    public int getPredictWholeSample() {
        return predictWholeSample;
    }

    /**
     * For example, with map {"net":10}, ("net", 50) gives 10, ("disk", 50) gives 50, and a null
     * map gives 50.
     */
    public int getCatLogSample(String moduleName, int defaultVal) {
        Object[] params = new Object[]{moduleName, defaultVal};
        ChangeQuickRedirect redirect = LogSampleConfigManger.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15385760)) {
            return (Integer) PatchProxy.accessDispatch(params, this, redirect, 15385760);
        }
        // Copying the field into a local means the null check and the lookup use the same map,
        // even if a setter replaces it between them.
        JSONObject catSample = sCATLOGSAMPLE;
        if (catSample != null) {
            return catSample.optInt(moduleName, defaultVal);
        }
        return defaultVal;
    }

    /**
     * Same lookup as getCatLogSample, done on the raptor map.
     */
    public int getRaptorLogSample(String moduleName, int defaultVal) {
        Object[] params = new Object[]{moduleName, defaultVal};
        ChangeQuickRedirect redirect = LogSampleConfigManger.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5593752)) {
            return (Integer) PatchProxy.accessDispatch(params, this, redirect, 5593752);
        }
        JSONObject raptorSample = sRAPTORSAMPLE;
        if (raptorSample != null) {
            return raptorSample.optInt(moduleName, defaultVal);
        }
        return defaultVal;
    }
}
