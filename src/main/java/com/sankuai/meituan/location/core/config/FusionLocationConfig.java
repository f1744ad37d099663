package com.sankuai.meituan.location.core.config;

/**
 * The switches and thresholds of the location fusion (FusionLocationManager). Times are in
 * milliseconds, accuracies in meters, speeds in meters per second.
 */
public class FusionLocationConfig {
    private static volatile FusionLocationConfig instance;

    public long timeWindowDuration = 10 * 1000;
    public boolean openChoosePointStrategy = true;
    public boolean openFilteringStrategy = true;
    public long locationGeneralDelayTimeThreshold = 5 * 1000;
    public int marsLocationDelayByAccThreshold = 100;
    public int gearsIndoorLocationDelayByAccThreshold = 100;
    public int gearsOutdoorLocationDelayByAccThreshold = 100;
    public boolean openModifyAccStrategy = true;
    public double modifyAccSpeedVarianceThreshold = 25;
    public double modifyAccSpeedMaxMeanDiffThreshold = 10;
    public double modifyAccUpperBound = 500;
    public double exponentialDecayInitialValue = 2;
    public boolean startOptimizedVer = true;
    public boolean uploadLocInfo = false;
    public boolean smartCloseGnssStatus = true;
    public boolean uploadLogan = false;
    public boolean uploadSniffer = false;

    public static FusionLocationConfig getInstance() {
        if (instance == null) {
            synchronized (FusionLocationConfig.class) {
                if (instance == null) {
                    instance = new FusionLocationConfig();
                }
            }
        }
        return instance;
    }

    public long getTimeWindowDuration() {
        return timeWindowDuration;
    }

    public boolean isOpenChoosePointStrategy() {
        return openChoosePointStrategy;
    }

    public boolean isOpenFilteringStrategy() {
        return openFilteringStrategy;
    }

    public long getLocationGeneralDelayTimeThreshold() {
        return locationGeneralDelayTimeThreshold;
    }

    public int getMarsLocationDelayByAccThreshold() {
        return marsLocationDelayByAccThreshold;
    }

    public int getGearsIndoorLocationDelayByAccThreshold() {
        return gearsIndoorLocationDelayByAccThreshold;
    }

    public int getGearsOutdoorLocationDelayByAccThreshold() {
        return gearsOutdoorLocationDelayByAccThreshold;
    }

    public boolean isOpenModifyAccStrategy() {
        return openModifyAccStrategy;
    }

    public double getModifyAccSpeedVarianceThreshold() {
        return modifyAccSpeedVarianceThreshold;
    }

    public double getModifyAccSpeedMaxMeanDiffThreshold() {
        return modifyAccSpeedMaxMeanDiffThreshold;
    }

    public double getModifyAccUpperBound() {
        return modifyAccUpperBound;
    }

    public double getExponentialDecayInitialValue() {
        return exponentialDecayInitialValue;
    }

    public boolean getStartOptimizedVer() {
        return startOptimizedVer;
    }

    public boolean isUploadLocInfo() {
        return uploadLocInfo;
    }

    public boolean isSmartCloseGnssStatus() {
        return smartCloseGnssStatus;
    }

    public boolean isUploadLogan() {
        return uploadLogan;
    }

    public boolean isUploadSniffer() {
        return uploadSniffer;
    }
}
