package com.meituan.android.mrn.cache;

/**
 * What CodeCacheStorage keeps for one bundle's code cache: the bundle's name and version it was
 * made from and its size in bytes. Persisted as JSON under the bundle's complete name.
 */
public class EmptyHonorOnErrorFunc {
    public String bundleName;
    public String bundleVersion;
    public long size;

    public String getBundleName() {
        return bundleName;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public long getSize() {
        return size;
    }
}
