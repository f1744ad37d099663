package com.meituan.android.mrn.engine;

/**
 * Names of the files that MRN keeps for its bundles.
 */
public final class BundleConstants {
    // a downloaded bundle is kept as "<name>_<version>.zip" in the registry's zip folder
    public static final String BUNDLE_FILE_SUFFIX = ".zip";

    private BundleConstants() {
    }
}
