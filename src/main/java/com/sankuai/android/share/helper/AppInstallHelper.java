package com.sankuai.android.share.helper;

import android.content.Context;

import com.sankuai.meituan.oauth.AppInstallChecker;

/**
 * Whether the apps that third-party channels hand the share to are installed.
 */
public final class AppInstallHelper {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private AppInstallHelper() {
    }

    public static boolean isWeixinInstalled(Context context) {
        return AppInstallChecker.isPackageInstalled(context, WEIXIN_PACKAGE);
    }
}
