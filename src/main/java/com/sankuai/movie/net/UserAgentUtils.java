/*
 * Builds the app's User-Agent string from the device, build and app values in DeviceInfo2. Any
 * text part that contains control or non-ASCII characters is URL-encoded.
 */
package com.sankuai.movie.net;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

import java.net.URLEncoder;

public final class UserAgentUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getUserAgent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7237317)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7237317);
        }
        // Fields are joined by hyphens with height before width. For example, a 1920x1080 screen
        // at 480 dpi gives "...-1920x1080-480-...". A hyphen inside a field value is not escaped.
        return String.format("AiMovie /%s", String.format("%s-%s-%s-%dx%d-%d-%s-%d-%s-%s", new Object[]{urlEncodeIfNeeded(Build.BRAND), urlEncodeIfNeeded(Build.VERSION.RELEASE), urlEncodeIfNeeded(Build.PRODUCT), Integer.valueOf(DeviceInfo2.screenHeight), Integer.valueOf(DeviceInfo2.screenWidth), Integer.valueOf(DeviceInfo2.densityDpi), urlEncodeIfNeeded(DeviceInfo2.versionName), Integer.valueOf(DeviceInfo2.versionCode), urlEncodeIfNeeded(DeviceInfo2.imei), urlEncodeIfNeeded(DeviceInfo2.channel)}));
    }

    private static String urlEncodeIfNeeded(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13753642)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13753642);
        }
        // Null or empty values pass through unchanged, and format prints a null as "null". The
        // one-argument URLEncoder.encode uses the platform default charset.
        return (TextUtils.isEmpty(str) || !needsEncoding(str)) ? str : URLEncoder.encode(str);
    }

    private static boolean needsEncoding(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1858364)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1858364)).booleanValue();
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // Flags chars 0 to 31 and 127 upward. So "Pixel 7" stays as it is, since a space is
            // 32, while a name containing é (233) is encoded.
            if (charAt <= 31 || charAt >= 127) {
                return true;
            }
        }
        return false;
    }
}
