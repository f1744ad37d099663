package com.meituan.android.mrn.storage;

import android.text.TextUtils;

import com.meituan.dio.file.BundleFile;

import java.io.File;

/**
 * Finds the entry that a path names inside a bundle's packed archive: the nearest ancestor of the
 * path that is a packed archive, and the rest of the path inside it.
 */
public final class BundleFileResolver {

    private BundleFileResolver() {
    }

    // null when no ancestor of the path is a packed archive
    public static BundleFile resolve(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        String inner = file.getName();
        for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
            BundleFile archive = new BundleFile(parent.getPath());
            if (archive.exists() && archive.isPacked()) {
                return new BundleFile(archive, inner);
            }
            inner = parent.getName() + File.separator + inner;
        }
        return null;
    }
}
