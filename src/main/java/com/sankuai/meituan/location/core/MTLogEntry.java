package com.sankuai.meituan.location.core;

/**
 * One privacy check of the location SDK as its log and the privacy monitor record it: the token and
 * permission asked, whether the app was in the background, the authorization result
 * (PermissionManager.AUTHORIZATION_*), whether it was granted, whether the system API was called,
 * the cache time served and a description.
 */
public class MTLogEntry {
    public String token;
    public String permission;
    public boolean isBackground;
    public String apiAuthorization = PermissionManager.AUTHORIZATION_PASS;
    public boolean hasPermission = true;
    public boolean triggerSystemApi;
    public long cacheTime;
    public boolean needMonitor = true;
    public String desc;

    @Override
    public String toString() {
        return "MTLogEntry{token=" + token + ", permission=" + permission + ", isBackground=" + isBackground
                + ", apiAuthorization=" + apiAuthorization + ", hasPermission=" + hasPermission
                + ", triggerSystemApi=" + triggerSystemApi + ", cacheTime=" + cacheTime + ", desc=" + desc + "}";
    }
}
