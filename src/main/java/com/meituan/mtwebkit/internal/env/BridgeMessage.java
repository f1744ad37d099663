package com.meituan.mtwebkit.internal.env;

/**
 * The host app's environment as the web kit sees it: who the user is, the device's uuid, the
 * app's channel and id, and the city chosen in the app. The update check sends it with its
 * requests and reports.
 */
public final class BridgeMessage {
    private final String uuid;
    private final String userId;
    private final String channel;
    private final int mobileAppId;
    private final long cityId;

    public BridgeMessage(String uuid, String userId, String channel, int mobileAppId, long cityId) {
        this.uuid = uuid;
        this.userId = userId;
        this.channel = channel;
        this.mobileAppId = mobileAppId;
        this.cityId = cityId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public int getMobileAppId() {
        return mobileAppId;
    }

    public long getCityId() {
        return cityId;
    }
}
