/*
 * Holds the probe tuning values as one lazily created, process-wide object. The constructor fills
 * built-in defaults, and load replaces every field from a flat JSON object whose keys carry a
 * "probe." prefix. Callers reach it through getInstance and read the public fields directly.
 */
package com.meituan.mquic.base.probe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ProbeConfig {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    public static volatile ProbeConfig instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean enableUDPProbe;
    public boolean enableTunnel;
    public long loopTimeInterval;
    public long taskTimeout;
    public int taskCount;
    public long taskTimeInterval;
    public long storeExpiryTime;
    public double maxLossDiff;
    public JSONObject jsonConfig;

    public ProbeConfig() {
        // When PatchProxy reports a redirect for this constructor, the call is dispatched there
        // and the defaults below are skipped; every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13365840)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13365840);
            return;
        }
        enableUDPProbe = false;
        enableTunnel = false;
        // 30 000 ms here, and storeExpiryTime below is 86 400 000 ms, one day.
        loopTimeInterval = 30 * 1000L;
        taskTimeout = 700;
        taskCount = 5;
        taskTimeInterval = 5;
        storeExpiryTime = 24 * 60 * 60 * 1000L;
        maxLossDiff = 0.4;
        jsonConfig = new JSONObject();
    }

    public static ProbeConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11849620)) {
            return (ProbeConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11849620);
        }
        if (instance == null) {
            synchronized (ProbeConfig.class) {
                if (instance == null) {
                    instance = new ProbeConfig();
                }
            }
        }
        return instance;
    }

    /**
     * config must be non-null, since its opt methods are called on it directly. A missing or
     * non-coercible key falls back to the default given here, and for taskTimeout (750) and
     * taskTimeInterval (1) that default is not the constructor's 700 and 5.
     */
    public final void load(JSONObject config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 6686489)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 6686489);
            return;
        }
        this.jsonConfig = config;

        this.enableUDPProbe = jsonConfig.optBoolean("probe.enableUDPProbe", false);
        this.enableTunnel = jsonConfig.optBoolean("probe.enableTunnel", false);
        this.loopTimeInterval = jsonConfig.optLong("probe.loopTimeInterval", 30 * 1000L);
        this.taskTimeout = jsonConfig.optLong("probe.taskTimeout", 750);
        this.taskCount = jsonConfig.optInt("probe.taskCount", 5);
        this.taskTimeInterval = jsonConfig.optLong("probe.taskTimeInterval", 1);
        this.storeExpiryTime = jsonConfig.optLong("probe.storeExpiryTime", 24 * 60 * 60 * 1000L);
        this.maxLossDiff = jsonConfig.optDouble("probe.maxLossDiff", 0.4);
    }
}
