/*
 * Reads device identity and SIM state directly from the system for callers of the privacy
 * telephony interface. The telephony service and the content resolver are fetched once at
 * construction and kept in public final fields.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;

/**
 * Used when no privacy implementation is registered: every call goes straight to the system
 * TelephonyManager. A read the system refuses gives null.
 */
public class DefaultTelephonyProxy implements MtTelephonyManager {
    public final TelephonyManager manager;
    public final ContentResolver resolver;
    public final String sceneToken;

    public DefaultTelephonyProxy(Context context, String sceneToken) {
        this.manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.resolver = context.getContentResolver();
        this.sceneToken = sceneToken;
    }

    @Override
    public String getDeviceId() {
        try {
            // A missing telephony service gives null, just as a refused read does.
            return manager != null ? manager.getDeviceId() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public String getAndroidId() {
        // Reads the secure setting through the resolver, so it needs no telephony service and
        // still answers when manager is null.
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
    }

    @Override
    public int getSimState() {
        return manager != null ? manager.getSimState() : TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
