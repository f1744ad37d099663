// Stand-in for the maker's DIO file SDK (the cache of files taken out of a bundle's packed archive): bundles are plain folders here, so a bundle file is its own cached copy.
package com.meituan.dio.file;

import java.io.File;

public class DioFileCacheManager {
    private final File cacheDir;

    public DioFileCacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    // The file on disk that holds the bundle file's bytes; null when there is none
    public File getFile(BundleFile bundleFile) {
        if (bundleFile == null || !bundleFile.isAvailable()) {
            return null;
        }
        return new File(bundleFile.getRealPath());
    }

    // Drops what the cache holds of one bundle: its folder of copies under the cache dir
    public void deleteFile(File bundle) {
        if (bundle == null || cacheDir == null) {
            return;
        }
        delete(new File(cacheDir, bundle.getName()));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
