/*
 * Keeps a shared static flag that follows connection-state broadcasts. onReceive handles only
 * intents with the expected action. It reads the "connection_state" extra as text, logs it, and
 * sets connected to true for CONNECTED and false for CONNECTING, IDLE or DISCONNECTING. Other code
 * can read the flag, which holds its last value between broadcasts.
 */
package com.sankuai.meituan.location.collector.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ConnectivityReceiver extends BroadcastReceiver {
    // True while the last reported connection state is CONNECTED.
    public static boolean connected = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = new Object[]{context, intent};
        ChangeQuickRedirect changeQuickRedirect = ConnectivityReceiver.changeQuickRedirect;
        // When PatchProxy reports support, the call is handed to it and the flag is left
        // unchanged.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4802e933880a05222533fbedae54cabb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4802e933880a05222533fbedae54cabb");
        } else if ("com.meituan.android.common.locate.provider.ConnectivityReceiver".equals(intent.getAction())) {
            // Starts empty so that a missing extra matches no state below, leaving the flag as it
            // was. An unrecognised state string is handled the same way.
            String str = "";
            Serializable serializable = intent.getSerializableExtra("connection_state");
            if (serializable != null) {
                str = serializable.toString();
            }
            LogUtils.d("ConnectivityReceiver " + str.toString());
            if (str.equals("CONNECTING")) {
                LogUtils.d("ConnectivityReceiver CONNECTING");
                connected = false;
            } else if (str.equals("CONNECTED")) {
                LogUtils.d("ConnectivityReceiver CONNECTED");
                connected = true;
            } else if (str.equals("IDLE")) {
                // The "err" extra defaults to 0 when absent and is only logged; it does not affect
                // the flag.
                LogUtils.d("ConnectivityReceiver IDLE errorCode: " + intent.getIntExtra("err", 0));
                connected = false;
            } else if (str.equals("DISCONNECTING")) {
                LogUtils.d("ConnectivityReceiver DISCONNECTING");
                connected = false;
            }
        }
    }
}
