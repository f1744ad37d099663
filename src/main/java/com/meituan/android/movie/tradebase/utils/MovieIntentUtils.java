package com.meituan.android.movie.tradebase.utils;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Helpers for the intents that open the trade pages.
 */
public final class MovieIntentUtils {
    private MovieIntentUtils() {
    }

    /**
     * Sets the intent's data to the given uri with each param added as a query parameter, and
     * returns the intent.
     */
    public static Intent appendParams(Uri data, Intent intent, Map<String, Object> params) {
        Uri.Builder builder = data.buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        intent.setData(builder.build());
        return intent;
    }
}
