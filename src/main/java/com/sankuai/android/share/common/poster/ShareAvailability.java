/*
 * Asks the WeChat SDK, built on the application context with the app id from KnbConfig, whether
 * WeChat is installed and reports a supported API level above zero.
 */
package com.sankuai.android.share.common.poster;

import android.content.Context;

import com.sankuai.movie.knb2.activity.KnbConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Whether the installed WeChat takes shares from the SDK.
 */
public final class ShareAvailability {

    private ShareAvailability() {
    }

    public static boolean isWeixinShareSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), KnbConfig.getInstance().getWxAppId(), true);
        // Both must hold: an installed WeChat that reports level 0 gives false.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0;
    }
}
