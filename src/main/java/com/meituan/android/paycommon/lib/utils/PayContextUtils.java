package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.meituan.android.paybase.fingerprint.FingerprintUtils;
import com.sankuai.common.device.ChannelUtils;

/**
 * The device, app and channel that a pay setting is changed or read from, sent along with the
 * request.
 */
public final class PayContextUtils {
    private PayContextUtils() {
    }

    public static String getContextInfo(Context context) {
        return facts(context).toString();
    }

    /** The device's facts for the pay settings query, with whether it has a fingerprint sensor. */
    public static String getPayInfo(Context context) {
        JsonObject info = facts(context);
        info.addProperty("fingerprint", FingerprintUtils.getFingerprintInfo());
        return info.toString();
    }

    /** The channel the app was distributed through. */
    public static String getChannel(Context context) {
        return ChannelUtils.getChannel(context);
    }

    private static JsonObject facts(Context context) {
        JsonObject info = new JsonObject();
        info.addProperty("os", "android");
        info.addProperty("os_version", Build.VERSION.RELEASE);
        info.addProperty("model", Build.MODEL);
        info.addProperty("app", context.getPackageName());
        return info;
    }
}
