/*
 * Decides, for each incoming location fix, whether it should be held back ("bad") or released, and
 * keeps the state that decision needs between calls. The isBadPoint method drives everything: it
 * clears the shared toastContent buffer, asks fusionIndoor for an indoor/outdoor verdict, then
 * combines a speed check against the last released point, an optional fix-quality check and
 * several override rules. Each helper appends its findings to toastContent, so the buffer ends up
 * holding one readable trace per fix. That trace can be shown as a toast, attached to the fix's
 * extras or uploaded as a log. The counters and timestamps written at the end of isBadPoint are
 * read by the next call, so fixes must be fed in arrival order through one shared instance.
 */
package com.meituan.android.common.locate.fusionlocation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.fusionlocation.controller.GpsStateController;
import com.meituan.android.common.locate.fusionlocation.model.GpsIndoorModel;
import com.meituan.android.common.locate.fusionlocation.model.IndoorPredictUtil;
import com.meituan.android.common.locate.fusionlocation.utils.FusionUtils;
import com.meituan.android.common.locate.model.LocatePoint;
import com.meituan.android.common.locate.platform.logs.LocateLogUtil;
import com.meituan.android.common.locate.provider.ApplicationInfos;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.reporter.FusionLocationConfig;
import com.meituan.android.common.locate.util.LocatePointUtils;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A lazily created singleton. Its fields carry filtering state from one fix to the next, and
 * setGpsMin keeps a separate history of GPS request settings.
 */
public class FusionLocationManager {

    public static final String TAG = "FusionLocationManager\t";
    /**
     * The longest allowed gap between two input fixes, 30 * 1000 = 30000 ms. A fix arriving later
     * than this after the previous one is always released and restarts the run of released fixes.
     */
    public static int MAX_TIME_GAP_MS = 30 * 1000;
    /**
     * Used only by distance, so distances, and the speeds built from them, come out in metres.
     */
    public static long EARTHRADIUS = 6371004L;//地球半径，单位是米


    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public volatile static FusionLocationManager mFusionLocationManager;
    /**
     * The last fix that was released. speedCheckPass measures distance from it, and it stays null
     * until the first fix is released.
     */
    public MtLocation lastLocation; //最近一个出点
    /**
     * Counts consecutive held-back fixes. consecutiveFilterPointCheckPass compares it with a
     * configured cap, and any released fix resets it to zero.
     */
    public int consecutiveFilterPointCounter; //连续卡点个数
    /**
     * Counts consecutive released fixes. Once it reaches the configured count, the GNSS status
     * listener is switched off; a gap longer than MAX_TIME_GAP_MS or any held-back fix resets it.
     */
    public int consecutivePassPointCounter; //连续放点个数
    public List<GpsMinInfo> mGpsMinInfos;
    public GpsMinInfo mGpsMinInfo;
    /**
     * Written at the end of every isBadPoint call that passes the lat/lon validity check, so a fix
     * rejected for invalid coordinates does not move it.
     */
    public long lastInPutPointTS; //上一个入点的时间
    public long lastOutPutPointTS; //上一个出点的时间
    /**
     * One buffer shared by isBadPoint, speedCheckPass, fusionIndoor and pointQualityCheck. Only
     * isBadPoint clears it, and it does so before the helpers append to it.
     */
    public StringBuilder toastContent; //卡点逻辑筛查内容，用于toast
    /**
     * Starts true and is cleared by the first fix that passes the coordinate check, which is then
     * released whatever the other checks said.
     */
    public boolean firstInit; //第一个点强制放行


    /**
     * Both timestamps start at construction time. Because lastLocation is still null, the time-gap
     * rule cannot fire before the first fix is released.
     */
    public FusionLocationManager() {
        consecutiveFilterPointCounter = 0;
        consecutivePassPointCounter = 0;
        mGpsMinInfos = new ArrayList<>();
        lastInPutPointTS = System.currentTimeMillis();
        lastOutPutPointTS = System.currentTimeMillis();
        toastContent = new StringBuilder();
        firstInit = true;
    }

    /**
     * Double-checked locking: the unsynchronised null test keeps later calls cheap, and the second
     * test inside the lock stops two threads from each creating an instance.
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
     * @param lat1 纬度
     * @param lat2 纬度
     * @param lon1 经度
     * @param lon2 经度
     * @return 两个经纬度之间的距离
     */
    public static double distance(double lat1, double lat2, double lon1, double lon2) {
        // Spherical law of cosines: acos(sin φ1·sin φ2 + cos φ1·cos φ2·cos Δλ) × radius. For two
        // equator points one degree of longitude apart, t1 = 0, t2 = 1 and t3 = cos(1°) ≈ 0.99985,
        // so acos gives about 0.017453 rad, or about 111,195 m.
        double t1 = Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2));
        double t2 = Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        double t3 = Math.cos(Math.toRadians(lon1 - lon2));
        double t4 = t2 * t3;
        double t5 = t1 + t4;
        double distance = EARTHRADIUS * Math.acos(t5);
        return distance;

    }

    /**
     * Returns true when the fix should be held back and false when it should be released.
     * Overrides are applied in a fixed order: the consecutive-filter cap, the first fix, a long
     * input gap, and finally the comparison-app mode. A later override can still release a fix
     * that an earlier step held back.
     */
    public boolean isBadPoint(MtLocation mtLocation) {
        // Fixes with invalid coordinates are rejected right away, before the trace is cleared and
        // before any counter or timestamp changes, so they leave no mark on the filter state.
        if (!LocationUtils.isValidLatLon(mtLocation)) {
            return true;
        }
        if (this.toastContent.length() > 0) {
            this.toastContent.delete(0, this.toastContent.length());
        }
        toastContent.append("GnssStatusListening:" + GpsStateController.getInstance().isGpsStateRunning() + "\n");
        //进行既是的检验，包括但不限于是否在室内外
        HashMap<String, Object> indoorRes = fusionIndoor(mtLocation);
        // When the map has no usable values, the fix counts as outdoor, and the reason defaults to
        // the "light sensor not active" text.
        boolean isIndoor = FusionUtils.getBooleanValue(indoorRes.get("indoorRes"), false);
        String indoorReason = FusionUtils.getStringValue(indoorRes.get("indoorReason"), "光感未生效");
        toastContent.append(" 综合室内外：" + isIndoor + "\n");
        toastContent.append(" 室内外原因：" + indoorReason + "\n");
        boolean pointQualityCheckResult = true;
        // Fix quality is checked only while the GNSS status listener runs. Otherwise
        // pointQualityCheckResult stays true and only speed can hold the fix back.
        if (GpsStateController.getInstance().isGpsStateRunning()) {
            pointQualityCheckResult = pointQualityCheck(mtLocation, isIndoor);
        }
        // A fix is held back if either check fails, so it needs both the speed check and the
        // quality check to pass. The speed check always runs, so its trace lines are always
        // written.
        boolean result = (speedCheckPass(mtLocation, isIndoor) && pointQualityCheckResult) ? false : true;
        if (result) {
            // With a configured cap N, a held-back fix is let through once the counter exceeds N.
            // Counting from 0, the first N+1 consecutive bad fixes are held, and fix N+2 is
            // released, which also resets the counter.
            if (!consecutiveFilterPointCheckPass()) {
                result = false;
                toastContent.append("放行原因：连续卡点个数已经>60\n");
            }
        }
        // Runs after the cap rule, so the first valid fix is always released, even when the cap
        // rule held it back.
        if (firstInit) {
            toastContent.append("冷启动首点放行：" + firstInit + "\n");
            firstInit = false;
            result = false;
        }
        if (lastLocation != null) {
            // Measured against the previous input fix, not the previous released one. For example,
            // a fix arriving 45000 ms after the last one exceeds 30000, so it is released and the
            // pass count starts again from zero.
            if (System.currentTimeMillis() - lastInPutPointTS > MAX_TIME_GAP_MS) {
                result = false;
                consecutivePassPointCounter = 0;
                toastContent.append("放行原因：后台返回，当前点距离上一个入点的时间:" + (System.currentTimeMillis() - lastInPutPointTS) + "ms" + "\n");
            }
        }
        // Smart mode switches the GNSS status listener to match how stable fixes are. It stays off
        // once enough consecutive fixes have been released and is turned back on as soon as the
        // run is shorter. The counter read here still holds its value from before this fix.
        if (FusionLocationConfig.getInstance(ContextProvider.getContext()).isSmartCloseGnssStatus()) {
            if (consecutivePassPointCounter >= FusionLocationConfig.getInstance(ContextProvider.getContext()).getContinuousGpsPointNum()) {
                if (GpsStateController.getInstance().isGpsStateRunning()) {
                    LogUtils.d("fusion::setGpsListenerState close");
                    GpsStateController.getInstance().setGpsListenerState(false);
                    toastContent.append("GnssStatus监听已关闭，连续放点个数已达标\n");
                }
            } else {
                if (!GpsStateController.getInstance().isGpsStateRunning()) {
                    LogUtils.d("fusion::setGpsListenerState open");
                    GpsStateController.getInstance().setGpsListenerState(true);
                    toastContent.append("GnssStatus监听已重启，GPS点目前不稳定\n");
                }
            }
        }
        toastContent.append("连续放点个数：" + consecutivePassPointCounter + "\n");
        toastContent.append("连续卡点个数：" + consecutiveFilterPointCounter + "\n");
        // Updated only after the gap rule has used the old value. Moving this line above that rule
        // would make the gap always near zero.
        lastInPutPointTS = System.currentTimeMillis();
        toastContent.append("当前点是否放行：" + !result);
        // A held-back fix increases the filter run and breaks the pass run. A released fix becomes
        // the new reference point and sets the time base that the next speed check uses.
        if (result) {
            consecutivePassPointCounter = 0;
            consecutiveFilterPointCounter++;
            LocateLogUtil.logPoint2Logan(mtLocation, "bad_point", "");
        } else {
            consecutiveFilterPointCounter = 0;
            lastLocation = mtLocation;
            lastOutPutPointTS = System.currentTimeMillis();
            consecutivePassPointCounter++;
        }
        // For one specific platform name, the verdict and full trace are attached to the fix's
        // extras and shown as a toast, and then the fix is always released. In that mode the
        // stored extras flag records what would have happened.
        if ("com.meituan.mars.compareapp".equals(ApplicationInfos.getInstance(ContextProvider.getContext()).platformName)) {
            if (mtLocation.getExtras() == null) {
                mtLocation.setExtras(new Bundle());
            }
            mtLocation.getExtras().putBoolean("isFilterGpsPoint", result);
            mtLocation.getExtras().putString("fusion_toast", toastContent.toString());
            LogUtils.d(TAG + "toast\t" + toastContent.toString().replaceAll("\n", "\t"));
            ToastUtils.toast(toastContent.toString());
            // Only the return value changes here. The counters above already recorded the real
            // verdict, so filtering state moves on as if the fix had been judged normally.
            result = false; //开启toast时不卡点
        }
        // Both uploads send the same finished trace, including the lines added by the overrides
        // above.
        if (FusionLocationConfig.getInstance(ContextProvider.getContext()).isUploadLogan()) {
            LocateLogUtil.log2Logan(toastContent.toString());//上传logan log
        }
        if (FusionLocationConfig.getInstance(ContextProvider.getContext()).isUploadSniffer()) {
            LogFusionReporter.getInstance().report(toastContent.toString());
        }
        return result;
    }

    /**
     * Returns true when the implied speed from the last released fix is below a limit. The limit
     * is a general one, unless the device looks both stationary and indoor; then a separate static
     * limit is used, chosen by whether the provider is "gears".
     */
    private boolean speedCheckPass(MtLocation mtLocation, Boolean isIndoor) {
        List<Pair<Long, double[]>> motionState = FusionDataManager.getInstance().getMotionState();
        String current_state = "unknown";
        if (motionState != null && motionState.size() > 0) {
            // Runs only once, so just the newest motion sample is read. Its first four slots are
            // tested in order, and the first one whose text is exactly "1.0" sets the state; if
            // none matches, it stays "unknown".
            for (int i = 0; i < 1; i++) {
                Pair<Long, double[]> currentState = motionState.get(motionState.size() - 1);
                if ("1.0".equals("" + currentState.second[0])) {
                    current_state = "静止";
                } else if ("1.0".equals("" + currentState.second[1])) {
                    current_state = "步行";
                } else if ("1.0".equals("" + currentState.second[2])) {
                    current_state = "骑行";
                } else if ("1.0".equals("" + currentState.second[3])) {
                    current_state = "驾车";
                }
            }
        }
        boolean sensorStatic = "静止".equals(current_state) ? true : false;
        toastContent.append(" 传感器动静：" + sensorStatic + "\n");
        // Any provider other than "gears" is treated as GPS here, which is a different split from
        // pointQualityCheck, where only "mars" counts as GPS.
        String provider = "gears".equals(mtLocation.getProvider()) ? "NetWork" : "GPS";
        boolean sensorAndLightRes = (sensorStatic && isIndoor) ? true : false;
        toastContent.append(" 传感器+室内外：" + sensorAndLightRes + "\n");
        DecimalFormat format = new DecimalFormat("#.00");
        double speedLimit = FusionLocationConfig.getInstance(ContextProvider.getContext()).getSpeedLimit();
        if (sensorAndLightRes && "NetWork".equals(provider)) {
            speedLimit = FusionLocationConfig.getInstance(ContextProvider.getContext()).getStaticGearsSpeedLimit();
        }
        if (sensorAndLightRes && "GPS".equals(provider)) {
            speedLimit = FusionLocationConfig.getInstance(ContextProvider.getContext()).getStaticGpsSpeedLimit();
        }
        toastContent.append("当前speed阈值：" + speedLimit + " m/s" + "\n");
        boolean speedCheckPassRes = true;
        if (lastLocation != null) {
            try {
                // Speed = distance in metres / elapsed seconds since the last release, with 1e-3 s
                // added so an instant repeat cannot divide by zero. For example, 50 m after 10000
                // ms gives 50 / 10.001 ≈ 5.0 m/s.
                double speed = distance(lastLocation.getLatitude(), mtLocation.getLatitude(), lastLocation.getLongitude(), mtLocation.getLongitude())
                        / (1E-3 + ((System.currentTimeMillis() - lastOutPutPointTS) / 1000.0));
                toastContent.append("当前Speed：" + format.format(speed) + " m/s" + "\n");
                if (speed < speedLimit) {
                    speedCheckPassRes = true;
                } else {
                    speedCheckPassRes = false;
                    try {
                        toastContent.append("卡点原因：speed异常\n");
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                // Any failure while computing the speed returns the value held at that moment,
                // which is true unless the limit comparison had already run.
                return speedCheckPassRes;
            }
        } else {
            // The first fix has nothing to compare against, so it always passes the speed check.
            toastContent.append("speed check pass，上一个点为空\n");
        }
        return speedCheckPassRes;
    }

    /**
     * Uses <=, so the counter may reach the configured number and still hold fixes back. Release
     * starts only when the counter is above it.
     */
    private boolean consecutiveFilterPointCheckPass() {
        return (consecutiveFilterPointCounter <=
                FusionLocationConfig.getInstance(ContextProvider.getContext()).getContinuousFilterPointNum());
    }


    /**
     * 综合路由的室内外判断逻辑
     *
     * @param mtLocation 点
     * @return 室内外结果
     */
    public HashMap<String, Object> fusionIndoor(MtLocation mtLocation) {
        // Logging happens first, so every call writes the point history and the sensor history to
        // debug output, whatever verdict follows.
        printLog(mtLocation);
        HashMap<String, Object> indoorResult = new HashMap<>();
        DecimalFormat formatg = new DecimalFormat("#.000000");
        String pointType = "gears".equals(mtLocation.getProvider()) ? "NetWork" : "GPS";
        toastContent.append(" 点类型：" + pointType + "\n");
        if (FusionLocationConfig.getInstance(ContextProvider.getContext()).isUploadLocInfo()) {
            toastContent.append(" loc：" + formatg.format(mtLocation.getLatitude()) + "," + formatg.format(mtLocation.getLongitude()) + "\n");
        }
        //数据特征
        DecimalFormat format = new DecimalFormat("#.00");
        //Wifi
        HashMap<String, Object> wifiFeature = GpsIndoorModel.getWifiFeature();
        boolean isMainConnect = FusionUtils.getBooleanValue(wifiFeature.get("isMainConnect"), false);
        double mainConnectWifiRssi = FusionUtils.getDoubleValue(wifiFeature.get("mainConnectWifiRssi"), 0);
        // The -127 defaults mean a missing reading meets a configured base only when that base is
        // -127 or lower.
        double wifiRssiMax = FusionUtils.getDoubleValue(wifiFeature.get("wifiRssiMax"), -127);
        double top5WifiRssiAvg = FusionUtils.getDoubleValue(wifiFeature.get("top5WifiRssiAvg"), -127);
        toastContent.append(" 主连wifi：" + isMainConnect + "\n");
        toastContent.append(" 主连wifi强度：" + mainConnectWifiRssi + "\n");
        toastContent.append(" 最大wifi强度：" + wifiRssiMax + "\n");
        toastContent.append(" top5wifi平均强度：" + format.format(top5WifiRssiAvg) + "\n");

        //Motion
        String current_state = "unknown";
        List<Pair<Long, double[]>> motionState = FusionDataManager.getInstance().getMotionState();
        // Reads the newest motion sample the same way as speedCheckPass. The result is used only
        // in the cycling/driving rule near the end.
        if (motionState.size() > 0) {
            for (int i = 0; i < 1; i++) {
                Pair<Long, double[]> currentState = motionState.get(motionState.size() - 1);
                if ("1.0".equals("" + currentState.second[0])) {
                    current_state = "静止";
                } else if ("1.0".equals("" + currentState.second[1])) {
                    current_state = "步行";
                } else if ("1.0".equals("" + currentState.second[2])) {
                    current_state = "骑行";
                } else if ("1.0".equals("" + currentState.second[3])) {
                    current_state = "驾车";
                }
            }
        }
        toastContent.append(" 动静：" + current_state + "\n");
        //Gps
        HashMap<String, Object> gnssFeature = GpsIndoorModel.getGnssFeature();
        int usedSateCount = FusionUtils.getIntValue(gnssFeature.get("usedSateCount"), 0);
        double usedSateMaxSnr = FusionUtils.getDoubleValue(gnssFeature.get("usedSateCn0DbHzMax"), 0);
        double usedSateAvgSnr = FusionUtils.getDoubleValue(gnssFeature.get("usedSateCn0DbHzMax"), 0);
        int totalSateCount = FusionUtils.getIntValue(gnssFeature.get("totalSateCount"), 0);
        toastContent.append(" usedSateCnt：" + usedSateCount + "\n");
        toastContent.append(" usedSateMaxSnr：" + format.format(usedSateMaxSnr) + "\n");
        toastContent.append(" usedSateAvgSnr：" + format.format(usedSateAvgSnr) + "\n");
        toastContent.append(" totalSateCnt：" + totalSateCount + "\n");
        //使用Gps
        int usedGpsSateCount = FusionUtils.getIntValue(gnssFeature.get("usedGpsSateCount"), 0);
        double usedGpsSateMaxSnr = FusionUtils.getDoubleValue(gnssFeature.get("usedGpsSateCn0DbHzMax"), 0);
        double usedGpsSateAvgSnr = FusionUtils.getDoubleValue(gnssFeature.get("usedGpsSateCn0DbHzAvg"), 0);
        int usedGgoodSnrGpsSateCount = FusionUtils.getIntValue(gnssFeature.get("usedGoodSnrGpsSateCount"), 0);
        toastContent.append(" usedGpsSateCnt：" + usedGpsSateCount + "\n");
        toastContent.append(" usedGpsMaxSnr：" + format.format(usedGpsSateMaxSnr) + "\n");
        toastContent.append(" usedGpsAvgSnr：" + format.format(usedGpsSateAvgSnr) + "\n");
        toastContent.append(" usedGoodSnrCnt：" + usedGgoodSnrGpsSateCount + "\n");
        //Gps Status
        double gnssStatusScore = FusionUtils.getDoubleValue(gnssFeature.get("gnssStatusScore"), 10.0);
        long gnssStatusTimeStamp = FusionUtils.getLongValue(gnssFeature.get("gnssStatusTimeStamp"), 0l);
        double p1 = FusionUtils.getDoubleValue(gnssFeature.get("p1"), 0);
        double p2 = FusionUtils.getDoubleValue(gnssFeature.get("p2"), 0l);
        double p3 = FusionUtils.getDoubleValue(gnssFeature.get("p3"), 0l);
        toastContent.append(" gnssScore：" + format.format(gnssStatusScore) + "\n");
        toastContent.append(" gnssTimeStamp：" + gnssStatusTimeStamp + "\n");
        toastContent.append(" p1：" + format.format(p1) + "\n");
        toastContent.append(" p2：" + format.format(p2) + "\n");
        toastContent.append(" p3：" + format.format(p3) + "\n");

        //光感
        List<Pair<Long, Integer>> lightFeature = FusionDataManager.getInstance().getLightFeature();
        // -1 means no light sample. Only the newest sample's value is used, and it is compared
        // with the configured light base in the night rule.
        Integer lightSensor = -1;
        if (lightFeature.size() > 0) {
            lightSensor = lightFeature.get(lightFeature.size() - 1).second;
        }
        toastContent.append(" 光感值：" + lightSensor + "\n");
        HashMap<String, Object> lightFeatureByID = IndoorPredictUtil.getLightFeature();
        // Stays -1 when there is no light feature data. Whenever dayTimeHourLower is -1 or more,
        // -1 satisfies the night test below, so the night rules apply even without an hour.
        int lightSensorTimeHour = -1;
        if (lightFeatureByID != null && lightFeatureByID.size() > 0) {
            lightSensorTimeHour = FusionUtils.getIntValue(lightFeatureByID.get("lightSensorTimeHour"), -1);
            toastContent.append(" 光感时间：" + lightSensorTimeHour + "\n");
        }
        // True when the score returned by getScoreByDT is strictly greater than the configured
        // threshold. Several rules below combine this flag with GPS signal strength.
        boolean lightRes = IndoorPredictUtil.getScoreByDT(mtLocation) > FusionLocationConfig.getInstance(ContextProvider.getContext()).getIndoorRes();
        toastContent.append(" 光感室内外：" + lightRes + "\n");
        //判断流程
        //主连wifi的强度为主，无此则以最大wifi为标准，均缺失用top5均值，则用光感补充
        int mainConnectWifiRssiBase = FusionLocationConfig.getInstance(ContextProvider.getContext()).getMainConnectWifiRssiBase();
        int wifiRssiMaxBase = FusionLocationConfig.getInstance(ContextProvider.getContext()).getWifiRssiMaxBase();
        int top5WifiRssiAvgBase = FusionLocationConfig.getInstance(ContextProvider.getContext()).getTop5WifiRssiAvgBase();
        // Checked first, so any strong Wi-Fi reading settles the verdict before light, GPS or
        // motion is looked at. A connected network's strength counts only while isMainConnect is
        // true.
        if ((isMainConnect && mainConnectWifiRssi > mainConnectWifiRssiBase) || wifiRssiMax >= wifiRssiMaxBase || top5WifiRssiAvg >= top5WifiRssiAvgBase) {
            indoorResult.put("indoorRes", true);
            indoorResult.put("indoorReason", "强wifi->室内");
            return indoorResult;
        }

        //夜间室内外判断逻辑
        int usedGpsSateCn0DbHzAvgBase = FusionLocationConfig.getInstance(ContextProvider.getContext()).getUsedGpsSateCn0DbHzAvgBase();
        int dayTimeHourLower = FusionLocationConfig.getInstance(ContextProvider.getContext()).getDayTimeHourLower();
        int dayTimeHourUpper = FusionLocationConfig.getInstance(ContextProvider.getContext()).getDayTimeHourUpper();
        int lightValue = FusionLocationConfig.getInstance(ContextProvider.getContext()).getLightValueBase();
        int usedGpsSateCountBase = FusionLocationConfig.getInstance(ContextProvider.getContext()).getUsedGpsSateCountBase();
        int usedGoodSnrGpsSateCountBase = FusionLocationConfig.getInstance(ContextProvider.getContext()).getUsedGoodSnrGpsSateCountBase();
        // Night is an hour at or below the lower bound, or at or above the upper bound. Either of
        // the two weak-signal rules then gives an indoor result.
        if (lightSensorTimeHour <= dayTimeHourLower || lightSensorTimeHour >= dayTimeHourUpper) { //夜间判断逻辑
            if (!lightRes && usedGpsSateAvgSnr < usedGpsSateCn0DbHzAvgBase) {
                indoorResult.put("indoorRes", true);
                indoorResult.put("indoorReason", "夜间室内极弱光感且弱gps->室内");
                return indoorResult;
            }
            if (lightSensor <= lightValue && usedGpsSateCount < usedGpsSateCountBase) {
                indoorResult.put("indoorRes", true);
                indoorResult.put("indoorReason", "夜间室内极弱光感且弱gps->室内");
                return indoorResult;
            }
        }
        // Reached only when neither night indoor rule fired. With lightRes true, either strong
        // average SNR or enough good satellites gives an outdoor result.
        if ((lightSensorTimeHour <= dayTimeHourLower || lightSensorTimeHour >= dayTimeHourUpper) && lightRes) {
            if (usedGpsSateAvgSnr >= usedGpsSateCn0DbHzAvgBase) {
                indoorResult.put("indoorRes", false);
                indoorResult.put("indoorReason", "夜间室外极强光感且强gps->室外");
                return indoorResult;
            }
            if (usedGpsSateCount >= usedGpsSateCountBase && usedGgoodSnrGpsSateCount >= usedGoodSnrGpsSateCountBase) {
                indoorResult.put("indoorRes", false);
                indoorResult.put("indoorReason", "夜间室外极强光感且强gps->室外");
                return indoorResult;
            }
        }

        //白天室内外预测逻辑
        if (lightSensorTimeHour > dayTimeHourLower && lightSensorTimeHour < dayTimeHourUpper) {
            //白天判断逻辑 光感结果
            if (!lightRes && usedGpsSateAvgSnr < usedGpsSateCn0DbHzAvgBase) {
                indoorResult.put("indoorRes", true);
                indoorResult.put("indoorReason", "白天室内极强光感且弱gps->室内");
                return indoorResult;
            }
            if (lightRes && usedGpsSateAvgSnr >= usedGpsSateCn0DbHzAvgBase) {
                indoorResult.put("indoorRes", false);
                indoorResult.put("indoorReason", "白天室外极弱光感且强gps->室外");
                return indoorResult;
            }
        }
        //gps质量评估，1为bad
        int algorithmScore = GpsIndoorModel.calculateGpsQuality(usedGpsSateCount, usedGgoodSnrGpsSateCount);
        // calculateGpsQuality's verdict counts only if the GNSS status sample is at most 1000 ms
        // old, so a stale sample cannot force an indoor result.
        if ((System.currentTimeMillis() - gnssStatusTimeStamp <= 1000) && (algorithmScore == 1)) {//只有0-1s的gpsQuality有效
            indoorResult.put("indoorRes", true);
            indoorResult.put("indoorReason", "gpsQua为bad->室内");
            return indoorResult;
        }
        //对于较为明显的信号，不采用光感等方式，直接进行判断
        if (usedSateCount <= 2 || usedGpsSateCount < usedGpsSateCountBase) {
            // Either too few satellites overall (2 or fewer) or too few GPS satellites below the
            // configured base is enough for an indoor result.
            indoorResult.put("indoorRes", true);
            indoorResult.put("indoorReason", "usedGpsSateCount<=2->室内");
            return indoorResult;
        }
        // Reached only after the low-count rule, so strong average SNR here always comes with
        // enough satellites in use.
        if (usedGpsSateAvgSnr >= usedGpsSateCn0DbHzAvgBase) {
            indoorResult.put("indoorRes", false);
            indoorResult.put("indoorReason", "fix卫星平均强度>=25->室外");
            return indoorResult;
        }
        // Uses the same 1000 ms freshness window as the quality rule above. A score of 0.9 or
        // lower counts as outdoor.
        if ((System.currentTimeMillis() - gnssStatusTimeStamp <= 1000) && (gnssStatusScore <= 0.9)) {
            indoorResult.put("indoorRes", false);
            indoorResult.put("indoorReason", "gnssStatusScore<=0.9->室外");
            return indoorResult;
        }
        // Takes the motion state read earlier, so "unknown" or an empty history never triggers
        // this rule.
        if (current_state.equals("骑行") || current_state.equals("驾车")) {
            indoorResult.put("indoorRes", false);
            indoorResult.put("indoorReason", "骑行或驾车->室外");
            return indoorResult;
        }
        // The fallback: when no rule above decided, the light-model flag becomes the indoor
        // verdict.
        indoorResult.put("indoorRes", lightRes);
        indoorResult.put("indoorReason","纯光感模型结果");
        return indoorResult;
    }

    /**
     * Returns true when the fix is good enough. "mars" fixes must satisfy both a
     * corrected-accuracy limit and a GNSS score ceiling, and both limits depend on the indoor
     * verdict. Every other provider is judged only by its reported accuracy.
     */
    private boolean pointQualityCheck(MtLocation mtLocation, Boolean isIndoor) {
        boolean pointQuality = false;
        DecimalFormat format = new DecimalFormat("#.00");
        if ("mars".equals(mtLocation.getProvider())) {
            FusionDataManager fusionDataManager = FusionDataManager.getInstance();
            toastContent.append(" GnssScore：" + format.format(fusionDataManager.nowGnssScore) + "\n");
            toastContent.append(" GpsScaler：" + format.format(fusionDataManager.nowGpsScaler) + "\n");
            toastContent.append(" GpsAcc：" + format.format(fusionDataManager.nowGpsAcc) + "\n");
            toastContent.append(" GpsAccModify：" + format.format(fusionDataManager.nowGpsAccModify) + "\n");
            // Both parts use strict or inclusive bounds as written: accuracy must be strictly
            // below its limit, while the score may equal its ceiling.
            if (isIndoor ?
                    (fusionDataManager.nowGpsAccModify < FusionLocationConfig.getInstance(ContextProvider.getContext()).getIsIndoorGpsAccModify() && fusionDataManager.nowGnssScore <= FusionLocationConfig.getInstance(ContextProvider.getContext()).getIndoorGnssScore())
                    : (fusionDataManager.nowGpsAccModify < FusionLocationConfig.getInstance(ContextProvider.getContext()).getIsOutdoorGpsAccModify() && fusionDataManager.nowGnssScore <= FusionLocationConfig.getInstance(ContextProvider.getContext()).getOutdoorGnssScore())
            ) {
                pointQuality = true;
            } else {
                toastContent.append("卡点原因：Gps点Score低（" + FusionLocationConfig.getInstance(ContextProvider.getContext()).getIndoorGnssScore() + "/" + FusionLocationConfig.getInstance(ContextProvider.getContext()).getOutdoorGnssScore() + "）\n");
            }
        } else {
            // 其他点 acc 超过阈值，不放行
            if (mtLocation.getAccuracy() >= FusionLocationConfig.getInstance(ContextProvider.getContext()).getGearsFilterByAcc()) {
                // Accuracy equal to the configured limit already fails, because the comparison is
                // >=.
                pointQuality = false;
                toastContent.append("卡点原因：网络点Score>=" + FusionLocationConfig.getInstance(ContextProvider.getContext()).getGearsFilterByAcc() + "\n");
            } else {
                pointQuality = true;
            }
        }
        toastContent.append("点质量：" + pointQuality + "\n");
        return pointQuality;
    }

    /**
     * Writes a debug snapshot of the stored point history, light samples and motion samples as one
     * JSON object, followed by the current fix.
     */
    private void printLog(MtLocation mtLocation) {
        List<LocatePoint> lastPoints = FusionDataManager.getInstance().getLocatePoint();
        JSONObject jsonObject = new JSONObject();
        try {
            // A sorted copy is made, but the loop below walks lastPoints directly.
            List<LocatePoint> lastPointList = new ArrayList<>(lastPoints);
            LocatePointUtils.sortTracks(lastPointList);
            JSONArray locateJsonArray = new JSONArray();
            for (LocatePoint locationTmp : lastPoints) {
                if (locationTmp != null) {
                    JSONObject locationObj = new JSONObject();
                    LocatePointUtils.locationTransformJson(locationTmp, locationObj);
                    locateJsonArray.put(locationObj);
                }
            }
            jsonObject.put("last_point", locateJsonArray);

            List<Pair<Long, Integer>> lightFeature = FusionDataManager.getInstance().getLightFeature();
            if (lightFeature.size() > 0) {
                JSONArray lightJsonArray = new JSONArray();
                for (Pair<Long, Integer> item : lightFeature) {
                    JSONObject lightObj = new JSONObject();
                    lightObj.put("id", item.first);
                    lightObj.put("value", item.second);
                    lightJsonArray.put(lightObj);
                }
                jsonObject.put("light_sensor", lightJsonArray);
            }

            List<Pair<Long, double[]>> motionStates = FusionDataManager.getInstance().getMotionState();
            if (motionStates.size() > 0) {
                JSONArray motionJsonArray = new JSONArray();
                for (Pair<Long, double[]> item : motionStates) {
                    JSONObject motionObj = new JSONObject();
                    motionObj.put("id", item.first);
                    // Reads five slots of each motion array. A failure anywhere in the try block
                    // stops building, and the partly filled JSON object is logged as it is.
                    motionObj.put("value", item.second[0] + "," + item.second[1] + "," + item.second[2] + "," + item.second[3] + "," + item.second[4]);
                    motionJsonArray.put(motionObj);
                }
                jsonObject.put("motion_state", motionJsonArray);
            }
        } catch (Exception e) {
        }

        // The start and stop markers bracket both the history JSON and the current-fix line, so
        // the two can be matched up in the log.
        LogUtils.d("fusion:--------------------------------------start");
        LogUtils.d("fusion:" + "debug" + jsonObject);
        printLocate(mtLocation);
        LogUtils.d("fusion:--------------------------------------stop");
    }

    private void printLocate(MtLocation mtLocation) {
        StringBuilder locationInfo = new StringBuilder();
        try {
            Bundle bd = mtLocation.getExtras();
            locationInfo.append(" gpslat=");
            // A fix without extras logs 0.0 for both raw coordinates instead of failing.
            locationInfo.append(bd != null ? bd.getDouble("gpslat") : 0.0);
            locationInfo.append(" gpslng=");
            locationInfo.append(bd != null ? bd.getDouble("gpslng") : 0.0);
            locationInfo.append(" provider=");
            locationInfo.append(mtLocation.getProvider());
            locationInfo.append(" gettime=");
            locationInfo.append(mtLocation.getTime());
            // Age in whole seconds through integer division. For example, a fix taken 2500 ms ago
            // shows sage=2.
            locationInfo.append(" sage=" + (System.currentTimeMillis() - mtLocation.getTime()) / 1000);
            locationInfo.append(" acc=" + mtLocation.getAccuracy());
            if (bd != null) {
                locationInfo.append(" originFrom=");
                locationInfo.append(bd.getString("from"));
                locationInfo.append(" originrealTime=" + bd.getLong("time_got_location"));
                locationInfo.append(" gpsQulaity=" + bd.getInt("gpsQuality", 0));
                String posDrift = bd.getString("pos_drift");
                if (!TextUtils.isEmpty(posDrift)) {
                    locationInfo.append(" posDrift=" + posDrift);
                }
            }
        } catch (Exception ex) {
            LogUtils.d(ex.getMessage());
        }
        // Logged even after an exception, so the line holds whatever fields were appended before
        // the failure.
        LogUtils.d("fusion:currentLocation " + locationInfo.append(" localTimestamp(ms)=").append(System.currentTimeMillis()).toString());
    }

    /**
     * Keeps a timeline of requested GPS minimum interval and distance settings. Each call closes
     * the current record and opens a new one.
     */
    public void setGpsMin(long gpsMinTime, float gpsMinDistance) {
        // The previous record's end time equals the new record's start time, apart from the few
        // milliseconds between the two clock reads.
        if (mGpsMinInfo != null) {
            mGpsMinInfo.endTime = System.currentTimeMillis();
        }
        mGpsMinInfo = new GpsMinInfo(gpsMinTime, gpsMinDistance);
        // Every call adds one entry. Nothing else removes entries, so the list grows until
        // onDestroy clears it.
        mGpsMinInfos.add(mGpsMinInfo);
    }

    /**
     * One period of GPS request settings. startTime is set on creation, and endTime stays 0 while
     * the period is still current.
     */
    static class GpsMinInfo {
        public long gpsMinTime;
        public float gpsMinDistance;
        public long startTime;
        public long endTime;

        public GpsMinInfo(long gpsMinTime, float gpsMinDistance) {
            this.startTime = System.currentTimeMillis();
            this.gpsMinTime = gpsMinTime;
            this.gpsMinDistance = gpsMinDistance;
        }
    }

    /**
     * Clears only the settings history. The counters, lastLocation and the current mGpsMinInfo are
     * left as they are.
     */
    public void onDestroy() {
        mGpsMinInfos.clear();
    }

}
