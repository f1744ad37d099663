package com.meituan.android.mrn.engine;

import java.io.File;

/**
 * When a bundle's files were last active, kept per complete name for the storage report (which
 * sorts bundle sizes into idle-day buckets by it).
 */
public class MRNBundleStorageInfo {

    public long lastActiveTime;

    /**
     * Made from the bundle's files when no record is kept: the last change of its folder (or zip).
     */
    public static MRNBundleStorageInfo getBundleStorageInfo(MRNBundle bundle) {
        MRNBundleStorageInfo info = new MRNBundleStorageInfo();
        String path = bundle == null ? null : (bundle.isZipBundle() ? bundle.mZipFilePath : bundle.getBundlePath());
        if (path != null) {
            info.lastActiveTime = new File(path).lastModified();
        }
        return info;
    }
}
