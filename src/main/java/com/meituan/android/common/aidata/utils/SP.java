package com.meituan.android.common.aidata.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The data engine's preferences: the records of the JS bundles it keeps on disk, one a bundle name.
 */
public class SP {
    private static final String JS_RECORD_SP = "aidata_js_record";

    public static void removeJsRecord(Context context, String name) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(JS_RECORD_SP, Context.MODE_PRIVATE);
        sp.edit().remove(name).apply();
    }
}
