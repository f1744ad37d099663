/*
 * Keeps one process-wide snapshot of battery state that other code reads. getInstance creates the
 * single instance lazily with double-checked locking on a volatile field. The constructor seeds
 * the status from the current battery broadcast, then registers a BatteryListener so each later
 * battery-changed broadcast calls onStateChanged, which overwrites the same BatteryStatus object
 * in place. Power connect and disconnect callbacks do nothing. getBatteryStatus hands out that
 * shared mutable object, so readers see later updates through it.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.meituan.android.common.dfingerprint.utils.log.DFPLog;

public class BatteryHelper implements BatteryListener.BatteryStateListener {

    public static volatile BatteryHelper mInstance;
    public BatteryStatus mBatteryStatus;
    public BatteryListener mListener;

    public static BatteryHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BatteryHelper.class) {
                if (mInstance == null) {
                    // Only the context given on the first call is kept; contexts passed later are
                    // ignored.
                    mInstance = new BatteryHelper(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Each construction registers its own receiver, which stays registered until unregister is
     * called on that instance.
     */
    public BatteryHelper(Context appContext) {
        if (appContext == null) {
            throw new RuntimeException( "context is null");
        }

        mBatteryStatus = new BatteryStatus();
        try {
            // Registering a null receiver only returns the current sticky battery intent, so this
            // read registers nothing.
            Intent intent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                recordStatus(intent);
            }
        } catch (Throwable e) {
            DFPLog.error(e);
        }

        mListener = new BatteryListener(appContext);
        mListener.register(this);
    }

    public void unregister() {
        if (mListener != null) {
            mListener.unregister();
        }
    }

    /**
     * Falls back to 0.0 only when no status object exists; the constructor always creates one.
     */
    public float getTemperature() {
        if (mBatteryStatus == null)
            return 0.0f;
        return mBatteryStatus.batteryTemperature;
    }

    public BatteryStatus getBatteryStatus() {
        return mBatteryStatus;
    }

    @Override
    public void onStateChanged(Intent intent) {
        if(mBatteryStatus != null && intent != null) {
            recordStatus(intent);
        }
    }

    @Override
    public void onStatePowerConnected(Intent intent) {

    }

    @Override
    public void onStatePowerDisconnected(Intent intent) {

    }

    private void recordStatus(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // The extra holds tenths of a degree Celsius, so 315 is stored as 31.5 below.
            float temperature      = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int level       = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Level and scale are stored raw, not as a percentage; missing extras leave level 0,
            // scale 100, status -1 and plugged 0.
            int scale       = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status      = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int plugged     = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            mBatteryStatus.batteryTemperature = temperature/10.0f;
            mBatteryStatus.batteryLevel       = level;
            mBatteryStatus.batteryScale       = scale;
            mBatteryStatus.batteryStatus      = status;
            mBatteryStatus.batteryPlugged     = plugged;
        } catch (Exception e) {
            DFPLog.error(e);
        }
    }

}
