/*
 * Keeps a bounded set of keys on an android.util.LruCache of 30 slots, where the Boolean value
 * only marks that a key is present. Policy adds count distinct keys and stop accepting new ones
 * after 30; other adds always insert and let the cache evict its least recently used key. keys and
 * toString read a snapshot taken under the lock.
 */
package com.meituan.android.privacy.impl.config;

import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public final class LruCacheSet<T> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int mMaxNum;
  /**
   * Counts distinct keys accepted through policy adds only; add never decreases it, so evicted
   * keys still use up the allowance.
   */
  public int mCurrentNum;
  public LruCache<T, Boolean> mCache;

  // 容量固定为 30, 参数不参与计算
  public LruCacheSet(int maxSize) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(30)}, this, changeQuickRedirect, 2315018)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(30)}, this, changeQuickRedirect, 2315018);
      return;
    }
    mMaxNum = 30;
    mCache = new LruCache<>(30);
  }

  public final void add(T key, boolean fromPolicy) {
    if (PatchProxy.isSupport(new Object[] { key, Byte.valueOf(fromPolicy ? (byte) 1 : (byte) 0) }, this,
                    changeQuickRedirect, 13630299)) {
      PatchProxy.accessDispatch(new Object[] { key, Byte.valueOf(fromPolicy ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 13630299);
      return;
    }
    if (fromPolicy) {
      // The unlocked early exit avoids taking the lock once the set is full; the check is repeated
      // inside the lock because another thread may have filled the set in between.
      if (mCurrentNum >= mMaxNum)
        return;
      synchronized (this) {
        if (mCurrentNum >= mMaxNum)
          return;
        // get also marks an existing key as recently used; a key that is already present is not
        // counted again.
        if (mCache.get(key) == null) {
          ++mCurrentNum;
          mCache.put(key, Boolean.TRUE);
        }
      }
    } else {
      synchronized (this) {
        mCache.put(key, Boolean.TRUE);
      }
    }
  }

  public final Set<T> keys() {
    if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 8996563)) {
      return (Set<T>) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 8996563);
    }
    Set<T> keySet;
    synchronized (this) {
      // snapshot copies the entries, so later adds do not change the returned set, whose order
      // runs from least to most recently used.
      keySet = mCache.snapshot().keySet();
    }
    return keySet;
  }

  @Override
  public final String toString() {
    if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 6316010)) {
      return (String) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 6316010);
    }
    Set<T> keys;
    synchronized (this) {
      keys = mCache.snapshot().keySet();
    }
    StringBuilder builder = new StringBuilder();
    for (T key : keys) {
      builder.append(key).append(",");
    }
    if (builder.length() > 0) {
      // Drops the trailing comma.
      builder.setLength(builder.length() - 1);
    }
    return "LruCacheSet{" +
            "mCurrentNum=" + mCurrentNum +
            ", mMaxNum=" + mMaxNum +
            ", mCache=" + builder.toString() +
            '}';
  }
}
