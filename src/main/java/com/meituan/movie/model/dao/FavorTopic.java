/*
 * Holds a byte payload under a string key, along with a total count, a last-modified time and a
 * hasMore flag. The fields are public and each has a getter and setter with no validation. The
 * constructors and setLastModified go through a PatchProxy.isSupport check first and skip their
 * own body when accessDispatch takes the call.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FavorTopic {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public byte[] data;
    public int total;
    public long lastModified;
    public boolean hasMore;

    /**
     * Unless diverted, key is initialised to an empty string, while data stays null and total and
     * lastModified stay 0.
     */
    public FavorTopic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5515655dbb108e91447cc19178a6daf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5515655dbb108e91447cc19178a6daf");
            return;
        }
        this.key = "";
    }

    public FavorTopic(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "da76628e9b6c181a8ea8f85bc9452b7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "da76628e9b6c181a8ea8f85bc9452b7b");
            return;
        }
        this.key = key;
    }

    public FavorTopic(String key, byte[] data, int total, long lastModified, boolean hasMore) {
        // The parameter order is key, data, total, lastModified, hasMore, and the argument array
        // mirrors it, with total boxed as Integer, lastModified as Long and hasMore as byte 1 or
        // 0.
        Object[] objArr = {key, data, Integer.valueOf(total), new Long(lastModified), hasMore ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4a6bb0dac1f392cbbc6b35a255ae7a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4a6bb0dac1f392cbbc6b35a255ae7a2");
            return;
        }
        // total is stored as given and is not compared with the size of data, so the two can
        // disagree.
        this.key = key;
        this.data = data;
        this.total = total;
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

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * setLastModified is the only setter here that is routed through PatchProxy; the others assign
     * their fields straight away.
     */
    public void setLastModified(long lastModified) {
        Object[] objArr = {new Long(lastModified)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0b0c53e6ba4703207b73234d5dd7bd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0b0c53e6ba4703207b73234d5dd7bd9");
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
