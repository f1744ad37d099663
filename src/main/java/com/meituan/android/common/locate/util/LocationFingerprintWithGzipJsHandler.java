/*
 * Answers a JavaScript bridge call with a JSON object whose fingerprintValue field holds
 * LocationUtils.getLocationFingerprintWithGzip() on API level 17 and above, or a fixed text below
 * that level. exec builds the object and passes it to jsCallback.
 */
package com.meituan.android.common.locate.util;

import android.os.Build;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationFingerprintWithGzipJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getSignature() {
        // Returns a fixed value as this handler's signature, unchanged on every call.
        return "PPbrGtoP+webiDXoMKJpXdvKUgWw7Pcs0sqZYQAfTOhyKZRX4PD2lEhC5w6fI8hdJ1G7jo6/AWRtmViZZpj/TA==";
    }

    @Override
    public void exec() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LocationFingerprintWithGzipJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9206658)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9206658);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // JELLY_BEAN_MR1 is API level 17, and older devices get the fixed string in place of
            // the fingerprint.
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                jsonObject.put("fingerprintValue", LocationUtils.getLocationFingerprintWithGzip());
            } else {
                jsonObject.put("fingerprintValue", "the the not support");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsCallback(jsonObject);
    }
}
