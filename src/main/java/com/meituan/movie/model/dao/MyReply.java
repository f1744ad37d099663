/*
 * Holds one reply payload under a string key: an opaque byte array plus a total count, a
 * last-modified timestamp and a hasMore flag. The five-argument constructor fills every field,
 * while the other two set only the key, and the no-argument form uses an empty string. Getters
 * read fields directly. Each setter first lets PatchProxy handle the call when changeQuickRedirect
 * is set and reports support, and then skips the assignment.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyReply {
  public static ChangeQuickRedirect changeQuickRedirect;
  private boolean hasMore;
  /**
   * Stored and returned as the same array reference, so a caller's later changes to the array show
   * up here.
   */
  private byte[] data;
  private String key;
  private long lastModified;
  private int total;

  public MyReply()
  {
    // The key is never null after this constructor, but the single-argument constructor and setKey
    // accept null.
    this.key = "";
  }

  public MyReply(String key)
  {
    this.key = key;
  }

  /**
   * The arguments come in the order key, data, total, lastModified, hasMore, which differs from
   * the order the fields are declared in.
   */
  public MyReply(String key, byte[] data, int total, long lastModified, boolean hasMore)
  {
    this.key = key;
    this.data = data;
    this.total = total;
    this.lastModified = lastModified;
    this.hasMore = hasMore;
  }

  public byte[] getData()
  {
    return this.data;
  }

  public boolean getHasMore()
  {
    return this.hasMore;
  }

  public String getKey()
  {
    return this.key;
  }

  public long getLastModified()
  {
    return this.lastModified;
  }

  public int getTotal()
  {
    return this.total;
  }

  public void setData(byte[] data)
  {
    // If the hook takes the call, data keeps its old value.
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] { data }, this, changeQuickRedirect, false))
    {
      PatchProxy.accessDispatchVoid(new Object[] { data }, this, changeQuickRedirect, false);
      return;
    }
    this.data = data;
  }

  public void setHasMore(boolean hasMore)
  {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] { Boolean.valueOf(hasMore) }, this, changeQuickRedirect, false))
    {
      PatchProxy.accessDispatchVoid(new Object[] { Boolean.valueOf(hasMore) }, this, changeQuickRedirect, false);
      return;
    }
    this.hasMore = hasMore;
  }

  public void setKey(String key)
  {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] { key }, this, changeQuickRedirect, false))
    {
      PatchProxy.accessDispatchVoid(new Object[] { key }, this, changeQuickRedirect, false);
      return;
    }
    this.key = key;
  }

  public void setLastModified(long lastModified)
  {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] { Long.valueOf(lastModified) }, this, changeQuickRedirect, false))
    {
      PatchProxy.accessDispatchVoid(new Object[] { Long.valueOf(lastModified) }, this, changeQuickRedirect, false);
      return;
    }
    this.lastModified = lastModified;
  }

  public void setTotal(int total)
  {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] { Integer.valueOf(total) }, this, changeQuickRedirect, false))
    {
      PatchProxy.accessDispatchVoid(new Object[] { Integer.valueOf(total) }, this, changeQuickRedirect, false);
      return;
    }
    this.total = total;
  }
}
