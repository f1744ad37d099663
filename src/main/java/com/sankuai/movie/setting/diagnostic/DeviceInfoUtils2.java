/*
 * Builds two newline-separated text blocks from Build fields and the static DeviceInfo2 values;
 * neither method keeps state.
 */
package com.sankuai.movie.setting.diagnostic;

import android.content.Context;
import android.os.Build;

import com.sankuai.common.device.DeviceInfo2;

/**
 * Text lines about the device and its network for the diagnostic report.
 */
public final class DeviceInfoUtils2 {
    private DeviceInfoUtils2() {
    }

    public static String getDeviceInfo(Context context) {
        // Four lines, e.g. Model:X, Android:R, AppVersion:name(code) and Channel:c.
        return "Model:" + Build.MODEL + "\nAndroid:" + Build.VERSION.RELEASE + "\nAppVersion:" + DeviceInfo2.versionName + "(" + DeviceInfo2.versionCode + ")\nChannel:" + DeviceInfo2.channel;
    }

    public static String getNetworkInfo(Context context) {
        // Two labelled lines, then whatever NetworkAddressUtils returns for the WiFi address.
        return "Network:" + DeviceInfo2.getNetworkName() + "\nOperator:" + DeviceInfo2.operatorName + "\n" + NetworkAddressUtils.getWifiIpInfo(context);
    }
}
