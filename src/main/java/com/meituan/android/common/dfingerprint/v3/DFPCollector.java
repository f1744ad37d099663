/*
 * Gathers a device snapshot at most once per 24 hours and posts it. initDPFV3 stores the cypher,
 * manager, extra device bytes and environment string in static fields, then runs collectData.
 * collectData checks and stamps the last-report time, starts the sensor and battery listeners, and
 * refreshes the local dfp id when it is empty or out of date. It then passes EGL, sensor, battery,
 * environment and fingerprint JSON strings to DFPTest.interface10, and that result is compressed,
 * encrypted, Base64-encoded and posted. The statics hold state for one run only: collectData's
 * finally clears them via resetGS, and initDPFV3 unregisters the listeners afterward.
 */
package com.meituan.android.common.dfingerprint.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.dfingerprint.DFPManager;
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.ICypher;
import com.meituan.android.common.dfingerprint.raptor.RaptorMonitorService;
import com.meituan.android.common.dfingerprint.store.DfpSharedPref;
import com.meituan.android.common.dfingerprint.store.SyncStoreManager;
import com.meituan.android.common.dfingerprint.utils.CommonUtils;
import com.meituan.android.common.dfingerprint.utils.Logger;
import com.meituan.android.common.dfingerprint.utils.ZipUtil;
import com.meituan.android.common.dfingerprint.utils.log.DFPLog;
import com.meituan.android.common.mtguard.BuildConfig;
import com.meituan.uuid.GetUUID;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DFPCollector {

    /**
     * Set by initDPFV3 and cleared by resetGS; collectData calls it with no null check, so it must
     * be assigned before collectData runs.
     */
    public static DFPManager sDFPManager;
    public static ICypher sCypher;
    /**
     * When non-null, Base64-encoded into the single "pdd" entry handed to the manager; null skips
     * that update.
     */
    public static byte[] sAdditionalDeviceInfo;
    /**
     * Filled only by initEGL and cleared by resetGS after every collectData call, so initEGL must
     * run again before each run or null is passed to interface10.
     */
    public static String sEglData;
    public static String sEnvCheckData;

    /*
    启动v3采集，启动本类的采集逻辑
     */
    public static void initDPFV3(final Context context, final ICypher cypher, final DFPManager dfpManager, final byte[] additionalDeviceInfo, String envCheckData) {
        // Without any one of the three required arguments nothing is collected, but listeners left
        // over from an earlier run are still released.
        if (context == null || cypher == null || dfpManager == null) {
            BatteryListener.unregisterReceiver(context);
            SensorListener.unregisterSensor(context);
            return;
        }
        try {
            // The statics must be assigned before collectData, which reads them instead of taking
            // parameters.
            sCypher = cypher;
            sDFPManager = dfpManager;
            sAdditionalDeviceInfo = additionalDeviceInfo;
            sEnvCheckData = envCheckData;
            collectData(context);
        } catch (Throwable t) {
            DFPLog.error(t);
        } finally {
            // Runs on every exit, including a throw, so sensor and battery listeners registered in
            // collectData live only for this call; collectData's own finally has already nulled
            // the statics by now.
            BatteryListener.unregisterReceiver(context);
            SensorListener.unregisterSensor(context);
        }
    }

    /**
     * Can return early at the 24-hour check; its finally still resets the statics on that path.
     */
    public static void collectData(final Context context) {

        try {
            Logger.logD("DFPCollector start >>");

            // 判断是否要上报（24小时1次）
            DfpSharedPref sharedPref = DfpSharedPref.getInstance(sDFPManager);
            // -1 is treated as "never reported", so the first run on a device always proceeds.
            long lastReportTime = sharedPref.readLong("dfp_last_report_v2");

            boolean hasReport = true;
            if (lastReportTime != -1L) {
                long duration =  System.currentTimeMillis() - lastReportTime;
                // Example: a report 10 hours ago gives 36,000,000 ms, below 86,400,000, so the run
                // is skipped; a negative duration from a clock set back is also skipped.
                if (duration < 86400000L) {
                    Logger.logD("24 hours limit，24小时才会执行一次");
                    hasReport = false;
                }
            }
            // Debug builds ignore the limit and report on every call.
            if (BuildConfig.MTG_DFP_DEBUG) {
                hasReport = true;
            }
            if(!hasReport) {
                return;
            }
            // Stamped before collecting, so a failure further on still blocks another attempt for
            // 24 hours.
            sharedPref.writeLong("dfp_last_report_v2", System.currentTimeMillis());

            // 电池信息、传感器数据初始化
            SensorListener.initSensor(context);
            BatteryListener.initBattery(context);

            // 更新unionid到raptor
            String unionid = GetUUID.getInstance().getUUID(context);
            RaptorMonitorService.setUnionID(unionid);

            // 环境检测数据
            String envData = sEnvCheckData;

            // Stays empty if the id lookup below throws, and is sent as an empty localdfpid.
            String localDfpId = "";
            // Exceptions here are swallowed so a failed pdd update or id refresh does not stop the
            // collection.
            try {
                // 更新PDD信息
                if (sAdditionalDeviceInfo != null) {
                    Logger.logD("更新 pdd");
                    // 更新到dfpManager
                    String addStr = Base64.encodeToString(sAdditionalDeviceInfo, 0).replace("\n", "");
                    Map<String, String> additionalDfp = new HashMap<>(1);
                    Logger.logD("pddStr > " + addStr);
                    additionalDfp.put("pdd", addStr);
                    sDFPManager.setAdditionalDfpInfo(additionalDfp);

                    // 更新到PDD存储时间
                    DfpSharedPref.getInstance(sDFPManager).setPDDTime(System.currentTimeMillis());
                }
                // 验证DFP的dfpid是否有效
                SyncStoreManager mgr = sDFPManager.getIdStore();
                localDfpId = mgr.getLocalDFPId();
                // Refreshes when the stored id is empty or the manager reports it out of date,
                // then re-reads the store so any id saved by postDFPID is what gets sent.
                if (TextUtils.isEmpty(localDfpId) || sDFPManager.isOutDate()) {
                    Logger.logD("local_dfp_id 为空 或者 已过期 -> 需要更新它");
                    // 已过期，进行更新
                    String dpfVal = sDFPManager.encDfpDataForId();
                    sDFPManager.postDFPID(dpfVal);
                    localDfpId = mgr.getLocalDFPId();
                    Logger.logD("拿到新的localdfpid " + localDfpId);
                }
            } catch (Exception ex) {
            }

            // 获取EGL缓存数据
            String eglData = sEglData;
            // 执行dfp采集
            String oldDFPData = sDFPManager.getDfpInfoFama(true);
            try {
                // Adds df_uuid and localdfpid to the fingerprint JSON; if it does not parse, the
                // string is sent unchanged without them.
                JSONObject json = new JSONObject(oldDFPData);
                json.put("df_uuid", unionid);
                json.put("localdfpid", localDfpId);
                oldDFPData = json.toString();
            } catch (Exception ex) {}
            Logger.logD("oldDFPData > " + oldDFPData);
            // The application context is passed; sensor and battery strings hold only what arrived
            // between registration above and this call, plus the battery values from the sticky
            // intent.
            String nativeData = DFPTest.interface10(context.getApplicationContext(),
                    eglData,
                    SensorListener.getSensorInfo(),
                    BatteryListener.getBatteryStatus(),
                    envData,
                    oldDFPData);

            // zip压缩+加密+base64
            if (nativeData != null && nativeData.length() > 0) {
                // Logs characters from index 1 up to index 99; for a 250-character string that is
                // 99 characters.
                Logger.logD("nativeData > " + nativeData.substring(1, Math.min(100, nativeData.length())));
                byte[] compressData = ZipUtil.compress(nativeData.getBytes());
                // An empty or failed compression is replaced by the "ret_null" bytes, so a request
                // is still encrypted and posted.
                if(compressData == null || compressData.length <= 0) {
                    compressData = ("ret_null").getBytes();
                }
                // The String forms of compressed and encrypted bytes are built only for logging.
                String zipStr = new String(compressData);
                Logger.logD("zipData > " + zipStr.substring(1, Math.min(100, zipStr.length())));
                byte[] encData = sCypher.encrypt(compressData);
                // Same fallback for the cypher: an empty result becomes "ret_null" before
                // encoding.
                if(encData == null || encData.length <= 0) {
                    encData = ("ret_null").getBytes();
                }
                String encStr = new String(encData);
                Logger.logD("encData > " + encStr.substring(1, Math.min(100, encStr.length())));
                // returnEmptyIfNull keeps replace from being called on null; line breaks are
                // stripped as for the pdd value.
                String requestData = StringUtils.returnEmptyIfNull(Base64.encodeToString(encData, 0)).replace("\n", "");
                Logger.logD("requestData > " + requestData.substring(1, Math.min(100, requestData.length())));
                sDFPManager.postDeviceInfo(requestData);

                Logger.logD("DFPCollector end >>");
            }


        } catch (Throwable t) {
            DFPLog.error(t);
        } finally {
            // Clears the statics on every path, so callers must call initDPFV3 again for another
            // run.
            resetGS();
        }
    }

    /**
     * 资源重置
     */
    private static void resetGS() {
        // The sensor and battery statics are not touched here; the unregister calls in initDPFV3
        // handle those.
        sCypher = null;
        sDFPManager = null;
        sAdditionalDeviceInfo = null;
        sEglData = null;
        sEnvCheckData = null;
    }

    /**
     * 初始化egl数据，已有缓存值时不再读取
     */
    public static void initEGL() {
        // getEGLInfo returns an empty string, so sEglData becomes "" and is reused until resetGS
        // sets it back to null.
        if(sEglData == null) {
            sEglData = getEGLInfo();
        }
    }
    private static String getEGLInfo() {
        String eglInfo = "";
        return eglInfo;
    }


    // pdd 7天有效，判断是否需要更新
    public static boolean needUpdatePkl(DFPManager dfpManager) {
        // Compares the time stored by setPDDTime in collectData. Example: 8 days ago gives
        // 691,200,000 ms, at least 604,800,000, so it returns true; any exception returns false.
        try {
            DfpSharedPref sharedPref = DfpSharedPref.getInstance(dfpManager);
            long lastPDDTime = sharedPref.getLastPDDTime();
            long duration = System.currentTimeMillis() - lastPDDTime;
            if (duration >= 604800000L) {
                Logger.logD("pdd 7 天，已过期，需要更新");
                return true;
            }
            Logger.logD("pdd 7 天，未过期");
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * 传感器数据采集：光线、方向、陀螺仪
     */
    static class SensorListener {
        /**
         * Kept static so unregisterSensor can release the same instances that initSensor
         * registered.
         */
        public static LightSensorListener sLightSensorListener;
        public static GyroscopeSensorListener sGyroscopeSensorListener;
        public static OrientationSensorListener sOrientationSensorListener;
        /**
         * Read by getSensorInfo and written by the three listeners; recreated by each initSensor
         * call.
         */
        public static SensorInfo sensorInfo;

        /**
         * Needs initSensor to have run first, since sensorInfo is only created there.
         */
        public static String getSensorInfo() {
            return sensorInfo.toString();
        }

        public static void initSensor(Context context) {
            try {
                // Created before the SensorManager check, so even with no manager an empty JSON
                // object is reported.
                sensorInfo = new SensorInfo();
                final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager == null) return;
                //光线传感器
                Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                // Each listener is created whether or not the sensor exists, but registered only
                // when the device reports one, at the fastest delivery rate.
                sLightSensorListener = new LightSensorListener();
                if (lightSensor != null && sLightSensorListener != null) {
                    sensorManager.registerListener(sLightSensorListener, lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
                }

                Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                sOrientationSensorListener = new OrientationSensorListener();
                if (orientation != null && sOrientationSensorListener != null) {
                    sensorManager.registerListener(sOrientationSensorListener, orientation, SensorManager.SENSOR_DELAY_FASTEST);
                }

                Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                sGyroscopeSensorListener = new GyroscopeSensorListener();
                if (gyroscope != null && sGyroscopeSensorListener != null) {
                    sensorManager.registerListener(sGyroscopeSensorListener, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
                }
            } catch (Exception ex) {
            }
        }

        /**
         * Each listener is nulled after unregistering, so repeated calls do nothing further.
         */
        public static void unregisterSensor(Context context) {
            if (context == null) return;
            try {
                SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager == null) return;
                if (sLightSensorListener != null) {
                    sensorManager.unregisterListener(sLightSensorListener);
                    sLightSensorListener = null;
                }
                if (sGyroscopeSensorListener != null) {
                    sensorManager.unregisterListener(sGyroscopeSensorListener);
                    sGyroscopeSensorListener = null;
                }
                if (sOrientationSensorListener != null) {
                    sensorManager.unregisterListener(sOrientationSensorListener);
                    sOrientationSensorListener = null;
                }
            } catch (Exception ex) {
            }
        }

        static class SensorInfo {
            /**
             * Each holds the values array of the latest event for that sensor; a newer event
             * replaces the reference.
             */
            public float[] ligthData;
            public float[] orientationData;
            public float[] gyroscopeData;

            /**
             * Keys are light, orien and gyro; a sensor without a reading is omitted. Example: only
             * light with [12.5] gives {"light":["12.5"]}.
             */
            public String toString() {
                JSONObject json = new JSONObject();
                JSONArray lightv = boxFloat(ligthData);
                if (lightv != null) {
                    try {
                        json.put("light", lightv);
                    } catch (Exception e) {
                    }
                }
                JSONArray orientv = boxFloat(orientationData);
                if (orientv != null) {
                    try {
                        json.put("orien", orientv);
                    } catch (Exception e) {
                    }
                }
                JSONArray gyrov = boxFloat(gyroscopeData);
                if (gyrov != null) {
                    try {
                        json.put("gyro", gyrov);
                    } catch (Exception e) {
                    }
                }
                return json.toString();
            }
        }

        static class LightSensorListener implements SensorEventListener {

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    // Ignores events that arrive before initSensor has created the holder.
                    if (sensorInfo == null) return;
                    sensorInfo.ligthData = event.values;
                } catch (Exception e) {
                }
            }
        }

        static class OrientationSensorListener implements SensorEventListener {

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    if (sensorInfo == null) return;
                    // Replaced on every event, so only the latest orientation reading is kept.
                    sensorInfo.orientationData = event.values;
                } catch (Exception e) {
                }
            }
        }

        static class GyroscopeSensorListener implements SensorEventListener {

            @Override
            public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    if (sensorInfo == null) return;
                    // Replaced on every event, so only the latest gyroscope reading is kept.
                    sensorInfo.gyroscopeData = event.values;
                } catch (Exception e) {
                }
            }
        }

        /**
         * Values are put as strings, so 12.5f becomes "12.5"; null or empty input returns null so
         * the caller skips the key.
         */
        private static JSONArray boxFloat(float[] list) {
            if (list == null || list.length <= 0) return null;
            final JSONArray array = new JSONArray();
            for (float val : list) {
                array.put(String.valueOf(val));
            }
            return array;
        }

    }

    /**
     * 电池信息
     */
    static class BatteryListener {
        /**
         * Recreated by each initBattery call and filled by recordStatus from the sticky intent and
         * later broadcasts.
         */
        public static BatteryStatus batteryStatus;
        public static BatteryBroadcastReceiver sBatteryReceiver;

        /**
         * 电池状态的JSON字符串，未初始化时返回空串
         */
        public static String getBatteryStatus() {
            // Returns an empty string before initBattery has run, rather than the JSON object.
            if (batteryStatus == null) return "";
            return batteryStatus.toString();
        }

        public static void initBattery(Context context) {
            try {
                batteryStatus = new BatteryStatus();

                try{
                    // Registering a null receiver returns the current sticky
                    // ACTION_BATTERY_CHANGED intent, so values are available at once without
                    // waiting for a broadcast.
                    Intent batteryStickyIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                    recordStatus(batteryStickyIntent);
                }catch (Exception ex){}

                //监听电池广播
                sBatteryReceiver = new BatteryBroadcastReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_BATTERY_CHANGED); //手机电池状态发生改变的时候调用
                filter.addAction(Intent.ACTION_POWER_CONNECTED); //接通电源的时候调用
                filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                // The receiver kept in sBatteryReceiver is what unregisterReceiver later removes.
                CommonUtils.registerBroadCast(context, sBatteryReceiver, filter);
            } catch (Exception ex) {
            }
        }

        /**
         * Private, yet reachable from the enclosing DFPCollector because nested class members
         * share access.
         */
        private static void unregisterReceiver(Context context) {
            try {
                if (sBatteryReceiver != null) {
                    CommonUtils.unregisterBroadCast(context, sBatteryReceiver);
                    sBatteryReceiver = null;
                }
            } catch (Exception ex) {
            }
        }

        static class BatteryStatus {
            //电池健康状况
            public int health;
            //获取当前电量 currentBatteryLevel, 范围 0 - scale
            public int level;
            //充电方式
            // BATTERY_PLUGGED_AC 交流电  BATTERY_PLUGGED_USB USB电  BATTERY_PLUGGED_WIRELESS 无线
            public int plugged;
            //电池是否存在
            public boolean present;
            //最大电量，一般伴随Level使用，可得到电量百分比
            public int scale;
            //电池技术类型，如 Li-poly
            public String technology;
            //当前电池温度
            public float temperature;
            // 当前电池电压
            public int voltage;
            //当前充电状态  BATTERY_STATUS_CHARGING = 2 充电中  BATTERY_STATUS_DISCHARGING = 3 放电  BATTERY_STATUS_NOT_CHARGING = 4 未充电  BATTERY_STATUS_FULL = 5 
            public int status;

            /**
             * These defaults are reported until an intent is recorded; scale starts at 100 so
             * level reads against a 0–100 range.
             */
            private BatteryStatus() {
                level = 0;
                plugged = 0;
                scale = 100;
                status = 0;
                technology = "";
                temperature = 0;
                voltage = 0;
            }

            @Override
            public String toString() {
                JSONObject json = new JSONObject();
                try {
                    json.put("health", health);
                    json.put("level", level);
                    json.put("plugged", plugged);
                    json.put("present", present);
                    json.put("scale", scale);
                    json.put("status", status);
                    // The technology string is written under the key "telephony".
                    json.put("telephony", technology);
                    json.put("temperature", temperature);
                    json.put("voltage", voltage);
                } catch (Exception e) {
                }
                return json.toString();
            }
        }

        static class BatteryBroadcastReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                try {
                    String action = intent.getAction();
                    if (action == null) {
                        return;
                    }
                    // Only ACTION_BATTERY_CHANGED updates the stored values; power connected and
                    // disconnected broadcasts are received but change nothing.
                    switch (action) {
                        case Intent.ACTION_BATTERY_CHANGED:
                            recordStatus(intent);
                            break;
                        case Intent.ACTION_POWER_DISCONNECTED:
                            break;
                        case Intent.ACTION_POWER_CONNECTED:
                            break;
                        default:
                            break;
                    }
                } catch (Exception ex) {
                }
            }
        }

        private static void recordStatus(Intent intent) {
            // Skips updates when initBattery has not created the holder yet.
            if (intent == null) return;
            if (batteryStatus != null) {
                try {
                    batteryStatus.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                    batteryStatus.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    batteryStatus.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                    batteryStatus.present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                    // Missing extras fall back to scale 100 and status -1, unlike the
                    // constructor's status of 0.
                    batteryStatus.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    batteryStatus.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    batteryStatus.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                    // The temperature extra is in tenths of a degree Celsius; reading it into a
                    // float keeps the division from truncating, so 325 becomes 32.5.
                    float temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                    batteryStatus.temperature = temp / 10;
                    batteryStatus.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                } catch (Exception ex) {
                }
            }
        }

    }

}
