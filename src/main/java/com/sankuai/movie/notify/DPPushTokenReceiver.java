/*
 * Reacts to the push token broadcast by reading the current token from PushEnvironment, not from
 * the intent. A non-empty token is stored in the static field DeviceInfo2.processName, and any
 * other broadcast action is ignored.
 */
package com.sankuai.movie.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

public class DPPushTokenReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    private void handleTokenAction(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 1902756)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 1902756);
            return;
        }
        if ("com.dianping.dpmtpush.RECEIVE_TOKEN".equals(intent.getAction())) {
            // The token comes from PushEnvironment.getToken, so any extras the intent carries are
            // not read.
            saveToken(context, PushEnvironment.getToken(context));
        }
    }

    private void saveToken(Context context, String token) {
        if (PatchProxy.isSupport(new Object[]{context, token}, this, changeQuickRedirect, 4400481)) {
            PatchProxy.accessDispatch(new Object[]{context, token}, this, changeQuickRedirect, 4400481);
            return;
        }
        // A null or empty token leaves the previously stored value in place.
        if (!TextUtils.isEmpty(token)) {
            DeviceInfo2.processName = token;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 14888053)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 14888053);
        } else {
            handleTokenAction(context, intent);
        }
    }
}
