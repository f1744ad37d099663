package com.meituan.android.mrn.update;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of MRN's update check: the asking app (platform, name, version code and name, device,
 * channel) and the bundles it asks about (none: every bundle the server serves the app).
 */
public class MRNCheckUpdateRequest {
    public String platform;
    public String app;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("app_version_name")
    public String appVersionName;
    @SerializedName("device_id")
    public String deviceId;
    public String channel;
    public List<String> bundles;

    public MRNCheckUpdateRequest(String platform, String app, String appVersion, String appVersionName, String deviceId, String channel, List<String> bundles) {
        this.platform = platform;
        this.app = app;
        this.appVersion = appVersion;
        this.appVersionName = appVersionName;
        this.deviceId = deviceId;
        this.channel = channel;
        this.bundles = bundles;
    }
}
