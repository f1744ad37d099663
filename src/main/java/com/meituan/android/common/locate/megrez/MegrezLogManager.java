/*
 * Turns inertial-positioning lifecycle and per-second events into JSON log lines written through
 * Alog under the "Megrez" tag. Each listener callback first checks the static PID gate, builds a
 * MegrezLogModel with a status string and optional position, and writes its JSON. Passive GPS
 * fixes are not written at once but added to a LogStoreCache built with 30, which onMegrezStart
 * drains ahead of its own MegStart line. Sensor names and vendors from SensorAPI's debug configs
 * are attached only to SdkStop and MegStart lines.
 */
package com.meituan.android.common.locate.megrez;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.megrez.library.SensorAPI;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.android.common.locate.reporter.CollectorJarManager;
import com.meituan.android.common.locate.util.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MegrezLogManager implements MegrezEventListener {

    public static final String LOG_SENSOR_SDK_VERSION = "1.4";
    public static final String MOTION_TYPE_STR_Default = "Default";
    public static final String MOTION_TYPE_STR_Vehicle = "Vehicle";
    public static final String MOTION_TYPE_STR_Person = "Person";
    public static final String MOTION_TYPE_STR_Motionless = "Motionless";

    public static final String MegStart = "MegStart";
    public static final String MegStop = "MegStop";
    public static final String SdkStart = "SdkStart";
    public static final String SdkStop = "SdkStop";
    public static final String Running = "Running";
    public static final String GpsListening = "GpsListening";
    public static final String HeartBeat = "HeartBeat";
    public static final String DefaultSt = "DefaultSt";
    public static final String LOG_TAG = "Megrez";

    public static final String SensorUnComplete = "SensorUnComplete";
    public static final String NotOnWalking = "NotOnWalking";
    public static final String InvalidTimestamp = "InvalidTimestamp";
    public static final String TimeOut = "TimeOut";
    public static final String GpsNotLost = "GpsNotLost";
    public static final String DefaultCondition = "DefaultCondition";

    /**
     * Filled by onPassiveGpsGot and drained by flushRecent30GPSRecord; it is an instance field, so
     * each MegrezLogManager keeps its own buffer.
     */
    public LogStoreCache mMostRecentGpsCache;
    /**
     * Every write path, including GPS caching, runs only while this is 0, which is the default for
     * a static int; setting any other value silences the manager.
     */
    public static int PID;

    private static boolean isNeedWrite() {
        return PID == 0;
    }

    public MegrezLogManager() {
        mMostRecentGpsCache = new LogStoreCache(30);
    }

    /**
     * Writes "name vendor" for each sensor config present; an absent key leaves that field null,
     * so getJson drops it because putOpt skips null values.
     */
    private static void fillSensorInfo2Log(MegrezLogModel model) {
        if (SensorAPI.getInstance() == null) {
            return;
        }
        if (model == null) {
            return;
        }
        SparseArray<SensorConfig> configSparseArray = SensorAPI.Debug.getSensorConfigs();
        if (configSparseArray == null) {
            return;
        }
        // keys of the sensor config array: 0 accelerometer, 1 magnetic, 2 gyroscope, 3 barometer
        SensorConfig sensorConfig = configSparseArray.get(0);
        if (sensorConfig != null) {
            model.Accelerometer = sensorConfig.name + " " + sensorConfig.vendor;
        }
        sensorConfig = configSparseArray.get(2);
        if (sensorConfig != null) {
            model.Gyroscope = sensorConfig.name + " " + sensorConfig.vendor;
        }
        sensorConfig = configSparseArray.get(1);
        if (sensorConfig != null) {
            model.Magnetic = sensorConfig.name + " " + sensorConfig.vendor;
        }
        sensorConfig = configSparseArray.get(3);
        if (sensorConfig != null) {
            model.Barometers = sensorConfig.name + " " + sensorConfig.vendor;
        }
    }

    @Override
    public void onSDKStart() {

        if (!isNeedWrite()) {
            return;
        }
        // Only records the start time; no log line is written on SDK start.
        TimeCounter.onSdkStart();
    }

    @Override
    public void onSDKStop(String condition) {

        if (!isNeedWrite()) {
            return;
        }
        // A null or empty condition produces no log line at all.
        if (TextUtils.isEmpty(condition)) {
            return;
        }

        MegrezLogModel model = new MegrezLogModel();
        model.RunningStatus = SdkStop;
        model.Condition = condition;
        fillSensorInfo2Log(model);
        Alog.wRaw(LOG_TAG, model.getJson());
    }

    @Override
    public void onMegrezStart(Location lastValidLocation, double heading, int locType) {

        if (!isNeedWrite()) {
            return;
        }
        // Returning here skips the flush too, so cached GPS fixes stay buffered until a start with
        // a valid location.
        if (lastValidLocation == null) {
            return;
        }
        // Flushing before the MegStart model is written places the buffered GPS lines ahead of the
        // MegStart line in the log.
        flushRecent30GPSRecord();

        MegrezLogModel model = new MegrezLogModel();
        model.RunningStatus = MegStart;
        model.Position = new MegrezLogModel.PositionClass();
        model.Position.Latitude = lastValidLocation.getLatitude();
        model.Position.Longtitude = lastValidLocation.getLongitude();
        model.Position.Direction = heading;
        fillSensorInfo2Log(model);
        Alog.wRaw(LOG_TAG, model.getJson());
    }

    private void flushRecent30GPSRecord() {
        try {
            // 需要将缓存的最近30次定位结果写入日志
            LinkedList<MegrezLogModel> gpsRecordList =
                    (LinkedList<MegrezLogModel>) mMostRecentGpsCache.getQueue().clone();
            for (MegrezLogModel entry : gpsRecordList) {
                Alog.wRaw(LOG_TAG, entry.getJson());
            }
            // Clearing comes after all writes, so if a write throws, the clear is skipped and the
            // same entries are written again on the next start.
            mMostRecentGpsCache.clear();
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    @Override
    public void onMegrezStop(String condition) {

        if (!isNeedWrite()) {
            return;
        }
        if (TextUtils.isEmpty(condition)) {
            return;
        }

        MegrezLogModel model = new MegrezLogModel();
        // Unlike SdkStop, the engine-stop line carries no sensor names.
        model.RunningStatus = MegStop;
        model.Condition = condition;
        Alog.wRaw(LOG_TAG, model.getJson());
    }

    @Override
    public void onReceiveMegrezMsg(String message) {

        if (!isNeedWrite()) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }

        MegrezLogModel model = new MegrezLogModel();
        model.RunningStatus = DefaultSt;
        model.Message = message;
        Alog.wRaw(LOG_TAG, model.getJson());
    }

    @Override
    public void onInnerErrorHappend(int errCode) {

    }

    @Override
    public void onRunningPerSecond(InertialLocation inertialLocation) {

        if (!isNeedWrite()) {
            return;
        }
        if (inertialLocation == null) {
            return;
        }

        MegrezLogModel model = new MegrezLogModel();
        model.RunningStatus = Running;
        model.Position = new MegrezLogModel.PositionClass();
        model.Position.Latitude = inertialLocation.getLatitude();
        model.Position.Longtitude = inertialLocation.getLongtitude();
        model.Position.Direction = inertialLocation.getHeading();
        // Altitude is narrowed from double to float for the model's Float field.
        model.Position.Alt = (float) inertialLocation.getAltitude();

        // -1 means no motion type is known yet
        if (inertialLocation.getMotionType() != -1) {
            // For example, type 1 logs "Person" and an unknown type such as 5 logs "Default".
            model.Position.Mot = getMotDescription(inertialLocation.getMotionType());
        }
        Alog.wRaw(LOG_TAG, model.getJson());
    }

    @Override
    public void onPassiveGpsGot(Location gps) {

        if (!isNeedWrite()) {
            return;
        }
        if (gps == null) {
            return;
        }

        MegrezLogModel model = new MegrezLogModel();
        model.RunningStatus = GpsListening;
        model.Position = new MegrezLogModel.PositionClass();
        model.Position.Latitude = gps.getLatitude();
        model.Position.Longtitude = gps.getLongitude();
        // Bearing is widened to Double and speed kept as the Float from Location; no line is
        // written here, so these fields reach the log only at the next onMegrezStart that gets a
        // non-null location.
        model.Position.Direction = (double) gps.getBearing();
        model.Position.Vel = gps.getSpeed();
        mMostRecentGpsCache.add(model);
    }

    /**
     * Maps 0, 1 and 2 to Motionless, Person and Vehicle; any other code falls through to
     * "Default".
     */
    private static String getMotDescription(int type) {
        switch (type) {
            case 0:
                return MOTION_TYPE_STR_Motionless;
            case 1:
                return MOTION_TYPE_STR_Person;
            case 2:
                return MOTION_TYPE_STR_Vehicle;
        }
        return MOTION_TYPE_STR_Default;
    }


    static class TimeCounter {

        public static long startTime;

        public TimeCounter() {
        }

        public static void onSdkStart() {
            // Uses the time since boot, which wall-clock changes do not affect.
            startTime = SystemClock.elapsedRealtime();
        }

    }

    static class MegrezLogModel {

        public String Tag;
        public String RunningStatus;
        public String Accelerometer;
        public String Gyroscope;
        public String Magnetic;
        public String Barometers;
        public String Condition;
        public String Message;
        public PositionClass Position;
        public String time;

        /**
         * Static, so every constructor overwrites it and all models, including cached ones, report
         * the version computed at the most recent construction.
         */
        public static String logSensorSdkVersion;

        private String buildVersion() {
            if (!TextUtils.isEmpty(MegrezInit.getSoVersion())) {
                return "1.4.1.6" + "." + MegrezInit.getSoVersion();
            } else {
                return "1.4.1.6";
            }
        }

        public MegrezLogModel() {
            logSensorSdkVersion = buildVersion();
            try {
                // The timestamp is taken at construction, so a cached GPS model keeps its capture
                // time when flushed later; if formatting fails, time stays null and "Time" is
                // omitted.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                time = format.format(new Date());
            } catch (Throwable e) {
                time = null;
            }
        }

        /**
         * Because putOpt skips nulls, only fields that were set appear; a GpsListening line, for
         * instance, has Lat, Lng, Dir and Vel in "Pos" but no Alt. Mot belongs to PositionClass
         * but is written at the top level, not inside "Pos". A JSONException is logged and null is
         * returned.
         */
        public String getJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("Time", time);
                jsonObject.putOpt("Ver", logSensorSdkVersion);
                jsonObject.putOpt("CoVer", CollectorJarManager.getCollectVersion());
                jsonObject.putOpt("RunSt", RunningStatus);
                jsonObject.putOpt("Acc", Accelerometer);
                jsonObject.putOpt("Gyr", Gyroscope);
                jsonObject.putOpt("Mag", Magnetic);
                jsonObject.putOpt("Baro", Barometers);
                jsonObject.putOpt("Con", Condition);
                jsonObject.putOpt("Mes", Message);
                jsonObject.putOpt("Tag", Tag);
                if (Position != null) {
                    JSONObject c = new JSONObject();
                    c.putOpt("Lat", Position.Latitude);
                    c.putOpt("Lng", Position.Longtitude);
                    c.putOpt("Dir", Position.Direction);
                    c.putOpt("Alt", Position.Alt);
                    c.putOpt("Vel", Position.Vel);
                    jsonObject.putOpt("Pos", c);
                    jsonObject.putOpt("Mot", Position.Mot);
                }
                return jsonObject.toString();
            } catch (JSONException e) {
                LogUtils.log(getClass(), e);
            }
            return null;
        }

        public static class PositionClass {

            /**
             * Boxed types let unset fields stay null so getJson leaves them out instead of writing
             * zeros.
             */
            public Double Latitude;
            public Double Longtitude;
            public String Mot;
            public Float Vel;
            public Double Direction;
            public Float Alt;

        }

    }

}
