/*
 * Stores cached data as one file per key inside a single directory, naming each file with the
 * string SafeKeyGenerator returns for that key. The static get hands out one shared instance, and
 * get(Key) resolves and remembers the File for a key. put passes that File to the writer, delete
 * removes the file and its map entry, and clear deletes every remembered file. All instance
 * methods are synchronized on the instance, so lookups, writes and deletions never interleave.
 */
package com.squareup.picasso.progressive;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 以key对应的文件实现的磁盘缓存
 */
class DiskLruCacheWrapper implements DiskCache {
  private static final String TAG = "DiskLruCacheWrapper";
  private static final int APP_VERSION = 1;
  private static final int VALUE_COUNT = 1;
  /**
   * The shared instance, set once by the static get while it holds the class lock.
   */
  private static DiskLruCacheWrapper wrapper = null;

  private final File directory;
  private final int maxSize;
  private final DiskCacheWriteLocker writeLocker = new DiskCacheWriteLocker();
  /**
   * Maps each safe key to its File; get adds entries, put adds them through get, and delete and
   * clear remove them.
   */
  private final Map<String,File> fileMap = new HashMap<>();
  private final SafeKeyGenerator safeKeyGenerator;


  protected DiskLruCacheWrapper(File directory, int maxSize) {
    this.directory = directory;
    this.maxSize = maxSize;
    this.safeKeyGenerator = new SafeKeyGenerator();
  }

  /** Returns the shared instance, created with the arguments of the first call. */
  static synchronized DiskCache get(File directory, int maxSize) {
    if (wrapper == null) {
      wrapper = new DiskLruCacheWrapper(directory, maxSize);
    }
    return wrapper;
  }

  @Override public synchronized File get(Key key) {
    // 根据key字符串创建File文件对象，并将其缓存在HashMap中
    if (key == null) {
      return null;
    }
    String safeKey = safeKeyGenerator.getSafeKey(key);
    File result = fileMap.get(safeKey);
    if (result == null) {
      // Only a path object is built here; no file is created on disk until a writer writes to it.
      result = new File(directory, safeKey);
      fileMap.put(safeKey, result);
    }
    return result;
  }


  @Override public synchronized void put(Key key, DiskCache.Writer writer) {
    if (key == null || writer == null) {
      return;
    }
    // Going through get records the file in fileMap, so a later clear will delete it.
    File vFile = get(key);
    if (vFile == null) {
      return;
    }
    writer.write(vFile);
  }


  @Override public synchronized void delete(Key key) {
    if (key == null) {
      return;
    }
    String safeKey = safeKeyGenerator.getSafeKey(key);
    File vFile = fileMap.get(safeKey);
    // When the key was never looked up in this instance, the path is rebuilt from the safe key so
    // the file on disk is still removed.
    if (vFile == null) {
      vFile = new File(directory, safeKey);
    }
    if (vFile != null) {
      vFile.delete();
    }
    fileMap.remove(safeKey);
  }


  /**
   * Only files recorded in fileMap are deleted; other files in the directory are left in place.
   */
  @Override public synchronized void clear() {
    Set<String> keys = fileMap.keySet();
    for (String key: keys) {
      File vFile = fileMap.get(key);
      if (vFile != null) {
        vFile.delete();
      }
    }
    fileMap.clear();
  }
}
