/*
 * Bridge handler that shares a remote image to a channel chosen by the web page. shareImage reads
 * "channel" and "image" from the JSON and maps the channel code to a share type, failing with -401
 * for unknown codes and -400 for a missing image. Non-http(s) images get a success callback
 * carrying a message rather than a failure. A valid request is handed to
 * ImageShareHelper.shareByChannel with no further callback. A null delegate, host or activity ends
 * the call silently.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dianping.bridge.JsResult2;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.builder.ImageShareHelper;

import org.json.JSONObject;

public final class ShareImageJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ShareImageJsHandler getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14936039) ? (ShareImageJsHandler) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14936039) : InstanceHolder.getInstance();
    }

    private ShareImageJsHandler() {
    }

    public final void shareImage(JSONObject jSONObject, IJSHandlerDelegate<JsResult2> iJSHandlerDelegate) {
        // Starts at 0, which is the type used for channel 8192 since that branch never assigns it.
        int i = 0;
        Object[] objArr = {jSONObject, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16154477)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16154477);
        } else if (iJSHandlerDelegate != null) {
            JsHost jsHost = iJSHandlerDelegate.getJsHost();
            if (jsHost != null) {
                Activity activity = jsHost.getActivity();
                if (activity != null) {
                    // map the page's channel to the share type; channel 8192 keeps type 0
                    int optInt = jSONObject.optInt("channel", 0);
                    if (optInt == 0) {
                        i = 128;
                    } else if (optInt == 1) {
                        i = 256;
                    } else if (optInt == 512) {
                        i = 512;
                    } else if (optInt == 1001) {
                        i = 1;
                    } else if (optInt != 8192) {
                        JsResult2 jsResult2 = new JsResult2();
                        jsResult2.errorCode = -401;
                        jsResult2.errorMsg = "Do not support this channel or channel is invalid";
                        iJSHandlerDelegate.failCallback(jsResult2);
                        return;
                    }
                    // A missing "image" key yields "" and therefore the -400 failure below.
                    String optString = jSONObject.optString("image", "");
                    if (TextUtils.isEmpty(optString)) {
                        JsResult2 jsResult22 = new JsResult2();
                        jsResult22.errorCode = -400;
                        jsResult22.errorMsg = "require parameters";
                        iJSHandlerDelegate.failCallback(jsResult22);
                        return;
                    }
                    if (!URLUtil.isHttpsUrl(optString) && !URLUtil.isHttpUrl(optString)) {
                        JsResult2 jsResult23 = new JsResult2();
                        jsResult23.errorMsg = "示例影票暂不支持本地图片分享！";
                        iJSHandlerDelegate.successCallback(jsResult23);
                        return;
                    }
                    // Sharing is started and the method returns; no callback is sent to JavaScript
                    // on this path.
                    new ImageShareHelper(activity).shareByChannel(i, optString);
                }
            }
        }
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ShareImageJsHandler instance = new ShareImageJsHandler();

        public static ShareImageJsHandler getInstance() {
            return instance;
        }
    }
}
