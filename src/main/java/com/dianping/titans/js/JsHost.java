package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;

/**
 * The page that a js handler serves: its activity and a way to run script in it.
 */
public interface JsHost {
    Activity getActivity();

    Context getContext();

    void loadJs(String js);

    /**
     * The URL of the page now shown.
     */
    String getUrl();
}
