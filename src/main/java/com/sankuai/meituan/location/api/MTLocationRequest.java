package com.sankuai.meituan.location.api;

/**
 * One location request to MTLocationManager: the caller's privacy token, whether the result
 * should carry address extras, the timeout, the scene, and for continuous updates the minimum
 * time and distance between two callbacks. The managers key their loaders by the request object.
 */
public final class MTLocationRequest {

    public enum LocationScene {
        NORMAL(0),
        OBSERVER(1);

        private final int scene;

        LocationScene(int scene) {
            this.scene = scene;
        }

        public int getScene() {
            return scene;
        }
    }

    public String privacyToken;
    public boolean needExtraInfo;
    public int timeout = 30 * 1000;
    public int locationScene = LocationScene.NORMAL.getScene();
    public long minTimeInterval;
    public float minDistanceInterval;

    public MTLocationRequest(String privacyToken) {
        this.privacyToken = privacyToken;
    }

    public String getPrivacyToken() {
        return privacyToken;
    }

    public boolean isNeedExtraInfo() {
        return needExtraInfo;
    }

    public MTLocationRequest setNeedExtraInfo(boolean needExtraInfo) {
        this.needExtraInfo = needExtraInfo;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public MTLocationRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /** A timeout given as a long (milliseconds), kept as an int: longer ones are cut to Integer.MAX_VALUE. */
    public MTLocationRequest setTimeout(long timeout) {
        return setTimeout((int) Math.min(timeout, Integer.MAX_VALUE));
    }

    public int getLocationScene() {
        return locationScene;
    }

    public MTLocationRequest setLocationScene(LocationScene scene) {
        this.locationScene = scene.getScene();
        return this;
    }

    public long getMinTimeInterval() {
        return minTimeInterval;
    }

    public MTLocationRequest setMinTimeInterval(long minTimeInterval) {
        this.minTimeInterval = minTimeInterval;
        return this;
    }

    public float getMinDistanceInterval() {
        return minDistanceInterval;
    }

    public MTLocationRequest setMinDistanceInterval(float minDistanceInterval) {
        this.minDistanceInterval = minDistanceInterval;
        return this;
    }
}
