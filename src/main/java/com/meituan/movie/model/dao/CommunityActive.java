/*
 * Holds one cached entry of raw bytes under a string key, with the time it was last modified and a
 * flag saying whether more content follows. The fields are public and are mirrored by getters and
 * setters that do no checking. The constructors and setLastModified consult PatchProxy first and
 * run their own assignments only when isSupport returns false.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommunityActive {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public byte[] data;
    public long lastModified;
    public boolean hasMore;

    /**
     * Unless PatchProxy diverts the call, key becomes an empty string rather than null, data stays
     * null, lastModified stays 0 and hasMore stays false.
     */
    public CommunityActive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46113c06968172c987d320bfad57cf55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46113c06968172c987d320bfad57cf55");
            return;
        }
        this.key = "";
    }

    public CommunityActive(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "fdcdfa1fa215ffb1bbbe3cc6b8b5f214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "fdcdfa1fa215ffb1bbbe3cc6b8b5f214");
            return;
        }
        this.key = key;
    }

    public CommunityActive(String key, byte[] data, long lastModified, boolean hasMore) {
        // For the PatchProxy argument array, hasMore is passed as byte 1 or 0 and lastModified as
        // a boxed Long.
        Object[] objArr = {key, data, new Long(lastModified), hasMore ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34f674762e81ef93899aca5f0bf6436d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34f674762e81ef93899aca5f0bf6436d");
            return;
        }
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
        this.hasMore = hasMore;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public byte[] getData() {
        return this.data;
    }

    /**
     * Keeps the caller's array reference without copying it, and accepts null.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * This is the only setter that consults PatchProxy; setKey, setData and setHasMore assign
     * their fields directly.
     */
    public void setLastModified(long lastModified) {
        Object[] objArr = {new Long(lastModified)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b58e7f685cfc27e2994a8d0046cff4c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b58e7f685cfc27e2994a8d0046cff4c1");
        } else {
            this.lastModified = lastModified;
        }
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
