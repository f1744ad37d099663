package com.belvevex.live.core.room.web;

import android.app.Activity;
import android.content.Intent;

import com.belvevex.live.app.sdk.ui.web.WebViewActivity;

/**
 * Opens the live module's links from a page: a link goes to the live web page.
 */
public class LiveWebCmdHandler {

    private final Activity activity;

    public LiveWebCmdHandler(Activity activity) {
        this.activity = activity;
    }

    /** Opens the link in the live web page, with its title bar or without. */
    public void openWebPage(String url, boolean showTitle) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("show_title", showTitle);
        activity.startActivity(intent);
    }
}
