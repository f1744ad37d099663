package com.belvevex.live.core.helper;

import android.content.Context;
import android.content.Intent;

import com.belvevex.live.app.sdk.ui.web.WebViewActivity;
import com.belvevex.live.app.wxapi.GooglePayActivity;

/**
 * Opens the personal page's other pages: the wallet (the recharge page) and a web page.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void openWallet(Context context) {
        context.startActivity(new Intent(context, GooglePayActivity.class));
    }

    public static void openWebPage(Context context, String url, boolean showTitle) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("show_title", showTitle));
    }
}
