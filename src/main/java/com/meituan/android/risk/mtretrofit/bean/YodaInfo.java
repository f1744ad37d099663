/*
 * Turns a JSON response body into a YodaInfo only when yodaCode is 406, yodaReady is "native" and
 * customData.requestCode is non-empty; otherwise the result is null. isShouldOpenYoda repeats
 * those three checks on an instance. A parsed result therefore passes it, while a freshly
 * constructed one, with yodaCode -1, does not.
 */
package com.meituan.android.risk.mtretrofit.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public final class YodaInfo {
    public static final int YODA_HTTP_CODE = 418;

    public static final String YODA_CODE_KEY_NEW = "yodaCode";
    public static final String CUSTOM_CODE_KEY = "customData";
    public static final String REQUEST_CODE_KEY = "requestCode";

    public static final int YODA_CODE_VALUE = 406;

    public int httpCode;
    public int yodaCode;
    public String requestCode;
    public String yodaReady;

    public YodaInfo() {
        this.yodaCode = -1;
        this.requestCode = null;
        this.yodaReady = null;
    }

    public final boolean isShouldOpenYoda(){
        return (yodaCode == YODA_CODE_VALUE && "native".equals(yodaReady) && !TextUtils.isEmpty(requestCode));
    }

    /**
     * Each missing key, wrong value or JSON error returns null. For example,
     * {"yodaCode":406,"yodaReady":"native","customData":{"requestCode":"r1"}} gives requestCode
     * "r1", but the same body with yodaReady "web" gives null. httpCode is never set here and
     * stays 0.
     */
    public static YodaInfo parseMtsiInfo(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (!jsonObject.has(YODA_CODE_KEY_NEW)) {
                return null;
            }
            // getInt throws on a value that is not numeric, and the catch below turns that into
            // null.
            int yodaCode = jsonObject.getInt(YODA_CODE_KEY_NEW);
            if (yodaCode != YODA_CODE_VALUE) {
                return null;
            }
            String yodaReady = jsonObject.optString("yodaReady", null);
            if (!"native".equals(yodaReady)) {
                return null;
            }
            if (!jsonObject.has(CUSTOM_CODE_KEY)) {
                return null;
            }
            // getJSONObject throws when customData is not an object, which also ends in the catch
            // and returns null.
            JSONObject mYodaCustom = jsonObject.getJSONObject(CUSTOM_CODE_KEY);
            if (mYodaCustom == null) {
                return null;
            }
            if (!mYodaCustom.has(REQUEST_CODE_KEY)) {
                return null;
            }
            String requestCode = mYodaCustom.getString(REQUEST_CODE_KEY);
            if (TextUtils.isEmpty(requestCode)) {
                return null;
            }
            YodaInfo yodaInfo = new YodaInfo();
            yodaInfo.yodaCode = yodaCode;
            yodaInfo.requestCode = requestCode;
            yodaInfo.yodaReady = yodaReady;
            return yodaInfo;
        } catch (Exception e) {
            return null;
        }
    }

}
