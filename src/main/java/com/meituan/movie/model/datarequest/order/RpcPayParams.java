/*
 * Builds a fixed set of six client values for pay calls through a fluent Builder. Each builder
 * method stores one value and returns the same builder, so calls chain. build passes the builder
 * to the private constructor, which copies every value into final fields. A value never set stays
 * null, or 0 for versionCode, and nothing checks it.
 */
package com.meituan.movie.model.datarequest.order;

/**
 * The client facts that the pay RPCs send with each call: channel, platform, app and its version,
 * and the device id.
 */
public class RpcPayParams {
    public final String channel;
    public final String platform;
    public final int versionCode;
    public final String deviceId;
    public final String appName;
    public final String versionName;

    /**
     * Private, so Builder.build is the only way to create an instance; it copies the builder's
     * values at that moment.
     */
    private RpcPayParams(Builder builder) {
        this.channel = builder.channel;
        this.platform = builder.platform;
        this.versionCode = builder.versionCode;
        this.deviceId = builder.deviceId;
        this.appName = builder.appName;
        this.versionName = builder.versionName;
    }

    public static class Builder {
        private String channel;
        private String platform;
        private int versionCode;
        private String deviceId;
        private String appName;
        private String versionName;

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder versionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        /**
         * Each call makes a new instance, so changing the builder later leaves earlier results
         * unchanged.
         */
        public RpcPayParams build() {
            return new RpcPayParams(this);
        }
    }
}
