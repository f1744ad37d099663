/*
 * Holds one keyed record: a string key, a raw byte payload, an int total, a long lastModified and
 * a hasMore flag, all public and also reachable through plain getters and setters. The three
 * constructors and setLastModified first call PatchProxy.isSupport with the static
 * changeQuickRedirect. When it answers true, they hand their arguments to
 * PatchProxy.accessDispatch and return without touching any field. Every other accessor reads or
 * writes its field directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyPost {
    /**
     * Static and shared by every MyPost; it is passed unchanged into each PatchProxy call and is
     * never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //缓存key
    public String key;
    /**
     * Stored by reference from the constructor or setData, so later writes to the caller's array
     * show through getData.
     */
    public byte[] data;
    //总数
    public int total;
    //缓存的最近更新时间
    public long lastModified;
    //是否还有更多数据
    public boolean hasMore;

    public MyPost() {
        // When this dispatch branch runs, key is not set to the empty string and keeps its null
        // default.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "688682114ed1cd15aabec93a7c52367f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "688682114ed1cd15aabec93a7c52367f");
            return;
        }
        key = "";
    }

    public MyPost(String pKey) {
        if (PatchProxy.isSupport(new Object[]{pKey}, this, changeQuickRedirect, false, "3a7d06322fbc682fc97c15a2acebdde4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pKey}, this, changeQuickRedirect, false, "3a7d06322fbc682fc97c15a2acebdde4");
            return;
        }
        key = "";
        // key is blanked and then overwritten, so a null pKey still leaves key null.
        this.key = pKey;
    }

    public MyPost(String pKey, byte[] pData, int pTotal, long pLastModified, boolean pHasMore) {
        // The boolean is packed as a byte (true becomes 1, false becomes 0) and the long is boxed,
        // so the argument array holds only objects.
        if (PatchProxy.isSupport(new Object[]{pKey, pData, pTotal, new Long(pLastModified), pHasMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "778b468f6730f229be90dea706e47ebb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pKey, pData, pTotal, new Long(pLastModified), pHasMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "778b468f6730f229be90dea706e47ebb");
            return;
        }
        key = "";
        this.key = pKey;
        this.data = pData;
        this.total = pTotal;
        this.lastModified = pLastModified;
        this.hasMore = pHasMore;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String pKey) {
        this.key = pKey;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] pData) {
        this.data = pData;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int pTotal) {
        this.total = pTotal;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long pLastModified) {
        if (PatchProxy.isSupport(new Object[]{new Long(pLastModified)}, this, changeQuickRedirect, false, "9447377888f8eb2a4a0421c46788ad08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pLastModified)}, this, changeQuickRedirect, false, "9447377888f8eb2a4a0421c46788ad08");
            return;
        }
        this.lastModified = pLastModified;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean pHasMore) {
        this.hasMore = pHasMore;
    }
}
