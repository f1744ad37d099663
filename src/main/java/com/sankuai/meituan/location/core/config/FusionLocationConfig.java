/*
 * Holds the fusion's tuning values in one lazily created shared instance. Nothing in this class
 * changes a field after construction, so every getter returns the initializer written below.
 */
package com.sankuai.meituan.location.core.config;

/**
 * The switches and thresholds of the location fusion (FusionLocationManager). Times are in
 * milliseconds, accuracies in meters, speeds in meters per second.
 */
public class FusionLocationConfig {
    /**
     * The field is volatile so the double-checked locking in getInstance hands other threads only
     * a fully constructed object.
     */
    private static volatile FusionLocationConfig instance;

    /**
     * A window of 10 × 1000 = 10,000 ms, that is 10 seconds.
     */
    private long timeWindowDuration = 10 * 1000;
    private boolean openChoosePointStrategy = true;
    private boolean openFilteringStrategy = true;
    /**
     * A general delay threshold of 5,000 ms.
     */
    private long locationGeneralDelayTimeThreshold = 5 * 1000;
    /**
     * This threshold and the next two are all 100 m, for the mars source and for the gears source
     * indoors and outdoors.
     */
    private int marsLocationDelayByAccThreshold = 100;
    private int gearsIndoorLocationDelayByAccThreshold = 100;
    private int gearsOutdoorLocationDelayByAccThreshold = 100;
    private boolean openModifyAccStrategy = true;
    /**
     * A variance in (m/s)^2; 25 corresponds to a standard deviation of 5 m/s.
     */
    private double modifyAccSpeedVarianceThreshold = 25;
    /**
     * The allowed gap, in m/s, between the largest speed and the mean speed.
     */
    private double modifyAccSpeedMaxMeanDiffThreshold = 10;
    /**
     * An upper bound of 500 m on the modified accuracy.
     */
    private double modifyAccUpperBound = 500;
    private double exponentialDecayInitialValue = 2;
    /**
     * When true, GpsStabilityDetection requires a full LOCATION_NUM window instead of MIN_POINTS
     * points.
     */
    private boolean startOptimizedVer = true;
    private boolean uploadLocInfo = false;
    private boolean smartCloseGnssStatus = true;
    /**
     * Both upload switches and uploadLocInfo default to off.
     */
    private boolean uploadLogan = false;
    private boolean uploadSniffer = false;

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
