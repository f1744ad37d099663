package com.meituan.android.mrn.debug;

/**
 * The app that asks the update server for the versions of a bundle.
 */
public class MRNDevAppupdateBundleRequest {
    public String appVersion;
    public String appName;
    public String appId;
    public String platform;
    public String channel;

    public MRNDevAppupdateBundleRequest(String appVersion, String appName, String appId, String platform, String channel) {
        this.appVersion = appVersion;
        this.appName = appName;
        this.appId = appId;
        this.platform = platform;
        this.channel = channel;
    }
}
