package com.meituan.met.mercury.load.core;

import com.meituan.met.mercury.load.bean.DDDMonitorData;
import com.meituan.met.mercury.load.bean.DDLoadPhaseData;

/**
 * A resource that the loader holds on the device: its name, version and where it lies.
 */
public class DDResource {
    public String name;
    public String version;
    public String localPath;
    /** The business that loaded it. */
    public String business;
    /** Whether this load fetched it from the network, and whether it came with the app. */
    public boolean fromNet;
    public boolean preset;
    /** The timings of the load that gave it, as the metrics listener took them. */
    public DDDMonitorData monitorData;
    public DDLoadPhaseData loadPhaseData;

    public DDResource(String name, String version, String localPath) {
        this.name = name;
        this.version = version;
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getBusiness() {
        return business;
    }

    public boolean isFromNet() {
        return fromNet;
    }

    public boolean isPreset() {
        return preset;
    }

    public DDDMonitorData getMonitorData() {
        return monitorData;
    }

    public void setMonitorData(DDDMonitorData monitorData) {
        this.monitorData = monitorData;
    }

    public DDLoadPhaseData getLoadPhaseData() {
        return loadPhaseData;
    }

    public void setLoadPhaseData(DDLoadPhaseData loadPhaseData) {
        this.loadPhaseData = loadPhaseData;
    }
}
