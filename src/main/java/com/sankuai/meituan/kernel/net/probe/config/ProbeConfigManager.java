/*
 * Holds the network probe configuration read from Horn under "network_probe_config" and starts
 * NetProbeLoader when that configuration enables probing. start runs once, saves the context and
 * logger, and hands ProbeInitTask to a Jarvis executor. That task calls runInit, which parses the
 * cached value, may start the loader, and then registers ConfigChangeListener so that later pushes
 * go through updateConfig. The volatile config is the shared state that getConfig and
 * isProbeEnabled read. Probing counts as enabled only when the config says so and the native
 * library has loaded.
 */
package com.sankuai.meituan.kernel.net.probe.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.kernel.net.probe.NetProbeLoader;
import com.sankuai.meituan.kernel.net.probe.ProbeLogger;

public final class ProbeConfigManager {

    public static volatile boolean started = false;
    public static volatile boolean configLocked = false;
    public static volatile ProbeConfig config;

    public static Context context;
    public static ProbeLogger logger;

    public static final Gson gson = new Gson();

    public static void start(Context context, ProbeLogger logger) {
        // Only the first call takes effect; later calls keep the first context and logger.
        if (!started) {
            started = true;
            ProbeConfigManager.logger = logger;
            ProbeConfigManager.context = context;
            Jarvis.obtainExecutor().execute(ProbeInitTask.INSTANCE);
        }
    }

    private static void applyConfig() {
        String configHorn = Horn.accessCache("network_probe_config");
        parseConfig(configHorn);
        // The cached value is parsed and acted on before the change listener is registered.
        if (config != null && config.enable) {
            NetProbeLoader.init(context, logger);
        }
        Horn.register("network_probe_config", ConfigChangeListener.INSTANCE);
    }

    private static void parseConfig(String configStr) {
        // While configLocked is true, the current config is kept and nothing is parsed.
        if (configLocked) return;
        // A null or empty string gives the constructor defaults, where enable is false, so the
        // loader is not started.
        if (TextUtils.isEmpty(configStr)) {
            config = new ProbeConfig();
            return;
        }
        try {
            config = gson.fromJson(configStr, ProbeConfig.class);
        } catch (Exception e) {
            logger.log(e.getMessage());
        }
    }

    private static void updateConfig(boolean isSuccess, String configStr) {
        // Failed or empty pushes are ignored; unlike the startup path, they do not reset the
        // config to defaults.
        if (isSuccess && !TextUtils.isEmpty(configStr)) {
            parseConfig(configStr);
            if (config != null && config.enable) {
                NetProbeLoader.init(context, logger);
            }
        }
    }

    public static boolean isProbeEnabled() {
        return config != null && config.enable && NetProbeLoader.isSoLoaded();
    }

    /**
     * Gson builds this through the no-arg constructor, so keys missing from the JSON keep the
     * defaults set there; fields not set there start at zero, false or null.
     */
    public static final class ProbeConfig {
        @SerializedName("enable")
        public boolean enable;
        @SerializedName("good_http_rtt")
        public long goodHttpRtt;
        @SerializedName("weak_http_rtt")
        public long weakHttpRtt;
        @SerializedName("enter_weaknet_internal")
        public long enterWeaknetInternal;
        @SerializedName("leave_weaknet_internal")
        public long leaveWeaknetInternal;
        @SerializedName("use_static_target")
        public boolean useStaticTarget;
        @SerializedName("dns_probe_target")
        public String dnsProbeTarget;
        @SerializedName("dns_probe_timeout")
        public long dnsProbeTimeout;
        @SerializedName("ping_probe_lossrate")
        public double pingProbeLossRate;
        @SerializedName("ping_probe_target")
        public String pingProbeTarget;
        @SerializedName("ping_probe_times")
        public long pingProbeTimes;
        @SerializedName("ping_probe_timeout")
        public long pingProbeTimeout;

        /**
         * Defaults: probing off, static target off, RTT thresholds 300 and 1000, loss rate 0.1,
         * enter and leave intervals 600 and 30.
         */
        public ProbeConfig() {
            enable = false;
            useStaticTarget = false;
            dnsProbeTarget = "probe-target.example";
            pingProbeTarget = "probe-target.example";
            pingProbeLossRate = 0.1d;
            goodHttpRtt = 300;
            weakHttpRtt = 1000;
            enterWeaknetInternal = 600;
            leaveWeaknetInternal = 30;
        }
    }

    public static ProbeConfig getConfig() {
        return config;
    }

    public static void onHornChanged(boolean b, String s) {
        updateConfig(b, s);
    }

    public static void runInit() {
        applyConfig();
    }
}
