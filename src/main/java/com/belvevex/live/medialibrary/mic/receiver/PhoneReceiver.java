/*
 * Relays telephony call-state changes to listeners held in one static list shared by every
 * instance. Callers add and remove CallStateListener objects through the synchronized static
 * methods. When a broadcast other than a new outgoing call arrives, onReceive hooks this
 * instance's dispatcher into TelephonyManager. From then on, each call-state change is forwarded
 * to every non-null listener in the list.
 */
package com.belvevex.live.medialibrary.mic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.belvevex.live.common.util.Logger;
import com.belvevex.live.media.phone.listener.CallStateListener;

import java.util.ArrayList;

/**
 * Description:
 * <p>电话状态广播接收</p>
 * <p>继承自{@link BroadcastReceiver}广播接收者，收到广播后通过{@link TelephonyManager}注册
 * 自定义的{@link PhoneStateListener}，把电话状态分发给已添加的监听</p>
 */
public class PhoneReceiver extends BroadcastReceiver {

    /**
     * Static, so listeners added before or after any receiver is created all get state from every
     * instance's dispatcher.
     */
    private static final ArrayList<CallStateListener> listeners;

    /**
     * 静态块加载列表
     */
    static {
        listeners = new ArrayList<>();
    }

    /**
     * 自定义电话状态监听类
     */
    private PhoneStateDispatcher stateListener;

    public PhoneReceiver() {
        stateListener = new PhoneStateDispatcher();
    }

    /**
     * 添加监听
     */
    public static synchronized void addListener(CallStateListener listener) {
        // contains uses equals, so adding the same listener twice leaves one entry.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除监听
     */
    public static synchronized void removeListener(CallStateListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("PhoneReceiver", "onReceive()========");
        // Outgoing-call broadcasts are skipped; every other action registers this same dispatcher
        // object for LISTEN_CALL_STATE.
        if (!intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            TelephonyManager tpm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tpm.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 电话状态调度分发
     */
    private class PhoneStateDispatcher extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // 电话状态分发监听
            for (CallStateListener listener : listeners) {
                // Only the int state is passed on; incomingNumber goes no further than the
                // superclass call below.
                if (listener != null) {
                    listener.onCallStateChanged(state);
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }

    }

}
