package com.meituan.android.mrn.engine;

/**
 * Whether an installed bundle can be loaded as it stands: it is there and its JS file is on disk.
 */
public final class BundleValidator {

    private BundleValidator() {
    }

    public static boolean isValid(MRNBundle bundle) {
        return bundle != null && bundle.isJSFileExistent();
    }
}
