package com.belvevex.live.common.util;

import android.content.Context;

import com.sankuai.movie.MovieApplication;

import java.util.Locale;

/**
 * The live module's view of the host app: its application context, foreground state and the
 * device values the web pages receive as cookies.
 */
public final class AppContext {

    public static String deviceId = "";

    public static int oemId;

    public static String channel = "";

    public static String language = Locale.getDefault().getLanguage();

    public static String country = Locale.getDefault().getCountry();

    private AppContext() {
    }

    public static MovieApplication getContext() {
        return MovieApplication.getInstance();
    }

    public static Context get() {
        return getContext();
    }

    public static boolean isForeground() {
        return !AppStateUtils.isBackground(get());
    }
}
