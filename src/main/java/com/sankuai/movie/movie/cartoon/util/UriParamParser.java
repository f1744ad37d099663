package com.sankuai.movie.movie.cartoon.util;

import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;

/**
 * Reads the query parameters of the cartoon screens' links; a value that can't be read is
 * reported to the callback.
 */
public final class UriParamParser {

    private UriParamParser() {
    }

    public static long parseLong(Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getLongParam(uri, key, callback);
    }

    /** The parameter, or {@code defaultValue} where the link leaves it out or empty. */
    public static String parseString(Uri uri, String key, String defaultValue, MovieIntents.ParseErrorCallback callback) {
        String value = MovieIntents.getStringParam(uri, key, callback);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
