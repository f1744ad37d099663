// Stand-in for the maker's hot-fix SDK (com.meituan.robust), which no registry serves: its file helper, called members only.
package com.meituan.robust.common;

import android.text.TextUtils;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
