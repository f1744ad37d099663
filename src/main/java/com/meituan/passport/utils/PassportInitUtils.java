package com.meituan.passport.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

/** Makes sure what a sign-in page reads and writes is ready before the page uses it. */
public final class PassportInitUtils {
    private PassportInitUtils() {
    }

    /** Readies the storage before a page opens its channel (for business biz). */
    public static void prepareStorage(Context context, String channel, String biz) {
        if (context != null) {
            CIPStorageCenter.init(context.getApplicationContext());
        }
    }
}
