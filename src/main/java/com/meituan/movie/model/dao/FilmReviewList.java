/*
 * Holds a byte payload under a string key, along with a total count, a hasmore flag and two
 * separate long values, timestamp and lastModified. The fields are public and have getters and
 * setters with no checks. The constructors, setTimestamp and setLastModified first call
 * PatchProxy.isSupport. When it returns true, accessDispatch handles the call and the field writes
 * after it do not run.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilmReviewList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public int total;
    public boolean hasmore;
    public long timestamp;
    public byte[] data;
    public long lastModified;

    /**
     * Unless the call is diverted, key becomes an empty string, data stays null, and total,
     * timestamp and lastModified stay 0.
     */
    public FilmReviewList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5bf695ee730f321a42491c6ae0ef90ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5bf695ee730f321a42491c6ae0ef90ee");
            return;
        }
        this.key = "";
    }

    public FilmReviewList(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "7093d4c94dbd9dcc19d918782362fbf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "7093d4c94dbd9dcc19d918782362fbf2");
            return;
        }
        this.key = key;
    }

    /**
     * The parameter order is key, total, hasmore, timestamp, data, lastModified; because timestamp
     * and lastModified are both long, swapping them at a call site still compiles but stores each
     * value in the wrong field.
     */
    public FilmReviewList(String key, int total, boolean hasmore, long timestamp, byte[] data, long lastModified) {
        // Boxes total as Integer, hasmore as byte 1 or 0, and both longs as Long, in the same
        // order as the parameters.
        Object[] objArr = {key, Integer.valueOf(total), hasmore ? (byte) 1 : (byte) 0, new Long(timestamp), data, new Long(lastModified)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fe4095ece24bc7a901eb95e37e20e6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fe4095ece24bc7a901eb95e37e20e6c");
            return;
        }
        this.key = key;
        this.total = total;
        this.hasmore = hasmore;
        this.timestamp = timestamp;
        this.data = data;
        this.lastModified = lastModified;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * This accessor pair keeps the field's spelling hasmore, so it is getHasmore here, not
     * getHasMore as in the sibling classes.
     */
    public boolean getHasmore() {
        return this.hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Both long setters, this one and setLastModified, go through PatchProxy; setKey, setTotal,
     * setHasmore and setData assign their fields directly.
     */
    public void setTimestamp(long timestamp) {
        Object[] objArr = {new Long(timestamp)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e5bcea3505173d273cdde1db0f4672e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e5bcea3505173d273cdde1db0f4672e");
        } else {
            this.timestamp = timestamp;
        }
    }

    public byte[] getData() {
        return this.data;
    }

    /**
     * Stores the caller's array reference without copying it, so later edits by the caller show up
     * here.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] objArr = {new Long(lastModified)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67f0b6a3fe3de3e52cba8b24fda9448e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67f0b6a3fe3de3e52cba8b24fda9448e");
        } else {
            this.lastModified = lastModified;
        }
    }
}
