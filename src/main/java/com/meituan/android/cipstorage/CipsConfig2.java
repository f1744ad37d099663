/*
 * Holds five settings, each copied from CleanConstants at construction. The constructor is
 * private, so instances come from Builder, which can override only the file provider.
 */
package com.meituan.android.cipstorage;

/**
 * 由 Builder 创建
 */
public final class CipsConfig2 {

    public boolean enabled;

    public CipsExecutor fileProvider;

    public CipsErrorCodes pathPolicy;

    public CipsHook sizeLimiter;

    public CipsTag logSink;

    private CipsConfig2() {
        enabled = CleanConstants.enabled;
        fileProvider = CleanConstants.fileProvider;
        pathPolicy = CleanConstants.pathPolicy;
        sizeLimiter = CleanConstants.sizeLimiter;
        logSink = CleanConstants.logSink;
    }

    public static final class Builder {
        public CipsConfig2 config;

        public Builder() {
            config = new CipsConfig2();
        }

        public Builder setFileProvider(CipsExecutor fileProvider) {
            config.fileProvider = fileProvider;
            return this;
        }

        /**
         * Returns the same object the builder holds, so calling setFileProvider again on this
         * builder changes a config already built.
         */
        public CipsConfig2 build() {
            return config;
        }
    }
}
