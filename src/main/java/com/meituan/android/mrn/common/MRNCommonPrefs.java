package com.meituan.android.mrn.common;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.storage.StorageHelper;

/**
 * Numbers the MRN debug tools keep in MRN's own storage (e.g. "loop_interval"); a null context or
 * an empty key stores nothing.
 */
public final class MRNCommonPrefs {
    private MRNCommonPrefs() {
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        StorageHelper.getStorage(context).setInteger(key, value);
    }
}
