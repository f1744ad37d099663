// Stand-in for the maker's model utilities (not in the first commit): the storage check that passport's portrait upload calls.
package com.sankuai.model.utils;

import android.os.Environment;

public final class Utils {
    private Utils() {
    }

    /** Whether the shared (external) storage is mounted and writable. */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
