/*
 * Holds a keyed record with a string key, a raw byte payload, a long lastModified and a hasMore
 * flag; it has the same shape as MyPost but no total count. Each constructor and setLastModified
 * first calls PatchProxy.isSupport with the static changeQuickRedirect. On true, the arguments go
 * to PatchProxy.accessDispatch and the method returns with no field written. All other accessors
 * touch the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyTopic {
    public static ChangeQuickRedirect changeQuickRedirect;
    //缓存key
    public String key;
    /**
     * Kept by reference; neither the constructor nor setData copies the array.
     */
    public byte[] data;
    //缓存的最后更新时间
    public long lastModified;
    //是否还有更多数据
    public boolean hasMore;

    public MyTopic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d139c9ab5da77d8c256f7dd2a277d4b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d139c9ab5da77d8c256f7dd2a277d4b6");
            return;
        }
        // Reached only when isSupport returned false, so a dispatched construction leaves key null
        // rather than empty.
        key = "";
    }

    public MyTopic(String pKey) {
        if (PatchProxy.isSupport(new Object[]{pKey}, this, changeQuickRedirect, false, "91c76586841c83470f256e07ec0884a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pKey}, this, changeQuickRedirect, false, "91c76586841c83470f256e07ec0884a1");
            return;
        }
        key = "";
        // key is first blanked and then overwritten, so a null pKey still ends as null.
        this.key = pKey;
    }

    public MyTopic(String pKey, byte[] pData, long pLastModified, boolean pHasMore) {
        // hasMore is passed as byte 1 or 0 and lastModified as a boxed Long, so the array holds
        // only objects.
        if (PatchProxy.isSupport(new Object[]{pKey, pData, new Long(pLastModified), pHasMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "d6a2888075a5fea940a69e8197a27af2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pKey, pData, new Long(pLastModified), pHasMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "d6a2888075a5fea940a69e8197a27af2");
            return;
        }
        key = "";
        this.key = pKey;
        this.data = pData;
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

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long pLastModified) {
        // On the dispatch path the stored time is left as it was.
        if (PatchProxy.isSupport(new Object[]{new Long(pLastModified)}, this, changeQuickRedirect, false, "d63ba8a18aef978f6aa87cea2d3d2494", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pLastModified)}, this, changeQuickRedirect, false, "d63ba8a18aef978f6aa87cea2d3d2494");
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
