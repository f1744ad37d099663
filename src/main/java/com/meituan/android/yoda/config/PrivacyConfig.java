/*
 * Holds four public string constants named for camera, sensor, app-list and microphone privacy
 * tokens, plus a static ChangeQuickRedirect field, and has no behaviour beyond an empty
 * constructor.
 */
package com.meituan.android.yoda.config;

import com.meituan.robust.ChangeQuickRedirect;

public class PrivacyConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String sYodaPrivacyTokenCamera = "YOUR_PRIVACY_TOKEN_CAMERA";
    public static final String sYodaPrivacyTokenSensor = "YOUR_PRIVACY_TOKEN_SENSOR";
    public static final String sYodaPrivacyTokenAppList = "YOUR_PRIVACY_TOKEN_APP_LIST";
    public static final String sYodaPrivacyTokenMicroPhone = "YOUR_PRIVACY_TOKEN_MICROPHONE";

    public PrivacyConfig() {
    }
}
