/*
 * Reads and writes the copy-writer app id, version and app key through StorageUtils' storage
 * channel. Each getter and setter pair uses the same key, so a value stored by a setter is what
 * the matching getter returns. When nothing is stored, the getters fall back to 9 for the app id,
 * 0 for the version and a placeholder app key.
 */
package com.drarevel.android.base.copywriter;

import android.content.Context;

import com.drarevel.android.base.util.StorageUtils;

public final class CopyWriterPrefs {
    public static int getAppId(Context context) {
        return StorageUtils.loadInt(context, "movie_copywriter_pre_appid", 9);
    }

    public static void setAppId(Context context, int newValue) {
        StorageUtils.saveInt(context, "movie_copywriter_pre_appid", newValue);
    }

    public static int getVersion(Context context) {
        return StorageUtils.loadInt(context, "movie_copywriter_pre_version", 0);
    }

    public static void setVersion(Context context, int newValue) {
        StorageUtils.saveInt(context, "movie_copywriter_pre_version", newValue);
    }

    public static String getAppKey(Context context) {
        return StorageUtils.loadString(context, "movie_copywriter_pre_appkey", "YOUR_APP_KEY");
    }

    public static void setAppKey(Context context, String newValue) {
        StorageUtils.saveString(context, "movie_copywriter_pre_appkey", newValue);
    }
}
