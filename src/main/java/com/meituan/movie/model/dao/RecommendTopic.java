/*
 * Holds a byte-array payload under a string key together with a last-modified timestamp and a
 * hasMore flag. The key starts as an empty string unless a constructor supplies one, and the
 * four-argument constructor sets every field. Getters read fields directly. Setters first let
 * PatchProxy take the call when changeQuickRedirect is set and reports support, and then leave the
 * field unchanged.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendTopic {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String key = "";
    /**
     * Kept by reference: neither the constructor nor setData copies it, and getData returns the
     * same array.
     */
    private byte[] data;
    private long lastModified;
    private boolean hasMore;

    public RecommendTopic() {
    }

    public RecommendTopic(String key) {
        this.key = key;
    }

    /**
     * A null key passed here replaces the empty-string default.
     */
    public RecommendTopic(String key, byte[] data, long lastModified, boolean hasMore) {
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
        // Uses if/else where the other setters return early; either way the field is written only
        // when PatchProxy does not take the call.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
        } else {
            this.data = data;
        }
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
