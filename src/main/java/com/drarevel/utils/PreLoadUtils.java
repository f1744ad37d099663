package com.drarevel.utils;

import android.content.Context;

/**
 * Whether paged lists ask for the next page a few rows before their end. No remote switch stands
 * in the project, so it stays on.
 */
public final class PreLoadUtils {

    private PreLoadUtils() {
    }

    public static boolean isSupportPreLoad(Context context) {
        return true;
    }
}
