package com.meituan.msi.util;

import android.content.Context;

import com.sankuai.movie.knb2.activity.KnbConfig;

/**
 * The app's WeChat app id, as the app's web container config gives it (the id under which the
 * app opens WeChat mini programs).
 */
public final class AppIdProvider {
    private AppIdProvider() {
    }

    public static String getAppId(Context context) {
        return KnbConfig.getInstance().getWxAppId();
    }
}
