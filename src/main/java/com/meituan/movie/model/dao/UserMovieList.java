/*
 * Holds a byte-array payload under a string key with a last-modified timestamp and a hasMore flag.
 * The no-argument constructor sets the key to an empty string, and the four-argument one sets
 * every field. Getters read fields directly, while each setter first lets PatchProxy take the call
 * when changeQuickRedirect is set and reports support, and then skips the assignment.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserMovieList {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean hasMore;
    /**
     * Kept by reference; the constructor and setData store the caller's array as given.
     */
    private byte[] data;
    private String key;
    private long lastModified;

    public UserMovieList() {
        this.key = "";
    }

    /**
     * Unlike the no-argument constructor, this stores a null key if given one.
     */
    public UserMovieList(String key) {
        this.key = key;
    }

    /**
     * The arguments come in the order key, data, lastModified, hasMore, not the field declaration
     * order.
     */
    public UserMovieList(String key, byte[] data, long lastModified, boolean hasMore) {
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
        this.hasMore = hasMore;
    }

    public byte[] getData() {
        return this.data;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public String getKey() {
        return this.key;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setData(byte[] data) {
        // If the hook takes the call, data keeps its previous value.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return;
        }
        this.data = data;
    }

    public void setHasMore(boolean hasMore) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Boolean.valueOf(hasMore)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{Boolean.valueOf(hasMore)}, this, changeQuickRedirect, false);
            return;
        }
        this.hasMore = hasMore;
    }

    public void setKey(String key) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{key}, this, changeQuickRedirect, false);
            return;
        }
        this.key = key;
    }

    public void setLastModified(long lastModified) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Long.valueOf(lastModified)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{Long.valueOf(lastModified)}, this, changeQuickRedirect, false);
            return;
        }
        this.lastModified = lastModified;
    }
}
