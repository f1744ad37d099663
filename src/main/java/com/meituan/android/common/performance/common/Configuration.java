package com.meituan.android.common.performance.common;

/**
 * Sampling switches of the performance SDK: whether the server config was read, whether this
 * device is in the sample, which monitors the config turns on, and the start time that the
 * samplers count their offsets from.
 */
public class Configuration {
    private static volatile Configuration sInstance;

    private volatile boolean mIsGetServerConfig;
    private volatile boolean mSampleHit;
    private volatile boolean mApiError;
    private volatile int mStatus;
    private volatile long mStartTime = System.currentTimeMillis();
    private volatile Config mConfig = new Config();

    public static Configuration getInstance() {
        if (sInstance == null) {
            synchronized (Configuration.class) {
                if (sInstance == null) {
                    sInstance = new Configuration();
                }
            }
        }
        return sInstance;
    }

    public boolean getIsGetServerConfig() {
        return mIsGetServerConfig;
    }

    public void setIsGetServerConfig(boolean isGetServerConfig) {
        mIsGetServerConfig = isGetServerConfig;
    }

    public boolean isSampleHit() {
        return mSampleHit;
    }

    public void setSampleHit(boolean sampleHit) {
        mSampleHit = sampleHit;
    }

    public boolean isApiError() {
        return mApiError;
    }

    public void setApiError(boolean apiError) {
        mApiError = apiError;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public Config getConfig() {
        return mConfig;
    }

    public void setConfig(Config config) {
        mConfig = config != null ? config : new Config();
    }

    /**
     * The monitors that the server config turns on, and the range of HTTP status codes that count
     * as API errors.
     */
    public static class Config {
        private boolean cpu;
        private boolean memory;
        private boolean network;
        private int min = 400;
        private int max = 599;

        public boolean isCpu() {
            return cpu;
        }

        public void setCpu(boolean cpu) {
            this.cpu = cpu;
        }

        public boolean isMemory() {
            return memory;
        }

        public void setMemory(boolean memory) {
            this.memory = memory;
        }

        public boolean isNetwork() {
            return network;
        }

        public void setNetwork(boolean network) {
            this.network = network;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }
}
