package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Makes the device fingerprint that risk checks send with orders and sign-in: the app's ids from
 * the common-info hook and the device's make, as one Base64 JSON text.
 */
public class FingerprintManager {
    public static boolean reportPerf;
    private static volatile FingerprintManager instance;

    private final Context context;
    private final com.sankuai.meituan.d.b_2 commonInfo;

    public FingerprintManager(Context context, com.sankuai.meituan.d.b_2 commonInfo) {
        this.context = context;
        this.commonInfo = commonInfo;
        instance = this;
    }

    public static FingerprintManager getInstance() {
        return instance;
    }

    public String fingerprint() {
        JSONObject json = new JSONObject();
        try {
            if (commonInfo != null) {
                json.put("uuid", commonInfo.getUUID());
                json.put("channel", commonInfo.getChannel());
                json.put("pushToken", commonInfo.getPushToken());
                json.put("source", commonInfo.source());
                json.put("magicNumber", commonInfo.getMagicNumber());
                json.put("dpid", commonInfo.dpid());
                json.put("business", commonInfo.business());
                json.put("optional", commonInfo.optional());
            }
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("sdk", Build.VERSION.SDK_INT);
            if (context != null) {
                json.put("package", context.getPackageName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
