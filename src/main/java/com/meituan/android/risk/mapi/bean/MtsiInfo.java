/*
 * Holds the result of parsing a JSON response body that asks the client to open a Yoda
 * verification, and answers whether that verification should open. parseMtsiInfo builds an
 * instance only when yodaCode is 406, yodaReady is "native" and customData carries a non-empty
 * requestCode. Empty input, any other shape or a JSON error yields null. The two isShouldOpenYoda
 * methods re-check the same fields on an instance; the old form skips the yodaReady condition.
 * Every method first hands off to PatchProxy when it reports support for the call.
 */
package com.meituan.android.risk.mapi.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class MtsiInfo {
    public static final String CUSTOM_CODE_KEY = "customData";
    public static final String REQUEST_CODE_KEY = "requestCode";
    public static final String YODA_CODE_KEY_NEW = "yodaCode";
    public static final String YODA_CODE_KEY_OLD = "code";
    public static final int YODA_CODE_VALUE = 406;
    public static final int YODA_HTTP_CODE_NEW = 418;
    public static final int YODA_HTTP_CODE_OLD = 452;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * parseMtsiInfo never sets this, so it stays 0 unless a caller assigns it.
     */
    public int httpCode;
    public int yodaCode;
    public String requestCode;
    public String yodaReady;

    public MtsiInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11396623)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11396623);
            return;
        }
        // -1 means no code yet, so both isShouldOpenYoda checks fail on a fresh instance until
        // yodaCode is set to 406.
        this.yodaCode = -1;
        this.requestCode = null;
        this.yodaReady = null;
    }

    public final boolean isShouldOpenYodaOld() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12280630)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12280630)).booleanValue();
        }
        // Example: yodaCode 406 with requestCode "r1" returns true, while 406 with a null or ""
        // requestCode returns false; yodaReady is not consulted here.
        if (this.yodaCode != 406 || TextUtils.isEmpty(this.requestCode)) {
            return false;
        }
        return true;
    }

    public final boolean isShouldOpenYodaNew() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13865391)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13865391)).booleanValue();
        }
        // "native".equals keeps a null yodaReady from throwing and makes it fail the check.
        if (this.yodaCode != 406 || !"native".equals(this.yodaReady) || TextUtils.isEmpty(this.requestCode)) {
            return false;
        }
        return true;
    }

    public static MtsiInfo parseMtsiInfo(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 3267070)) {
            return (MtsiInfo) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 3267070);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // The literal keys and 406 here mirror the constants above, so changing a constant
                // alone does not change parsing.
                if (!jSONObject.has("yodaCode")) {
                    return null;
                }
                // getInt also accepts a numeric string such as "406"; a non-numeric value throws
                // and ends in the catch.
                int i = jSONObject.getInt("yodaCode");
                if (i != 406) {
                    return null;
                }
                // With a null fallback, an absent key gives null, which then fails the "native"
                // test.
                String optString = jSONObject.optString("yodaReady", null);
                if (!"native".equals(optString)) {
                    return null;
                }
                if (!jSONObject.has("customData")) {
                    return null;
                }
                // If customData is present but not an object, getJSONObject throws and the catch
                // returns null.
                JSONObject jSONObject2 = jSONObject.getJSONObject("customData");
                if (jSONObject2 == null) {
                    return null;
                }
                if (!jSONObject2.has("requestCode")) {
                    return null;
                }
                // getString turns non-string values into text, so a number 12 becomes "12".
                String string = jSONObject2.getString("requestCode");
                if (TextUtils.isEmpty(string)) {
                    return null;
                }
                MtsiInfo mtsiInfo = new MtsiInfo();
                mtsiInfo.yodaCode = i;
                mtsiInfo.requestCode = string;
                mtsiInfo.yodaReady = optString;
                return mtsiInfo;
            } catch (Exception unused) {
                return null;
            }
        }
    }
}
