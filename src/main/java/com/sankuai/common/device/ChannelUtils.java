/*
 * Resolves the app's distribution channel and caches it in the "dataStore" SharedPreferences, so
 * the package is read with WalleChannelReader only when needed. getChannel calls readChannelPref.
 * That method reads the channel again when the stored last_version_code is below
 * DeviceInfo2.versionCode or when the cached value is empty, and otherwise returns the cached
 * string. loadChannelAndCache does the read and the write-back. fetchChannelFromWalle turns a
 * blank read into the default.
 */
package com.sankuai.common.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChannelUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getChannel(Context context) {
        // When PatchProxy reports support for this method and its arguments, the call goes to
        // PatchProxy.accessDispatch and that result is returned in place of the body; each method
        // in this class opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 14133688)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 14133688);
        }
        // The fallback equals what getDefaultChannel returns, so a package with no readable
        // channel reports the default as its channel.
        return readChannelPref(context, "key_mt_channal_cache", "jenkins");
    }

    public static String getDefaultChannel(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2570782)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2570782);
        }
        return "jenkins";
    }

    private static String readChannelPref(Context context, String pref, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{context, pref, defaultValue}, null, changeQuickRedirect, 14833791)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, pref, defaultValue}, null, changeQuickRedirect, 14833791);
        }
        SharedPreferences shared = context.getSharedPreferences("dataStore", Context.MODE_PRIVATE);
        // A missing key reads as 0, so a first install counts as an upgrade whenever
        // DeviceInfo2.versionCode is positive. DeviceInfo2.init sets versionCode in initVersion
        // before initChannel reaches here.
        int versionCodeInPrevInstall = shared.getInt("last_version_code", 0);
        if (versionCodeInPrevInstall < DeviceInfo2.versionCode) {
            // The new version code is stored before the channel is read, so the reread happens
            // once per upgrade. Example: stored 9084000 and current 9084001 rereads the channel
            // and stores 9084001; a later call with the same code takes the cached path.
            shared.edit().putInt("last_version_code", DeviceInfo2.versionCode).apply();
            return loadChannelAndCache(context, shared, pref, defaultValue);
        }
        String prefValue = shared.getString(pref, "");
        // Same version but no cached channel: read it again rather than return an empty string.
        if (TextUtils.isEmpty(prefValue)) {
            return loadChannelAndCache(context, shared, pref, defaultValue);
        }
        return prefValue;
    }

    private static String loadChannelAndCache(Context context, SharedPreferences shared, String pref, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{context, shared, pref, defaultValue}, null, changeQuickRedirect, 9761922)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, shared, pref, defaultValue}, null, changeQuickRedirect, 9761922);
        }
        String value = fetchChannelFromWalle(context, defaultValue);
        // A fallback value is cached too, so a package without channel info keeps returning the
        // default until the version code rises.
        shared.edit().putString(pref, value).apply();
        return value;
    }

    private static String fetchChannelFromWalle(Context context, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{context, defaultValue}, null, changeQuickRedirect, 14603771)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, defaultValue}, null, changeQuickRedirect, 14603771);
        }
        String result = WalleChannelReader.getChannel(context);
        // A null or empty read from WalleChannelReader gives defaultValue.
        return !TextUtils.isEmpty(result) ? result : defaultValue;
    }
}
