/*
 * Keeps process-wide app identity in static fields: package name, version, channel, user id and
 * uuid. A singleton constructor fills the package name, the version name and the
 * "locate_device_info" preferences. setUserId and setUuid update the static field at once, then
 * write it to those preferences on FakeMainThread. The getters reload from the preferences when
 * the field is empty. getDeviceId and getDeviceIdCompat reduce the stored ids to one value, taking
 * the part after a colon when there is one, and most methods first let PatchProxy take over the
 * call.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.SharedPrefsUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.uuid.UuidProvider;

public class AppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static AppInfo instance;
    public static String channel;
    public static int versionCode;
    /**
     * Shared by every caller and null until an AppInfo is built with a non-null context; until
     * then getUserId and getUuid skip the reload, and saveToPrefs keeps values only in memory.
     */
    public static SharedPreferences prefs;
    public static String userId;
    public static String uuid;
    public static String packageName;
    public static int sourceType;
    public String versionName;

    static {
        // Starting at empty rather than null lets getUserId and getUuid treat the field as unset
        // and load the stored value on first read.
        userId = "";
        uuid = "";
    }

    public AppInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10121090)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10121090);
            return;
        }
        // A null context returns early and leaves packageName, prefs and versionName unset, yet
        // getInstance still caches this instance.
        if (context == null) {
            return;
        }
        packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        prefs = SharedPrefsUtil.getPreferences("locate_device_info");
        // If the package lookup throws, versionName stays null and the error is only logged.
        try {
            this.versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            LogUtils.log(getClass(), e);
        }
    }

    public static synchronized AppInfo getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10886014)) {
            return (AppInfo) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10886014);
        } else {
            // Only the first call's context is used; later calls return the cached instance
            // whatever context they pass.
            if (instance == null) {
                instance = new AppInfo(context);
            }
            return instance;
        }
    }

    public static String getPackageName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6097340)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6097340);
        } else {
            Context context = ContextProvider.getContext();
            // Fills the static name lazily from ContextProvider when no AppInfo has set it; with
            // no context either, the empty or null value is returned as is.
            if (TextUtils.isEmpty(packageName) && context != null) {
                packageName = context.getPackageName();
            }
            return packageName;
        }
    }

    public static void setVersionCode(int i) {
        versionCode = i;
    }

    public static void setChannel(String str) {
        channel = str;
    }

    private static void saveToPrefs(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, 11492460)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, 11492460);
            return;
        }
        // The write runs later on FakeMainThread, and prefs is checked again at that moment, so
        // the static field is already updated before the value reaches storage.
        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                if (AppInfo.getPrefs() != null) {
                    SharedPreferences.Editor edit = AppInfo.getPrefs().edit();
                    edit.putString(str, str2);
                    edit.apply();
                }
            }
        });
    }

    public static String getChannel() {
        return channel;
    }

    public static void setUserId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 6774215)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 6774215);
            return;
        }
        userId = str;
        saveToPrefs("userid", str);
    }

    public static String getUserId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4814465)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4814465);
        } else {
            // An empty value, whether never set or set to "", triggers a reload; a missing key
            // leaves it as "".
            if (TextUtils.isEmpty(userId) && prefs != null) {
                userId = prefs.getString("userid", "");
            }
            return userId;
        }
    }

    public static void setUuid(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 10802806)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 10802806);
            return;
        }
        uuid = str;
        saveToPrefs("uuid", str);
    }

    public static String getDeviceId() {
        String deviceId;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2168418)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2168418);
        }
        // Uses the stored user id, falling back to LocationUtils.getFallbackUserId when none is
        // stored.
        String userId2 = getUserId();
        if (TextUtils.isEmpty(userId2)) {
            userId2 = LocationUtils.getFallbackUserId();
        }
        if (TextUtils.isEmpty(userId2)) {
            return "";
        }
        if (!userId2.contains(":")) {
            return userId2;
        }
        // Use the part after the first colon
        String[] split = userId2.split(":");
        // split drops trailing empty pieces: "abc:" gives one piece and an empty result, "abc:123"
        // gives "123", and "a:b:c" gives only "b".
        if (split == null || split.length <= 1 || TextUtils.isEmpty(split[1])) {
            deviceId = "";
        } else {
            deviceId = split[1];
        }
        return deviceId;
    }

    public static String getDeviceIdCompat() {
        String deviceId;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4248430)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4248430);
        }
        // A non-empty id from UuidProvider wins outright; the stored uuid, reduced by the same
        // colon rule as getDeviceId, is only the fallback.
        String uuid2 = UuidProvider.getUuid();
        if (!TextUtils.isEmpty(uuid2)) {
            return uuid2;
        }
        String uuid3 = getUuid();
        if (TextUtils.isEmpty(uuid3)) {
            return "";
        }
        if (!uuid3.contains(":")) {
            return uuid3;
        }
        String[] split = uuid3.split(":");
        if (split == null || split.length <= 1 || TextUtils.isEmpty(split[1])) {
            deviceId = "";
        } else {
            deviceId = split[1];
        }
        return deviceId;
    }

    public static String getUuid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15658425)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15658425);
        } else {
            if (TextUtils.isEmpty(uuid) && prefs != null) {
                uuid = prefs.getString("uuid", "");
            }
            return uuid;
        }
    }

    public static int getSourceType() {
        return sourceType;
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }
}
