package com.sankuai.movie.pay;

import android.content.Context;

import com.sankuai.meituan.oauth.AppInstallChecker;

/**
 * Tells whether the device can pay through the Alipay wallet client, that is whether it is
 * installed.
 */
final class WalletChecker {
    private final Context context;

    WalletChecker(Context context) {
        this.context = context;
    }

    boolean isAvailable() {
        return AppInstallChecker.isPackageInstalled(context, "com.eg.android.AlipayGphone");
    }
}
