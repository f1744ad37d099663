/*
 * Turns recent light-sensor readings from FusionDataManager into a small feature map and scores it
 * against a fixed per-hour brightness baseline. getScoreByDT calls getLightFeature, which takes
 * the hour of the last reading and the max and mean of up to the last five values (via
 * getLightSensorTimeHour, intListToDoubleArr and get_max_mean). The score is then 1.0, 0.0, or -1
 * when data is missing or something throws. Each method except get_max_mean first asks PatchProxy
 * and, when it reports support, returns the dispatched result instead of running its own body.
 */
package com.meituan.android.common.locate.fusionlocation.model;

import android.util.Pair;

import com.meituan.android.common.locate.MtLocation;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.FusionDataManager;
import com.meituan.android.common.locate.fusionlocation.utils.FusionUtils;
import com.meituan.android.common.locate.platform.logs.LocateLogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class IndoorPredictUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int HOURS_FOR_ONEDAY = 24;

    public final static String IS_CONTAIN_LIGHT_SENSOR = "isContainLightSensor";
    public final static String LIGHT_SENSOR_TIME_HOUR = "lightSensorTimeHour";
    public final static String LIGHT_SENSOR_VALUE_MAX = "lightSensorValueMax";
    public final static String LIGHT_SENSOR_VALUE_MEAN = "lightSensorValueMean";

    /**
     * Per-hour brightness thresholds with 24 entries, indexed by the 0-23 hour from
     * getLightSensorTimeHour, so every hour has a baseline to compare the mean reading against.
     */
    public final static List<Double> lightSensorBaseValue = new ArrayList<Double>();
    static {
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(30.5);
        lightSensorBaseValue.add(500.0);
        lightSensorBaseValue.add(550.5);
        lightSensorBaseValue.add(1200.5);
        lightSensorBaseValue.add(1500.0);
        lightSensorBaseValue.add(1500.5);
        lightSensorBaseValue.add(1000.0);
        lightSensorBaseValue.add(800.5);
        lightSensorBaseValue.add(600.0);
        lightSensorBaseValue.add(525.0);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
        lightSensorBaseValue.add(20.5);
    }

    /**
     * Hours 0-6 and 17-23, whose baselines are all 20.5; for these hours getScoreByDT inverts the
     * comparison.
     */
    public final static HashSet<Integer> blackNightHour = new HashSet<Integer>();
    static {
        blackNightHour.add(0);blackNightHour.add(1);blackNightHour.add(2);blackNightHour.add(3);
        blackNightHour.add(4);blackNightHour.add(5);blackNightHour.add(6);blackNightHour.add(17);
        blackNightHour.add(18);blackNightHour.add(19);blackNightHour.add(20);blackNightHour.add(21);
        blackNightHour.add(22);blackNightHour.add(23);
    }

    /**
     * Returns an empty map when there are no readings, otherwise all four keys; getScoreByDT
     * relies on an empty map meaning "no light data".
     */
    public static HashMap<String, Object> getLightFeature() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "44227f2a448d9b1a034bf546797747eb", 4611686018427387904L)) {
            return (HashMap<String, Object>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "44227f2a448d9b1a034bf546797747eb");
        }
        HashMap<String, Object> ret = new HashMap<String, Object>();
        List<Pair<Long, Integer>> lightFeature = FusionDataManager.getInstance().getLightFeature();
        if (lightFeature == null || lightFeature.size() == 0) {
            return ret;
        }

        // The hour is taken from the timestamp of the last pair in the list, while the statistics
        // use the values.
        Pair<Long, Integer> currentLightSensor = lightFeature.get(lightFeature.size() - 1);
        List<Integer> lightSensorLists = new ArrayList<Integer>();
        for (Pair<Long, Integer> elem : lightFeature)
            lightSensorLists.add(elem.second);

        List<Integer> currentLightSensorList = lightSensorLists;
        // Keeps at most the last five values; with three readings all three are used, with eight
        // only indices 3-7.
        if(lightSensorLists.size() >= 5) {
            currentLightSensorList = lightSensorLists.subList(lightSensorLists.size() - 5, lightSensorLists.size());
        }

        int timeHour;
        double maxLightSensorValue ;
        double avgLightSensorValue ;

        timeHour = getLightSensorTimeHour((long)currentLightSensor.first);
        double[] doubleLightList = intListToDoubleArr(currentLightSensorList);
        // get_max_mean is deterministic, so the two calls give the same pair.
        maxLightSensorValue = get_max_mean(doubleLightList).first;
        avgLightSensorValue = get_max_mean(doubleLightList).second;
        // The flag is stored as 1.0 because getScoreByDT reads it back as a double and compares it
        // with 1.
        ret.put(IS_CONTAIN_LIGHT_SENSOR, 1.0);
        ret.put(LIGHT_SENSOR_TIME_HOUR, timeHour);
        ret.put(LIGHT_SENSOR_VALUE_MAX, maxLightSensorValue);
        ret.put(LIGHT_SENSOR_VALUE_MEAN, avgLightSensorValue);
        return ret;
    }

    /**
     * Returns (0.0, 0.0) for a null or empty array; otherwise, for example, [10, 30, 20] gives a
     * sum of 60 over 3 elements, so (30.0, 20.0).
     */
    public static Pair<Double, Double> get_max_mean(double[] array) {
        double maxElem = -1e6;
        double sum = 0;
        int numElems = 0;
        if (array == null || array.length == 0) {
            return new Pair<Double, Double>(0.0, 0.0);
        }
        for (double ele : array){
            sum += ele;
            numElems += 1;
            if (ele > maxElem) {
                maxElem = ele;
            }
        }
        return new Pair<Double, Double>(maxElem, sum/numElems);
    }

    /**
     * Scores by hour: in a night hour, 1.0 when the mean is at least the baseline; in any other
     * hour, 1.0 when the mean is below it. For example, hour 13 (baseline 1500.5) with mean 800
     * gives 1.0, and hour 20 (baseline 20.5) with mean 50 also gives 1.0. The result is -1 when
     * there is no feature, no flag or no hour, or when an exception is caught.
     */
    public static double getScoreByDT(MtLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, null, changeQuickRedirect, true, "c8e5acd94d7e70059245784fa84e689e", 4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[]{location}, null, changeQuickRedirect, true, "c8e5acd94d7e70059245784fa84e689e");
        }
        try {
            HashMap<String, Object> lightFeature = getLightFeature();
            if (null != lightFeature && lightFeature.size() > 0) {
                double containLightSensor = FusionUtils.getDoubleValue(lightFeature.get(IS_CONTAIN_LIGHT_SENSOR), 0.0);
                if (containLightSensor < 1) {
                    // 不包含light_sensor
                    return -1;
                } else {
                    // -1 is the fallback handed to FusionUtils and is treated here as a missing
                    // hour.
                    int timeHour = FusionUtils.getIntValue(lightFeature.get(LIGHT_SENSOR_TIME_HOUR), -1);
                    if (timeHour == -1) {
                        return -1;
                    }
                    double meanLightSensorValue = FusionUtils.getDoubleValue(lightFeature.get(LIGHT_SENSOR_VALUE_MEAN), 0.0);
                    if (blackNightHour.contains(timeHour)) {
                        return meanLightSensorValue >= lightSensorBaseValue.get(timeHour) ? 1.0 : 0.0;
                    }
                    return meanLightSensorValue >= lightSensorBaseValue.get(timeHour) ? 0.0 : 1.0;
                }
            }
        } catch (Exception e) {
            LocateLogUtil.log2Logan("fusion::getScoreByDT exception" + e.getMessage());
        }
        return -1;
    }

    /**
     * Calendar.getInstance uses the device's default time zone and locale, so the hour is local
     * time in 0-23 and always a valid index into lightSensorBaseValue.
     */
    public static int getLightSensorTimeHour(long lightSensorUnixTime){
        if (PatchProxy.isSupport(new Object[]{new Long(lightSensorUnixTime)}, null, changeQuickRedirect, true, "e255309f345b032b81d7665bbc2ab339", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Long(lightSensorUnixTime)}, null, changeQuickRedirect, true, "e255309f345b032b81d7665bbc2ab339");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lightSensorUnixTime);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    private static double[] intListToDoubleArr(List<Integer> intList) {
        if (PatchProxy.isSupport(new Object[]{intList}, null, changeQuickRedirect, true, "b6f09cd80df886bcf3cd94d41eff96df", 4611686018427387904L)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{intList}, null, changeQuickRedirect, true, "b6f09cd80df886bcf3cd94d41eff96df");
        }
        // getLightFeature returns early before calling this with an empty list, and get_max_mean
        // also accepts null.
        if(null == intList || intList.size() == 0){
            return null;
        }
        double[] doubleList = new double[intList.size()];

        for(int i=0; i<intList.size(); i++){
            doubleList[i] = (double) intList.get(i);
        }
        return doubleList;
    }
}
