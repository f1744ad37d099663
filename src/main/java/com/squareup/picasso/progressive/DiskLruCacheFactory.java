package com.squareup.picasso.progressive;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * 按需创建缓存目录并返回磁盘缓存
 */
class DiskLruCacheFactory implements DiskCache.Factory {

  private final CacheDirectoryGetter cacheDirectoryGetter;
  private final int diskCacheSize;

  /**
   * Interface for lazy creation of the cache directory.
   */
  public interface CacheDirectoryGetter {
    File getCacheDirectory();
  }
  /**
   * Creates a disk cache that uses a specific disk cache size in bytes in a given directory.
   *
   * @param diskCacheFolder The directory to use for the disk cache.
   * @param diskCacheSize The size in bytes to use for the disk cache.
   */
  public DiskLruCacheFactory(final String diskCacheFolder, int diskCacheSize) {
    // The File is created only when build asks the getter, not when this factory is constructed.
    this(new CacheDirectoryGetter() {
      @Override public File getCacheDirectory() {
        return new File(diskCacheFolder);
      }
    }, diskCacheSize);
  }

  /**
   * Creates a disk cache that uses a specific disk cache size in bytes in a directory specified by
   * the given subFolder of the given folder.
   *
   * @param diskCacheFolder The folder to use for the disk cache.
   * @param diskCacheName The name of subfolder in the root cache folder to use for the cache.
   * @param diskCacheSize The size in bytes to use for the disk cache.
   */
  public DiskLruCacheFactory(final String diskCacheFolder, final String diskCacheName,
                             int diskCacheSize) {
    this(new CacheDirectoryGetter() {
      @Override public File getCacheDirectory() {
        return new File(diskCacheFolder, diskCacheName);
      }
    }, diskCacheSize);
  }
  /**
   * Creates a disk cache that uses a specific disk cache size in bytes in the directory
   * returned by the given getter.
   *
   * @param cacheDirectoryGetter Called to get the cache directory to use for this cache.
   * @param diskCacheSize The size in bytes to use for the disk cache.
   */
  public DiskLruCacheFactory(CacheDirectoryGetter cacheDirectoryGetter, int diskCacheSize) {
    this.diskCacheSize = diskCacheSize;
    this.cacheDirectoryGetter = cacheDirectoryGetter;
  }
  @Override public DiskCache build() {
    File cacheDir = cacheDirectoryGetter.getCacheDirectory();
    // A getter that returns null disables the disk cache: build returns null instead of throwing.
    if (cacheDir == null) {
      return null;
    }
    // mkdirs also returns false when the directory already exists, so it only counts as a failure
    // when the path is missing or is not a directory. In either failure case no disk cache is
    // built.
    if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory())) {
      return null;
    }
    // Directory and size only take effect on the first build in the process, because the wrapper
    // hands back one shared instance.
    return DiskLruCacheWrapper.get(cacheDir, diskCacheSize);
  }
}
