/*
 * Runs each incoming location through a filtering pipeline and returns the handle of the point to
 * hand out, or 0 when there is none. fusionLocationMain first tries a one-entry cache keyed on the
 * exact input object, and only otherwise runs fusionLocation. fusionLocation records timing and
 * stability data, switches the GNSS status listener, asks IndoorPredictController for an indoor
 * score and lets KalmanFilterFusionEngine decide whether the point passes. It then picks the
 * output from the cached valid points and may hold back a first point of poor accuracy. Every
 * call's facts are gathered in one JSON log that is written out at the end.
 */
package com.sankuai.meituan.location.core.algorithm.fusionlocation;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.sankuai.meituan.location.core.InnerMTLocation;
import com.sankuai.meituan.location.core.algorithm.controller.IndoorPredictController;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.bean.MtFusionBean;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.controller.GpsStateController;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.featues.GnssFeature;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.strategy.GpsStabilityDetection;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.strategy.KalmanFilterFusionEngine;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.strategy.SpacePositionStability;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.FusionUtils;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.MathUtils;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.SizeLimitedList;
import com.sankuai.meituan.location.core.config.FusionLocationConfig;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.logs.LogManager;
import com.sankuai.meituan.location.core.utils.LocationUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Held as one shared instance whose public fields carry state from point to point, and
 * KalmanFilterFusionEngine.enter is handed that instance on every point.
 */
public class FusionLocationManager {

    /**
     * Keys for the extras written on locations; DELAY_TIME, MODIFY_ACC and IS_MODIFIED_ACC are
     * reset on each input before filtering, and the SPACE_SPEED_* and MODIFY_ACC keys also name
     * entries in the pipeline log.
     */
    public static final String DELAY_TIME = "fusion_delay_time";
    public static final String MODIFY_ACC = "modify_acc";
    public static final String IS_MODIFIED_ACC = "is_modified_acc";
    public static final String SPACE_SPEED_MAX = "spaceSpeedMax";
    public static final String SPACE_SPEED_MIN = "spaceSpeedMin";
    public static final String SPACE_SPEED_MEAN = "spaceSpeedMean";
    public static final String SPACE_SPEED_VARIANCE = "spaceSpeedVariance";
    public static final String GNSS_STATUS_SCORE = "gnssStatusScore";

    /**
     * Written into every pipeline log as "fusionVersion".
     */
    public static final String FUSION_LOCATION_VERSION = "v9";
    public static final String TAG = "FusionLocationManager ";
    public static final String IS_FILTER = "is_filter";
    public static final String NAVI_INSTANT_TAG = "navi_instant";

    /**
     * Capacities passed to SizeLimitedList: LOCATION_NUM for the valid-point and GPS-point
     * windows, CACHE_POOL_SIZE for the window of all points.
     */
    public static int LOCATION_NUM = 6;
    public static int CACHE_POOL_SIZE = 30;
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    public static volatile FusionLocationManager mFusionLocationManager;

    // 存储有效的输入定位点
    public SizeLimitedList<Pair<Long, InnerMTLocation>> validMtLocation;
    /**
     * Every input while the modify-accuracy strategy is on, trimmed to the time window;
     * SpacePositionStability reads speed statistics from it.
     */
    public SizeLimitedList<Pair<Long, InnerMTLocation>> allMtLocation;
    /**
     * The one-entry cache: the last input object and the output it produced.
     */
    public MtFusionBean mFusionBean;

    public int consecutivePassPointCounter;     // 记录连续放点的次数
    public int consecutiveFilterPointCounter;   // 记录连续滤波的次数
    /**
     * Raised once per point that reaches the full pipeline; a value of 1 marks the global first
     * point for the first-point delay.
     */
    public int locationSequenceNumber;
    public long mLastInputPointTime;
    public long mLastOutputPointTime;
    public long mCurrentInputPointTime;
    public long mCurrentOutputPointTime;
    public InnerMTLocation mLastInputLocation;
    public InnerMTLocation mLastOutputLocation;
    /**
     * Input time and point that started the current first-point delay; later points are timed and
     * compared against them.
     */
    public long mFirstLocationTime;
    public InnerMTLocation mFirstInputLocation;
    /**
     * True while a first-point delay runs; it is cleared only when a better point releases the
     * delay, and after the delay window the time check alone stops it.
     */
    public boolean locationDelayStrategyIsValid;
    /**
     * Record whether the running delay began on the global first point or after the engine's
     * timeout, so the release is logged with the right label.
     */
    public boolean globalFirstPointDelay;
    public boolean backGroundFirstPointDelay;
    public long timeWindowDuration;
    public boolean isOpenChoosePointStrategy;
    public boolean isOpenFilteringStrategy;
    public long locationGeneralDelayTimeThreshold;
    public int marsLocationDelayByAccThreshold;
    public int gearsIndoorLocationDelayByAccThreshold;
    public int gearsOutdoorLocationDelayByAccThreshold;
    public boolean isOpenModifyAccStrategy;
    public double modifyAccSpeedVarianceThreshold;
    public double modifyAccSpeedMaxMeanDiffThreshold;
    public double modifyAccUpperBound;
    public double exponentialDecayInitialValue;
    /**
     * True while one run of accuracy widening lasts; modifyAcc ends the run 15 s after
     * modifyAccTime.
     */
    public boolean currentIsModifiedAcc;
    /**
     * Input time at which the current run of accuracy widening began, and so the zero point of its
     * decay.
     */
    public long modifyAccTime;
    /**
     * Recent "mars" points only, trimmed to the time window, fed to GpsStabilityDetection.
     */
    public SizeLimitedList<Pair<Long, InnerMTLocation>> allGpsMtLocation;
    public boolean startOptimizedVer;

    public int gpsStabilityDetectionResult;  // GPS稳定性检测结果，用来控制GNSS开关

    /**
     * Device maker and model, written into each pipeline log as "carrier" and "model".
     */
    public static final String carrier = Build.MANUFACTURER;
    public static final String model = Build.MODEL;

    /**
     * Reads every threshold and switch from FusionLocationConfig once, so later config changes do
     * not reach these fields; only the window used for the GPS and valid-point caches is read
     * again on each point.
     */
    public FusionLocationManager() {
        validMtLocation = new SizeLimitedList<>(LOCATION_NUM);
        allGpsMtLocation = new SizeLimitedList<>(LOCATION_NUM);
        allMtLocation = new SizeLimitedList<>(CACHE_POOL_SIZE);

        mFusionBean = new MtFusionBean();

        consecutivePassPointCounter = 0;
        consecutiveFilterPointCounter = 0;
        // -1 stands for no result; it is set back to -1 on each point and replaced only when a
        // "mars" point is processed.
        gpsStabilityDetectionResult = -1;
        // Every timestamp starts at construction time, so the first elapsed-time checks measure
        // from when the instance was made.
        mLastInputPointTime = System.currentTimeMillis();
        mLastOutputPointTime = System.currentTimeMillis();
        mCurrentInputPointTime = System.currentTimeMillis();
        mCurrentOutputPointTime = System.currentTimeMillis();
        mFirstLocationTime = System.currentTimeMillis();
        locationSequenceNumber = 0;
        locationDelayStrategyIsValid = false;
        globalFirstPointDelay = false;
        backGroundFirstPointDelay = false;
        timeWindowDuration = FusionLocationConfig.getInstance().getTimeWindowDuration();
        isOpenChoosePointStrategy = FusionLocationConfig.getInstance().isOpenChoosePointStrategy();
        isOpenFilteringStrategy = FusionLocationConfig.getInstance().isOpenFilteringStrategy();
        locationGeneralDelayTimeThreshold = FusionLocationConfig.getInstance().getLocationGeneralDelayTimeThreshold();
        marsLocationDelayByAccThreshold = FusionLocationConfig.getInstance().getMarsLocationDelayByAccThreshold();
        gearsIndoorLocationDelayByAccThreshold = FusionLocationConfig.getInstance().getGearsIndoorLocationDelayByAccThreshold();
        gearsOutdoorLocationDelayByAccThreshold = FusionLocationConfig.getInstance().getGearsOutdoorLocationDelayByAccThreshold();
        isOpenModifyAccStrategy = FusionLocationConfig.getInstance().isOpenModifyAccStrategy();
        modifyAccSpeedVarianceThreshold = FusionLocationConfig.getInstance().getModifyAccSpeedVarianceThreshold();
        modifyAccSpeedMaxMeanDiffThreshold = FusionLocationConfig.getInstance().getModifyAccSpeedMaxMeanDiffThreshold();
        modifyAccUpperBound = FusionLocationConfig.getInstance().getModifyAccUpperBound();
        exponentialDecayInitialValue = FusionLocationConfig.getInstance().getExponentialDecayInitialValue();
        currentIsModifiedAcc = false;
        modifyAccTime = System.currentTimeMillis();
        startOptimizedVer = FusionLocationConfig.getInstance().getStartOptimizedVer();
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static FusionLocationManager getInstance() {
        if (mFusionLocationManager == null) {
            synchronized (FusionLocationManager.class) {
                if (mFusionLocationManager == null) {
                    mFusionLocationManager = new FusionLocationManager();
                }
            }
        }
        return mFusionLocationManager;
    }

    /**
     * 多源定位算法入口
     *
     * @param location 输入点
     * @return 输出点的句柄，无输出点时为0
     */
    public long fusionLocationMain(InnerMTLocation location, int mAdopter, boolean isAllowHighQuality, String token) {
        // One log object per call, filled by every step and by the indoor listener, then written
        // out once.
        JSONObject pipelineLogContent = new JSONObject();

        // Returns null for an invalid latitude/longitude, or the cached output when the same
        // object is passed again.
        InnerMTLocation outputLocation = removeRepeatFusionLocation(location, pipelineLogContent, isAllowHighQuality);

        try {
            // 1 is the navigation instant mode, 2 the timer mode; any other value only changes
            // nothing beyond the logs.
            if (mAdopter == 1) {
                // IS_FILTER records whether the pipeline would have returned a different point,
                // yet in this mode the input itself is returned, even when the pipeline rejected
                // it.
                location.setExtras(IS_FILTER, !location.equal(outputLocation) ? "TRUE" : "FALSE");
                // 导航即时模式返回输入点本身
                outputLocation = location;
                pipelineLogContent.put("mAdopter", "NaviInstant");
            } else if (mAdopter == 2) {
                pipelineLogContent.put("mAdopter", "Timer");
            }
            // An empty or null token is logged as an empty string.
            pipelineLogContent.put("token", TextUtils.isEmpty(token) ? "" : token);
        } catch (Throwable e) {
            LocateLog.reportException(getClass().getName(), e);
        }

        // The log is written out on every call, also for repeats and rejected inputs, before the
        // result is known to be null.
        printToastAndUpload2Babal(pipelineLogContent);
        // 0 is the documented handle for no output.
        if (outputLocation == null) {
            return 0L;
        }

        return outputLocation.getLocationHandle();
    }

    /**
     * Guards the pipeline so that invalid inputs clear the cache and repeated inputs do not
     * advance the counters or windows a second time.
     */
    private InnerMTLocation removeRepeatFusionLocation(InnerMTLocation location, JSONObject pipelineLogContent,
                                                       boolean isAllowHighQuality) {
        // Clearing the bean here means a later call with the previous input object will run the
        // whole pipeline again.
        if (!LocationUtils.isValidLatLon(location)) {
            mFusionBean.clear();
            return null;
        }

        // The cache matches by object identity only, so an equal but distinct location object goes
        // through the full pipeline.
        InnerMTLocation outputLocation = getRepeatFusionLocation(location);
        if (outputLocation != null) {
            return outputLocation;
        }

        // The bean is reset to the new input before filtering, so a null result leaves no stale
        // output for it.
        mFusionBean.init(location);
        outputLocation = fusionLocation(location, pipelineLogContent, isAllowHighQuality);

        // Only a non-null output is cached; a null result for this input is computed afresh on a
        // repeat call.
        if (outputLocation != null) {
            mFusionBean.fusionLocation = outputLocation;
        }
        return outputLocation;
    }

    private InnerMTLocation getRepeatFusionLocation(InnerMTLocation location) {
        // Both the original and its output must be set; a hit returns the earlier output without
        // any logging fields of the pipeline.
        if (mFusionBean.originalLocation != null && mFusionBean.originalLocation == location &&
                mFusionBean.fusionLocation != null) {
            return mFusionBean.fusionLocation;
        }

        return null;
    }

    // 轨迹动态滤波系统，主框架
    private InnerMTLocation fusionLocation(InnerMTLocation currentInputOrgLoc, JSONObject pipelineLogContent,
                                           boolean isAllowHighQuality) {
        // The null and latitude/longitude checks also keep the method sound when called without
        // removeRepeatFusionLocation.
        if(currentInputOrgLoc == null) {
            return null;
        }

        InnerMTLocation outputLocation = null;

        if (!LocationUtils.isValidLatLon(currentInputOrgLoc)) {
            return null;
        }

        try {
            // Step 1. 定参数
            mCurrentInputPointTime = System.currentTimeMillis();
            // Counts only points that reach this method, so cache hits and invalid points never
            // count.
            locationSequenceNumber += 1;
            pipelineLogContent.put("fusionVersion", FUSION_LOCATION_VERSION);
            pipelineLogContent.put("model", model);
            pipelineLogContent.put("carrier", carrier);
            pipelineLogContent.put("clientTS", mCurrentInputPointTime);
            pipelineLogContent.put("点类型", currentInputOrgLoc.getProvider());
            pipelineLogContent.put("点序列", locationSequenceNumber);
            StringBuilder logInputLocStr = new StringBuilder();
            // Coordinates enter the log only when the config allows location details; the other
            // fields are always logged.
            if(FusionLocationConfig.getInstance().isUploadLocInfo()) {
                logInputLocStr.append("lat-").append(FusionUtils.getFormatStr6(currentInputOrgLoc.getLatitude()))
                        .append("|lng-").append(FusionUtils.getFormatStr6(currentInputOrgLoc.getLongitude()));
            }
            logInputLocStr.append("|provider-").append(currentInputOrgLoc.getProvider())
                    .append("|orgtime-").append(currentInputOrgLoc.getTimestamp())
                    .append("|acc-").append(currentInputOrgLoc.getAccuracy())
                    .append("|speed-").append(FusionUtils.getFormatStr2(currentInputOrgLoc.getSpeed()))
                    .append("|bear-").append(FusionUtils.getFormatStr2(currentInputOrgLoc.getBearing()))
                    .append("|from-").append(currentInputOrgLoc.getFrom());
            pipelineLogContent.put("inputLocation", logInputLocStr);
            pipelineLogContent.put("isAllowHighQuality", isAllowHighQuality);
            //统计时间窗口内的平均、最大、最小速度以及整体位置稳定性，用于gps和wifi的修正
            HashMap<String, Object> modifyAccValueMap = getSpaceSpeedStability(currentInputOrgLoc);

            // Reset so a non-"mars" point reports -1 and the GNSS listener logic below treats it
            // as unstable.
            gpsStabilityDetectionResult = -1;

            // 行人状态判断
            if ("mars".equals(currentInputOrgLoc.getProvider())) {
                // 保存当前点
                allGpsMtLocation.add(new Pair<>(mCurrentInputPointTime, currentInputOrgLoc));
                // Read from config on every point, unlike the field snapshot taken in the
                // constructor, and shadows that field inside this block.
                long timeWindowDuration = FusionLocationConfig.getInstance().getTimeWindowDuration();
                // The newly added point carries the current time, so trimming stops at it and at
                // least that point is kept while the window is not negative.
                long outClockTime = allGpsMtLocation.get(0).first;
                // 只保留时间窗口内的gps点
                while ((mCurrentInputPointTime - outClockTime) > timeWindowDuration) {
                    allGpsMtLocation.remove(0);
                    if (allGpsMtLocation.size() > 0) {
                        outClockTime = allGpsMtLocation.get(0).first;
                    } else {
                        break;
                    }
                }
                // Runs only on "mars" points; the result also reaches IndoorPredictController
                // through the listener below.
                gpsStabilityDetectionResult = GpsStabilityDetection.gpsStabilityDetection(allGpsMtLocation, pipelineLogContent, startOptimizedVer);
            }
            pipelineLogContent.put("gpsStabilityResult", gpsStabilityDetectionResult);

            // fusion::根据算法返回的GNSS状态控制GNSS开关，使用GNSS信号时判断开，不适用GNSS信号时判断关
            if (isAllowHighQuality) {
                // With smart closing on, a stability result other than -1 closes a running GNSS
                // status listener, and -1 reopens a stopped one; each branch acts only when the
                // state must change.
                if (FusionLocationConfig.getInstance().isSmartCloseGnssStatus()) {
                    // Because the result is -1 for every non-"mars" point, a non-GPS point reopens
                    // the listener.
                    if (gpsStabilityDetectionResult != -1) {
                        if (GpsStateController.getInstance().isGpsStateRunning()) {
                            LocateLog.d("fusion::setGpsListenerState close");
                            GpsStateController.getInstance().setGpsListenerState(false);
                            pipelineLogContent.put("GnssStatus状态", "已关闭，室外稳定状态");
                        }
                    } else {
                        if (!GpsStateController.getInstance().isGpsStateRunning()) {
                            LocateLog.d("fusion::setGpsListenerState open");
                            GpsStateController.getInstance().setGpsListenerState(true);
                            pipelineLogContent.put("GnssStatus状态", "已重启，GPS点目前不稳定");
                        }
                    }
                }
            } else {
                // Without high quality the listener is always closed if running, whatever the
                // stability result.
                if (GpsStateController.getInstance().isGpsStateRunning()) {
                    LocateLog.d("fusion::setGpsListenerState close");
                    GpsStateController.getInstance().setGpsListenerState(false);
                    pipelineLogContent.put("GnssStatus状态", "已关闭，离开打车首页");
                }
            }
            // Logs the listener state after any switch above.
            pipelineLogContent.put("gnssStatusIsOpen", GpsStateController.getInstance().isGpsStateRunning());

            // 融合室内外判断
            IndoorPredictController.getInstance().registerIndoorPredictListener(
                    new IndoorPredictController.IndoorPredictListener() {
                @Override
                public int gpsStabilityDetectionResult() {
                    // Reads the field through the shared instance rather than this, which is the
                    // same object when built through getInstance.
                    return mFusionLocationManager.gpsStabilityDetectionResult;
                }

                @Override
                public void putLog(String key, Object value) {
                    try {
                        // A new listener is registered for every point, so log keys from
                        // indoorPredict land in this point's log.
                        pipelineLogContent.put(key, value);
                    } catch (Throwable e) {
                        LocateLog.reportException(getClass().getName(), e);
                        return;
                    }
                }
            });
            // The second value of the pair is the indoor score.
            Pair<Integer, Double> recordsList = IndoorPredictController.getInstance().indoorPredict(currentInputOrgLoc, isAllowHighQuality, false);
            // The threshold is inclusive: a score of 0.5 counts as indoor, 0.49 as outdoor.
            boolean isIndoor = recordsList.second >= 0.5;
            pipelineLogContent.put("融合室内外", isIndoor);

            // Step 2. 过KF_2D
            currentInputOrgLoc.setExtras(DELAY_TIME, "0");
            // The defaults are set before the engine runs, so every point starts with no delay and
            // its own accuracy as MODIFY_ACC.
            currentInputOrgLoc.setExtras(IS_MODIFIED_ACC, "0");
            currentInputOrgLoc.setExtras(MODIFY_ACC, String.valueOf(currentInputOrgLoc.getAccuracy()));

            // False means the point passes unfiltered and becomes the output; true means it is
            // filtered and an earlier valid point is used.
            boolean jumpNoKalman = KalmanFilterFusionEngine.enter(currentInputOrgLoc, isIndoor, pipelineLogContent, mFusionLocationManager, isAllowHighQuality);

            // Step 3.1 不过KF_2D
            // 3.1.1 修正currentInputOrgLoc精度值，将其存入缓存池以备下次使用；返回的算法结果值保持原状
            if (!jumpNoKalman){
                // 对 Acc 放大的尝试
                modifyAcc(currentInputOrgLoc, pipelineLogContent, modifyAccValueMap, isAllowHighQuality);

                // A passing point is widened by modifyAcc first, so any modified accuracy is
                // stored with it in the cache.
                validMtLocation.add(new Pair<>(mCurrentInputPointTime, currentInputOrgLoc));
                // Trimmed the same way as the GPS cache, so the current point always stays in the
                // window.
                long timeWindowDuration = FusionLocationConfig.getInstance().getTimeWindowDuration();
                long outClockTime = validMtLocation.get(0).first;
                // 只保留时间窗口内的有效点
                while ((mCurrentInputPointTime - outClockTime) > timeWindowDuration) {
                    validMtLocation.remove(0);
                    if (validMtLocation.size() > 0) {
                        outClockTime = validMtLocation.get(0).first;
                    } else {
                        break;
                    }
                }
                outputLocation = currentInputOrgLoc;
            // Step 3.2. 过KF_2D
            //   3.2.1 如果有达到收敛状态的定位点，设置用哪一个点做返回算法结果
            } else {
                // With an empty cache a filtered point yields no output unless the first-point
                // delay below sets one.
                if (validMtLocation.size() > 0) {
                    // 选点策略
                    if (isOpenChoosePointStrategy && validMtLocation.size() >= 5) {
                        // Picks the point with the smallest accuracy; with <= a tie goes to the
                        // later entry, so accuracies 30, 12, 20, 12, 40 select the fourth point.
                        double tempAcc = Double.MAX_VALUE;
                        for (int i = 0; i < validMtLocation.size(); i++) {
                            Pair<Long, InnerMTLocation> mPair = validMtLocation.get(i);
                            // The cached pairs here are not trimmed to the window, so older
                            // entries may still compete.
                            if (mPair.second.getAccuracy() <= tempAcc) {
                                tempAcc = mPair.second.getAccuracy();
                                outputLocation = mPair.second;
                            }
                        }
                        pipelineLogContent.put("选点策略", true);
                    } else {
                        // With fewer than five cached points, or the strategy off, the newest
                        // cached point is used.
                        outputLocation = validMtLocation.get(validMtLocation.size() - 1).second;
                    }
                    // The chosen cached point may hold a delay from an earlier call, so it is
                    // reset to no delay.
                    if (outputLocation != null) {
                        outputLocation.setExtras(DELAY_TIME, "0");
                    }
                } else {
                    // No cached point means this filtered input produces no output.
                    outputLocation = null;
                }
            }

            // Step 4. 放点过程中的修正策略
            // 判断下是否触发首点延时定位策略，只在全局首点，跟后台结束时首点设置
            if(isOpenFilteringStrategy && (locationSequenceNumber == 1 || KalmanFilterFusionEngine.isTimeOut)) {
                // Runs only on the global first point or after the engine's timeout; the flags are
                // cleared before deciding whether to delay again.
                globalFirstPointDelay = false;
                backGroundFirstPointDelay = false;
                // Each provider has its own accuracy threshold, and "gears" is split by the indoor
                // result; any other provider never starts a delay.
                if (("mars".equals(currentInputOrgLoc.getProvider()) && currentInputOrgLoc.getAccuracy() >= marsLocationDelayByAccThreshold)
                        || ("gears".equals(currentInputOrgLoc.getProvider()) && isIndoor &&
                        currentInputOrgLoc.getAccuracy() >= gearsIndoorLocationDelayByAccThreshold)
                        || ("gears".equals(currentInputOrgLoc.getProvider()) && (!isIndoor) &&
                        currentInputOrgLoc.getAccuracy() >= gearsOutdoorLocationDelayByAccThreshold)) {
                    // On the first point that also follows a timeout, the global flag wins because
                    // it is checked first.
                    locationDelayStrategyIsValid = true;
                    // 首次进行时记录时间，后续进来以此时间作为计时开始
                    if(locationSequenceNumber == 1) {
                        globalFirstPointDelay = true;
                    }
                    else if(KalmanFilterFusionEngine.isTimeOut) {
                        backGroundFirstPointDelay = true;
                    }
                    // The full delay is attached to the point and it is returned even if the
                    // engine filtered it.
                    currentInputOrgLoc.setExtras(DELAY_TIME, String.valueOf(locationGeneralDelayTimeThreshold));
                    mFirstLocationTime = mCurrentInputPointTime;
                    mFirstInputLocation = currentInputOrgLoc;
                    // The delay begins at this point's input time; the strict later-than check
                    // below skips it on this same call.
                    outputLocation = currentInputOrgLoc;
                }
            }

            // 首点延迟策略是否生效
            if(isOpenFilteringStrategy && locationDelayStrategyIsValid
                    && mCurrentInputPointTime > mFirstLocationTime
                    && (mCurrentInputPointTime - mFirstLocationTime) <= locationGeneralDelayTimeThreshold) {
                // 延时过程中，若有更高精度的新位置，结束延时并放行
                if(currentInputOrgLoc.getAccuracy() < mFirstInputLocation.getAccuracy() &&
                    currentInputOrgLoc.getLatitude() != mFirstInputLocation.getLatitude() &&
                    currentInputOrgLoc.getLongitude() != mFirstInputLocation.getLongitude()) {
                    // Inside the delay window a point with smaller accuracy whose latitude and
                    // longitude both differ from the first point ends the delay and is released at
                    // once.
                    locationDelayStrategyIsValid = false;

                    // 过KF_2D时，将放行点存入缓存池
                    if(jumpNoKalman) {
                        // A filtered point released this way is added to the valid cache without
                        // the window trimming used for passing points.
                        validMtLocation.add(new Pair<>(mCurrentInputPointTime, currentInputOrgLoc));
                        pipelineLogContent.put("飘点放行", true);
                    }
                    // Logs which kind of first point was corrected, with its sequence number, and
                    // clears that flag.
                    if(globalFirstPointDelay) {
                        pipelineLogContent.put("首点修正", "全局"+locationSequenceNumber);
                        globalFirstPointDelay = false;
                    }
                    else if(backGroundFirstPointDelay) {
                        pipelineLogContent.put("首点修正", "后台"+locationSequenceNumber);
                        backGroundFirstPointDelay = false;
                    }
                    // Overrides any cached point chosen in Step 3.2.
                    outputLocation = currentInputOrgLoc;
                } else {
                    // 延时过程生效
                    long handleDelayTime = locationGeneralDelayTimeThreshold - (mCurrentInputPointTime - mFirstLocationTime);
                    // Remaining delay is the threshold minus time since the first point: threshold
                    // 3000 ms, first at 1000 ms, now 2200 ms gives 1800.
                    currentInputOrgLoc.setExtras(DELAY_TIME, String.valueOf(handleDelayTime));
                    // A filtered point keeps the output chosen from the cache; only a passing
                    // point is returned with its remaining delay.
                    if (!jumpNoKalman) {
                        outputLocation = currentInputOrgLoc;
                    }
                }
            }

            // Step 5. 记录输出定位结果
            if (outputLocation != null) {
                // The output log mirrors the input log and adds the output's delay and
                // modified-accuracy extras.
                StringBuilder logOutputLocStr = new StringBuilder();
                if(FusionLocationConfig.getInstance().isUploadLocInfo()) {
                    logOutputLocStr.append("lat-").append(FusionUtils.getFormatStr6(outputLocation.getLatitude()))
                            .append("|lng-").append(FusionUtils.getFormatStr6(outputLocation.getLongitude()));
                }
                logOutputLocStr.append("|provider-").append(outputLocation.getProvider())
                        .append("|orgtime-").append(outputLocation.getTimestamp())
                        .append("|acc-").append(outputLocation.getAccuracy())
                        .append("|speed-").append(FusionUtils.getFormatStr2(outputLocation.getSpeed()))
                        .append("|bear-").append(FusionUtils.getFormatStr2(outputLocation.getBearing()))
                        .append("|from-").append(outputLocation.getFrom());
                pipelineLogContent.put(DELAY_TIME, outputLocation.getExtras(DELAY_TIME));
                pipelineLogContent.put(IS_MODIFIED_ACC, outputLocation.getExtras(IS_MODIFIED_ACC));
                pipelineLogContent.put("outputLocation", logOutputLocStr);

            }

            // 记录收到此条原始点的时间和返回过滤算法后的时间
            mCurrentOutputPointTime = System.currentTimeMillis();
            // returnTS with clientTS shows the time this point spent in the pipeline.
            pipelineLogContent.put("returnTS", mCurrentOutputPointTime);

            // The last input and output, including a null output, are kept for the next point.
            mLastInputPointTime = mCurrentInputPointTime;
            mLastInputLocation = currentInputOrgLoc;
            mLastOutputPointTime = mCurrentOutputPointTime;
            mLastOutputLocation = outputLocation;

        } catch (Throwable e) {
            LocateLog.reportException(getClass().getName(), e);
            // On any failure the raw input becomes the output, so the caller gets a point, and
            // removeRepeatFusionLocation caches it.
            outputLocation = currentInputOrgLoc;
        }
        return outputLocation;

    }

    // Step 2. 内部方法: 过KF前点的Accuracy扩大处理
    private void modifyAcc(InnerMTLocation inputLocation, JSONObject pipelineLogContent, HashMap<String, Object> modifyAccValueMap,
                           boolean isAllowHighQuality) throws JSONException {
        // With the strategy off, getSpaceSpeedStability also returned early, so nothing is
        // computed here.
        if (!isOpenModifyAccStrategy) {
            return;
        }

        // Ends a widening run 15 s after it began, so the next qualifying point starts a new run
        // with the full initial factor.
        if(currentIsModifiedAcc && mCurrentInputPointTime - modifyAccTime > 15 * 1000) {
            currentIsModifiedAcc = false;
        }
        // Widening is only considered when the speed statistics from SpacePositionStability are
        // marked valid.
        if(FusionUtils.getBooleanValue(modifyAccValueMap.get("spaceSpeedIsValid"), false)) {
            // Missing statistics default to -1 and are logged with two decimals.
            double spaceSpeedMax = FusionUtils.getDoubleValue(modifyAccValueMap.get("spaceSpeedMax"), -1D);
            double spaceSpeedMin = FusionUtils.getDoubleValue(modifyAccValueMap.get("spaceSpeedMin"), -1D);
            double spaceSpeedMean = FusionUtils.getDoubleValue(modifyAccValueMap.get("spaceSpeedMean"), -1D);
            double spaceSpeedVariance = FusionUtils.getDoubleValue(modifyAccValueMap.get("spaceSpeedVariance"), -1D);
            pipelineLogContent.put(SPACE_SPEED_MAX, FusionUtils.getFormatStr2(spaceSpeedMax));
            pipelineLogContent.put(SPACE_SPEED_MIN, FusionUtils.getFormatStr2(spaceSpeedMin));
            pipelineLogContent.put(SPACE_SPEED_MEAN, FusionUtils.getFormatStr2(spaceSpeedMean));
            pipelineLogContent.put(SPACE_SPEED_VARIANCE, FusionUtils.getFormatStr2(spaceSpeedVariance));

            // Only "mars" points are widened, when any check fires; by precedence the last check
            // is a running GNSS listener and a status score of at least 4.5, and a missing score
            // counts as 10.
            if ("mars".equals(inputLocation.getProvider()) && (spaceSpeedVariance > modifyAccSpeedVarianceThreshold ||
            Math.abs(spaceSpeedMax - spaceSpeedMean) > modifyAccSpeedMaxMeanDiffThreshold ||
            Math.abs(KalmanFilterFusionEngine.speedBetween2Points - inputLocation.getSpeed()) > 10.0 ||
            "放-主流程连续卡点>60".equals(KalmanFilterFusionEngine.mCurrentPointIsFlyingReason) ||
            GpsStateController.getInstance().isGpsStateRunning()
                    && FusionUtils.getDoubleValue(GnssFeature.getGnssFeature(isAllowHighQuality).get(GNSS_STATUS_SCORE), 10D) >= 4.5)) {
                float mModifyAcc;
                // Only the MODIFY_ACC extra changes; the accuracy on the location stays as it was.
                double inputAccuracy = inputLocation.getAccuracy();
                // The first widened point of a run uses elapsed 0 and starts the run clock at its
                // own input time.
                if (!currentIsModifiedAcc) {
                    long elapsedTime = 0;
                    // The decay factor times the input accuracy is capped at modifyAccUpperBound.
                    mModifyAcc = (float) Math.min(MathUtils.exponentialDecay(elapsedTime, exponentialDecayInitialValue, 15, 1) * inputAccuracy, modifyAccUpperBound);
                    modifyAccTime = mCurrentInputPointTime;
                    currentIsModifiedAcc = true;
                } else {
                    // Later points in the run pass the seconds since modifyAccTime, so the factor
                    // follows the time since the run began.
                    long elapsedTime = Math.abs(mCurrentInputPointTime - modifyAccTime);
                    mModifyAcc = (float) Math.min(MathUtils.exponentialDecay((double) elapsedTime / 1000, exponentialDecayInitialValue, 15, 1) * inputAccuracy, modifyAccUpperBound);
                }
                // IS_MODIFIED_ACC "1" marks that MODIFY_ACC no longer equals the raw accuracy.
                inputLocation.setExtras(MODIFY_ACC, String.valueOf(mModifyAcc));
                inputLocation.setExtras(IS_MODIFIED_ACC, "1");
                pipelineLogContent.put(MODIFY_ACC, FusionUtils.getFormatStr6(inputAccuracy) + "->" + FusionUtils.getFormatStr6(mModifyAcc));
            }
        }
    }

    // Step 2 getSpaceSpeedStability. 获得根据当前位置向前回溯时间窗口内，平均、最大、最小速度以及整体运动状态的稳定性
    private HashMap<String, Object> getSpaceSpeedStability(InnerMTLocation loc) {
        // The default result says the statistics are not valid.
        HashMap<String, Object> modifyAccValueMap = new HashMap<>();
        modifyAccValueMap.put("spaceSpeedIsValid", false);
        // With the strategy off no point is added to allMtLocation, so the window holds only
        // points seen while it was on.
        if (!isOpenModifyAccStrategy) {
            return modifyAccValueMap;
        }
        // 根据当前点以及时间窗口内的点，统计速度信息，用来判别当前点是否应该修正acc值
        Pair<Long, InnerMTLocation> locPair = new Pair<>(mCurrentInputPointTime, loc);
        long outClockTime;
        // Uses the window read at construction, not the value read again in fusionLocation.
        allMtLocation.add(locPair);
        // The current point carries the current time, so trimming keeps it.
        outClockTime = allMtLocation.get(0).first;
        // 只保留时间窗口内的定位点
        while ((mCurrentInputPointTime - outClockTime) > timeWindowDuration) {
            allMtLocation.remove(0);
            if (allMtLocation.size() > 0) {
                outClockTime = allMtLocation.get(0).first;
            } else {
                break;
            }
        }
        //对定位点进行稳定性判断，为后续是否放达点以及过滤位置提供支撑
        modifyAccValueMap = SpacePositionStability.getSpacePositionStability(allMtLocation);
        return modifyAccValueMap;
    }

    /**
     * Writes one point's log to each enabled output: always to LogManager as toast text and to the
     * debug log, and optionally again per the config switches.
     */
    private void printToastAndUpload2Babal(JSONObject pipelineLogContent) {
        // FusionUtils builds the toast form from the JSON log.
        LogManager.getInstance().recordLog(LogManager.LogType.FUSION_LOG, FusionUtils.getToastContent(pipelineLogContent));
        LocateLog.d(TAG + pipelineLogContent.toString());
        // 上传logan
        if (FusionLocationConfig.getInstance().isUploadLogan()) {
            // The same JSON is written once more when the config enables this upload.
            LocateLog.d(pipelineLogContent.toString());
        }
        // 上传sniffer
        if (FusionLocationConfig.getInstance().isUploadSniffer()) {
            // Sent through LogFusionReporter only when the config enables it.
            LogFusionReporter.getInstance().report(pipelineLogContent.toString());
        }
    }
}
