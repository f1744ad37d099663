/*
 * Arguments reach PreferenceStore.newInstance unchanged, so name and mode follow that method's own
 * rules.
 */
package com.drarevel.utils;

import android.content.Context;

/**
 * 取得按名称区分的本地键值存储，同 PreferenceStore.newInstance
 */
public final class PrefsUtils {

    public static PreferenceStore getInstance(Context context, String name, int mode) {
        return PreferenceStore.newInstance(context, name, mode);
    }
}
