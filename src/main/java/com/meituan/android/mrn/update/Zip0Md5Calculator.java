package com.meituan.android.mrn.update;

import com.meituan.android.mrn.engine.BundleConstants;
import com.meituan.android.mrn.engine.BundleRegistry;
import com.meituan.android.mrn.utils.Md5Utils;

import java.io.File;

/**
 * The md5 of a bundle version's downloaded zip (the "zip0" that a diff of the update server is
 * made against), read from the zip the registry keeps for it; null when none is kept.
 */
public final class Zip0Md5Calculator {
    public static final Zip0Md5Calculator instance = new Zip0Md5Calculator();

    private Zip0Md5Calculator() {
    }

    public String calculate(String bundleName, String version) {
        File zipDir = BundleRegistry.getInstance().getZipDir();
        if (zipDir == null) {
            return null;
        }
        File zip = new File(zipDir, bundleName + "_" + version + BundleConstants.BUNDLE_FILE_SUFFIX);
        return zip.isFile() ? Md5Utils.fileMd5(zip) : null;
    }
}
