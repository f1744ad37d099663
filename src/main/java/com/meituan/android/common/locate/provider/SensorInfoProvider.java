/*
 * Keeps a live snapshot of device sensor readings: altitude from pressure, orientation, motion and
 * stationary detection, step count and step detection, plus a GNSS model value. The constructor
 * picks each available sensor, sorting it into a continuous list or a one-shot trigger list, and
 * writes -1 into the snapshot for each one the device lacks. getCurrentSensorData starts listening
 * on first use, refreshes the model value, restarts a 15 s timeout that calls stop, and returns a
 * clone of the snapshot. Sensor events overwrite fields of the shared snapshot, and 3 s timers set
 * the transient detection flags back to 0.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.locate.megrez.library.SensorAPI;
import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSModelApply;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TimerJob;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorInfoProvider implements SensorEventListener {
    public static final String TAG = "SensorInfoProvider ";

    public Context context;
    public Handler handler;
    public SensorManager mSensorManager;
    /**
     * Sensor types this provider asks for. stop walks the list again to put back the -1 markers
     * after a reset.
     */
    public ArrayList<Integer> mSensorNameList = new ArrayList<>();
    /**
     * Sensors reported through registerListener. One-shot sensors go in the next list because they
     * must be re-armed after every trigger.
     */
    public ArrayList<Sensor> mNormalValidSensorList = new ArrayList<>();
    public ArrayList<Sensor> mOneShotValidSensorList = new ArrayList<>();

    public TriggerEventListener triggerEventListener;
    public TimerJob mSensorIsMotionResetTimer;
    public TimerJob mSensorStepDetectResetTimer;
    public TimerJob mSensorIsStationaryResetTimer;
    /**
     * One shared instance that every event writes into; callers only ever receive clones of it.
     */
    public SensorDataModel mCurrentSensorData = new SensorDataModel();
    /**
     * Set true only by a successful start, which also requires a non-null SensorManager. stop and
     * the trigger re-arm path depend on that.
     */
    public boolean isStarted = false;


    /**
     * Boxed fields let a value be null when no reading has arrived since the last reset. A value
     * of -1 means the device has no such sensor, and 0 on a detection flag means its timer ran
     * out.
     */
    public static class SensorDataModel implements Cloneable{
        public Float altitude;//海拔高度
        public float[] orientation;//三维方向传感器
        public Integer ismotion;
        public Integer isstationary;
        public Integer stepcount;//步数，返回值为至开机为止行走的步数。
        public Integer isstep;//走路检测
        public Double modelvalue;

        public SensorDataModel(){

        }

        public SensorDataModel(Float altitude,float[] orientation,
                               Integer ismotion, Integer isstationary, Integer stepcount, Integer isstep
                                ,Double modelvalue){
            this.altitude = altitude;
            this.orientation = orientation;
            this.ismotion = ismotion;
            this.isstationary = isstationary;
            this.stepcount = stepcount;
            this.isstep = isstep;
            this.modelvalue = modelvalue;

        }

        public void reset(){
            altitude = null;
            orientation = null;
            ismotion = null;
            isstationary = null;
            stepcount = null;
            isstep = null;
            modelvalue = null;

        }

        /**
         * putOpt skips null values, so fields with no reading are left out. Orientation is always
         * written, as an empty array when it is null. A non-finite number makes org.json throw,
         * and the method then returns null.
         */
        public JSONObject getJsonObj(){
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("altitude", altitude);
                JSONArray jsonArray = new JSONArray();
                if (this.orientation != null) {
                    for(int i = 0;i < this.orientation.length;i++){
                      jsonArray.put(orientation[i]);
                    }
                }
                jsonObject.putOpt("orientation",jsonArray);
                jsonObject.putOpt("ismotion",ismotion);
                jsonObject.putOpt("isstationary",isstationary);
                jsonObject.putOpt("isstep", isstep);
                jsonObject.putOpt("stepcount", stepcount);
                jsonObject.putOpt("modelvalue", modelvalue);
                return jsonObject;
            } catch (JSONException exp){
                LogUtils.log(this.getClass(),exp);
                return null;
            }

        }

        @Override
        public SensorDataModel clone(){
            try {
                return (SensorDataModel)super.clone();
            } catch (Throwable throwable) {
                LogUtils.log(throwable);
                return null;
            }
        }
    }

    /**
     * Idle timeout: it shuts the sensors down and then stops itself. Each getCurrentSensorData
     * call restarts it, so listening continues until 15 s pass with no read.
     */
    public TimerJob mTimeoutStopJob = new TimerJob().setInterval(15*1000).setRunnable(new Runnable() {
        @Override
        public void run() {
            stop();
            mTimeoutStopJob.stop();
        }
    });

    public SensorInfoProvider(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);
        mSensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

        // With no SensorManager the sensor lists stay empty and the reset timers stay null. start
        // then always returns false, so no event handler can reach those timers.
        if (mSensorManager == null){
            return;
        }

        mSensorNameList.add(Sensor.TYPE_PRESSURE);
        mSensorNameList.add(Sensor.TYPE_ORIENTATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSensorNameList.add(Sensor.TYPE_MOTION_DETECT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSensorNameList.add(Sensor.TYPE_STATIONARY_DETECT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            mSensorNameList.add(Sensor.TYPE_STEP_COUNTER);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            mSensorNameList.add(Sensor.TYPE_STEP_DETECTOR);
        }
        for (int sensorName : mSensorNameList) {
            final Sensor defaultSensor = mSensorManager.getDefaultSensor(sensorName);
            // 传感器不存在
            if (defaultSensor == null) {
                setSensorDataNotExist(sensorName);
                continue;
            }
            // Below API 21 a sensor that exists goes into neither list. It is never registered,
            // and its field stays null instead of -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (defaultSensor.getReportingMode() != Sensor.REPORTING_MODE_ONE_SHOT) {
                    // 非requestTriggerSensor
                    mNormalValidSensorList.add(defaultSensor);
                } else {
                    LogUtils.d(defaultSensor.getName() + "ONE SHOT");
                    mOneShotValidSensorList.add(defaultSensor);
                }
            }
        }

        // Each detector event restarts one of these 3 s countdowns. For example, a motion event at
        // t=0 s sets ismotion to 1, a second one at 2 s pushes the countdown out, and with no
        // further events ismotion becomes 0 at 5 s.
        mSensorIsMotionResetTimer = new TimerJob().setRunnable(new Runnable() {
            @Override
            public void run() {
                mCurrentSensorData.ismotion = 0;
                mSensorIsMotionResetTimer.stop();
                LogUtils.d(TAG + "ismotion reset");
            }
        }).setInterval(3 * 1000);

        mSensorIsStationaryResetTimer = new TimerJob().setRunnable(new Runnable() {
            @Override
            public void run() {
                mCurrentSensorData.isstationary = 0;
                mSensorIsStationaryResetTimer.stop();
                LogUtils.d(TAG + "isstationary reset");
            }
        }).setInterval(3 * 1000);


        mSensorStepDetectResetTimer = new TimerJob().setRunnable(new Runnable() {
            @Override
            public void run() {
                mCurrentSensorData.isstep = 0;
                LogUtils.d(TAG + "stepdetect reset");
                mSensorStepDetectResetTimer.stop();
            }
        }).setInterval(3 * 1000);
    }

    /**
     * Writes the -1 "absent" marker for one sensor type. Orientation gets three -1 values so it
     * keeps the shape of a real reading.
     */
    private void setSensorDataNotExist(int sensorName) {
        switch (sensorName) {
            case Sensor.TYPE_STATIONARY_DETECT:
                mCurrentSensorData.isstationary = -1;
                break;
            case Sensor.TYPE_MOTION_DETECT:
                mCurrentSensorData.ismotion = -1;
                break;
            case Sensor.TYPE_PRESSURE:
                mCurrentSensorData.altitude = -1f;
                break;
            case Sensor.TYPE_ORIENTATION:
                mCurrentSensorData.orientation = new float[]{-1, -1, -1};
                break;
            case Sensor.TYPE_STEP_COUNTER:
                mCurrentSensorData.stepcount = -1;
                break;
            case Sensor.TYPE_STEP_DETECTOR:
                mCurrentSensorData.isstep = -1;
                break;
            default:
                break;
        }
    }


    private boolean isConfigPermit(){
        // A missing key counts as permitted.
        return ConfigCenter.getConfigSharePreference(this.context).getBoolean("is_permit_navi_report_sensor", true);
    }

    /**
     * Returns false when already started, when there is no SensorManager, or when config forbids
     * it. Registration failures are only logged and do not stop the rest.
     */
    public boolean start() {
        if (isStarted) {
            return false;
        }
        if (mSensorManager == null){
            return false;
        }

        if (!isConfigPermit()){
            return false;
        }
        LogUtils.d(TAG + "start");

        for (final Sensor sensor : mNormalValidSensorList) {
            if (sensor != null) {
                try {
                    mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL, handler);
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
            }
        }

        for (final Sensor sensor : mOneShotValidSensorList) {
            if (sensor != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // The listener is created once and reused on later starts, so the stop-time
                    // cancel and the re-arm use the same instance.
                    if (triggerEventListener == null) triggerEventListener = new TriggerEventListener() {
                        @Override
                        public void onTrigger(final TriggerEvent event) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) return;
                            FakeMainThread.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    dealWithSensorEvent(event.sensor.getType(), event.values);
                                    // One-shot sensors disarm after firing, so the trigger is
                                    // requested again while running. After stop, isStarted is
                                    // false and the sensor stays disarmed.
                                    if (isStarted){
                                        try {
                                            mSensorManager.cancelTriggerSensor(triggerEventListener, event.sensor);
                                        } catch (Throwable e) {
                                            LogUtils.log(e);
                                        }
                                        try {
                                            mSensorManager.requestTriggerSensor(triggerEventListener, event.sensor);
                                        } catch (Throwable e) {
                                            LogUtils.log(e);
                                        }
                                    }
                                }
                            });
                        }
                    };

                    try {
                        mSensorManager.requestTriggerSensor(triggerEventListener, sensor);
                    } catch (Throwable e) {
                        LogUtils.log(e);
                    }

                }
            }
        }
        // Set even when some registrations threw, so a second start will not retry them until stop
        // runs.
        isStarted = true;
        return true;
    }


    /**
     * Unregisters the continuous listener and cancels the one-shot triggers. A trigger event still
     * queued when this runs is not re-armed, because isStarted is then false.
     */
    public synchronized void stop() {
        if (!isStarted){
            return;
        }
        LogUtils.d(TAG + "stop");
        if (mSensorManager != null){
            try{
                mSensorManager.unregisterListener(this);
            } catch(Throwable e){
                LogUtils.log(e);
            }
            if (triggerEventListener != null) {
                for (Sensor sensor : mOneShotValidSensorList) {
                    try {
                        mSensorManager.cancelTriggerSensor(triggerEventListener, sensor);
                    } catch (Throwable e) {
                        LogUtils.log(e);
                    }
                }
            }
        }
        // Clears every field to null, then restores the -1 "no such sensor" markers. Reads
        // before new events arrive therefore show null for sensors that exist.
        mCurrentSensorData.reset();
        // mSensorManager is non-null here because isStarted could only become true with a manager
        // present.
        for (int sensorName : mSensorNameList) {
            if (mSensorManager.getDefaultSensor(sensorName) == null) {
                setSensorDataNotExist(sensorName);
            }
        }
        isStarted = false;

    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Rejects empty events because dealWithSensorEvent reads values[0] unchecked.
        if(event == null || event.values == null || event.values.length == 0) {
            return;
        }
        dealWithSensorEvent(event.sensor.getType(), event.values);
    }

    private void dealWithSensorEvent(int sensorType, float[] values){
        switch (sensorType) {
            case Sensor.TYPE_ORIENTATION: {
                // The array is copied so the framework's reuse of event buffers cannot change a
                // snapshot already handed out.
                mCurrentSensorData.orientation = values.clone();
            }
            break;
            case Sensor.TYPE_PRESSURE: {
                /** 1013.25为海平面标准大气压(hPa)*/
                float altitude = SensorManager.getAltitude(1013.25f, values[0]);
                mCurrentSensorData.altitude = altitude;
            }
            break;
            case Sensor.TYPE_MOTION_DETECT:
                // Detector readings are floats such as 1.0. The cast truncates them to the integer
                // flag.
                mCurrentSensorData.ismotion = (int)values[0];
                mSensorIsMotionResetTimer.resetAndStartAtNextInterval();
                LogUtils.d(TAG + "TYPE_MOTION_DETECT"+mCurrentSensorData.ismotion);
                break;
            case Sensor.TYPE_STATIONARY_DETECT:
                mCurrentSensorData.isstationary = (int)values[0];
                mSensorIsStationaryResetTimer.resetAndStartAtNextInterval();
                LogUtils.d(TAG + "TYPE_STATIONARY_DETECT"+mCurrentSensorData.isstationary);
                break;
            case Sensor.TYPE_STEP_COUNTER:
                // Cumulative steps since boot, truncated from float, for example 1523.0 becomes
                // 1523. There is no reset timer because this is a running total.
                mCurrentSensorData.stepcount = (int)values[0];
                break;
            case Sensor.TYPE_STEP_DETECTOR:
                mCurrentSensorData.isstep = (int)values[0];
                mSensorStepDetectResetTimer.resetAndStartAtNextInterval();
                LogUtils.d(TAG + "TYPE_STEP_DETECTOR"+mCurrentSensorData.isstep);
                break;
            default:
                break;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void refreshModelValue(){
        GNSSModelApply.GNSSModelValue modelValue = SensorAPI.Debug.getGNSSModelValue();
        // Only a value computed within the last 10 s is used. A value 12 s old, or no value at
        // all, yields -1.0.
        if (modelValue != null && System.currentTimeMillis() - modelValue.time < 10000) {
            mCurrentSensorData.modelvalue = modelValue.value;
        } else {
            mCurrentSensorData.modelvalue = -1.0; // 没有可信模型值
        }
        LogUtils.d(TAG + "refreshModelValue modelValue:" + (modelValue == null ? "null" : String.valueOf(modelValue.value)) + "outputVal:" + mCurrentSensorData.modelvalue);
        mCurrentSensorData.clone();
    }

    public SensorDataModel getCurrentSensorData(){
        LogUtils.d(TAG + "getCurrentSensorData");
        // start's result is ignored, because when already running it returns false harmlessly.
        // Restarting the timeout after every read keeps the sensors alive during steady polling.
        start();
        refreshModelValue();
        mTimeoutStopJob.stop();
        mTimeoutStopJob.startAtNextInterval();
        // Returns a copy so later events do not change what the caller holds. The copy is null if
        // cloning fails.
        return mCurrentSensorData.clone();
    }
}
