/*
 * Wraps one broadcast receiver that listens for battery changes, power connected and power
 * disconnected, and forwards each to a single BatteryStateListener. register stores the listener
 * and then registers the receiver; unregister releases that same receiver. A second register call
 * replaces the stored listener.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.android.common.dfingerprint.utils.CommonUtils;

public class BatteryListener {
    public Context mContext = null;
    public BatteryStateListener mBatteryStateListener;
    public BatteryBroadcastReceiver mReceiver = null;

    public BatteryListener(Context context) {
        mContext = context;
        mReceiver = new BatteryBroadcastReceiver();
    }

    public void register(BatteryStateListener listener) {
        // The listener is stored before registering so that the first delivered broadcast already
        // has a target.
        mBatteryStateListener = listener;
        if (mReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            CommonUtils.registerBroadCast(mContext,mReceiver,filter);
        }
    }

    public void unregister() {
        CommonUtils.unregisterBroadCast(mContext,mReceiver);
    }

    public interface BatteryStateListener {
        /* 当电池的状态（充满、电量不足）或者电量发生变化的时候 */
        void onStateChanged(Intent intent);
        /* 当充电器连接上的时候 */
        void onStatePowerConnected(Intent intent);
        /* 当充电器断开的时候（开始使用电池供电） */
        void onStatePowerDisconnected(Intent intent);
    }

    /**
     * As an inner class it reads mBatteryStateListener at delivery time, so a replaced listener
     * takes effect for the next broadcast.
     */
    class BatteryBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // A switch on a null String would throw, hence this early return.
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_BATTERY_CHANGED:
                    if (mBatteryStateListener != null)
                        mBatteryStateListener.onStateChanged(intent);
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                    if (mBatteryStateListener != null)
                        mBatteryStateListener.onStatePowerConnected(intent);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    if (mBatteryStateListener != null)
                        mBatteryStateListener.onStatePowerDisconnected(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
