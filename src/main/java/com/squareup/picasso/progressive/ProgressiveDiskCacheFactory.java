/*
 * Builds an LRU disk cache for progressive image data. Its directory is requested from the storage
 * center in primary storage, under a fixed business name and the given cache name. The shorter
 * constructors default the name to progressive_disk_cache and the size to 200 MB. The directory is
 * looked up only when the getter is called.
 */
package com.squareup.picasso.progressive;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;

import java.io.File;

/**
 * A disk cache factory for progressive images whose directory is provided by CIP storage.
 */
public final class ProgressiveDiskCacheFactory extends DiskLruCacheFactory {
    private static final String PROGRESSIVE_DISK_CACHE_DIR = "progressive_disk_cache";

    public ProgressiveDiskCacheFactory(final Context context) {
        // 200 * 1024 * 1024 is 209,715,200 bytes.
        this(context, PROGRESSIVE_DISK_CACHE_DIR, 200 * 1024 * 1024);
    }

    public ProgressiveDiskCacheFactory(final Context context, int diskCacheSize) {
        this(context, PROGRESSIVE_DISK_CACHE_DIR, diskCacheSize);
    }

    public ProgressiveDiskCacheFactory(final Context context, final String diskCacheName, int diskCacheSize) {
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                return CIPStorageCenter.requestFilePath(context, "mtplatform_mtpicasso", diskCacheName, StorageConfig.PRIMARY_STORAGE);
            }
        }, diskCacheSize);
    }
}
