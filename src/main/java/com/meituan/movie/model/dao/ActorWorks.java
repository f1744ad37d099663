/*
 * Holds one row of the ACTOR_WORKS table used by ActorWorksDao. The row has a string key, the
 * actor id, an opaque byte payload, a last-modified value, a total count and a flag for more
 * results. actorId, lastModified, total and hasMore are primitives, so a NULL column read by the
 * DAO arrives here as 0 or false. The three constructors, setActorId and setLastModified first
 * offer their arguments to PatchProxy with the shared changeQuickRedirect and skip their own body
 * when it takes the call.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActorWorks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Primary key of the row. Each constructor assigns the empty string to it only after the
     * PatchProxy check, so it stays null if that check skips the body, or if null is passed in or
     * set later.
     */
    public String uriKey;
    public long actorId;
    public byte[] data;
    /**
     * Primitive, so there is no separate absent state, and ActorWorksDao reads a NULL column into
     * it as 0.
     */
    public long lastModified;
    public int total;
    /**
     * ActorWorksDao stores it as 1 or 0 in an INTEGER column.
     */
    public boolean hasMore;

    public ActorWorks() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cacd6e33e1f1b90f485c809c00e1c91e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cacd6e33e1f1b90f485c809c00e1c91e");
            return;
        }
        this.uriKey = "";
    }

    public ActorWorks(String uriKey) {
        Object[] objArr = new Object[]{uriKey};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6486f03cb070bae69e14572b6b781aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6486f03cb070bae69e14572b6b781aa");
            return;
        }
        this.uriKey = "";
        // Replaces the default directly, so a null argument leaves the key null.
        this.uriKey = uriKey;
    }

    /**
     * Parameters follow the DAO's column order, which is how ActorWorksDao.readEntity builds
     * instances from a cursor row.
     */
    public ActorWorks(String uriKey, long actorId, byte[] data, long lastModified, int total, boolean hasMore) {
        Object[] objArr = new Object[]{uriKey, new Long(actorId), data, new Long(lastModified), Integer.valueOf(total), Byte.valueOf(hasMore ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5655e06bf5cb6d760b5d2edf3f3cc89a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5655e06bf5cb6d760b5d2edf3f3cc89a");
            return;
        }
        this.uriKey = "";
        this.uriKey = uriKey;
        this.actorId = actorId;
        this.data = data;
        this.lastModified = lastModified;
        this.total = total;
        this.hasMore = hasMore;
    }

    public String getUriKey() {
        return this.uriKey;
    }

    public void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public long getActorId() {
        return this.actorId;
    }

    public void setActorId(long actorId) {
        Object[] objArr = new Object[]{new Long(actorId)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d9a3fa4ccba902444ef703aa8adf0b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d9a3fa4ccba902444ef703aa8adf0b7");
            return;
        }
        this.actorId = actorId;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] objArr = new Object[]{new Long(lastModified)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39df50ed78aca8af4b26fcf0aaf257ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39df50ed78aca8af4b26fcf0aaf257ea");
            return;
        }
        this.lastModified = lastModified;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * ActorWorksDao reads the flag through this getter when binding HAS_MORE.
     */
    public boolean getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
