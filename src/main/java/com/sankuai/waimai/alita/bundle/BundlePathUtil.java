package com.sankuai.waimai.alita.bundle;

/**
 * Folder names of downloaded bundles.
 */
public final class BundlePathUtil {
    private BundlePathUtil() {
    }

    /**
     * The key made safe as one folder name: characters other than letters, digits, '.', '_' and
     * '-' become '_'.
     */
    public static String getDirName(String bundleKey) {
        return bundleKey == null ? "" : bundleKey.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
