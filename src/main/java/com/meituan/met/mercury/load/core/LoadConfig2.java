package com.meituan.met.mercury.load.core;

import com.meituan.met.mercury.load.fault.FaultMonitorConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The resource loader's switches that its parts read on use: reporting, load phases, extra
 * report params, clean callbacks, the downloader, the fault monitor's config and the
 * businesses whose loads carry their urgency.
 */
public final class LoadConfig2 {
    public static volatile boolean REPORT_ENABLED = true;
    public static volatile boolean LOAD_PHASE_ENABLED = true;
    public static volatile boolean EXTRA_PARAMS_ENABLED = true;
    public static volatile boolean cleanCallbackEnabled = true;
    public static volatile boolean enableDownloader = false;
    public static volatile FaultMonitorConfig current;
    public static final Set<String> srcUrgencyBusinesses = Collections.synchronizedSet(new HashSet<String>());

    private LoadConfig2() {
    }

    public static boolean isSrcUrgencyEnabled(String business) {
        return business != null && srcUrgencyBusinesses.contains(business);
    }
}
