/*
 * Holds a byte-array payload under a string key with a last-modified timestamp and no paging flag.
 * Getters read fields directly. Each setter first lets PatchProxy take the call when
 * changeQuickRedirect is set and reports support, and then skips the assignment.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubjectTopicList {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty string unless a constructor or setKey replaces it, null included.
     */
    private String key = "";
    /**
     * Kept by reference: the array passed in is the one getData returns.
     */
    private byte[] data;
    private long lastModified;

    public SubjectTopicList() {
    }

    public SubjectTopicList(String key) {
        this.key = key;
    }

    public SubjectTopicList(String key, byte[] data, long lastModified) {
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
    }

    public byte[] getData() {
        return this.data;
    }

    public String getKey() {
        return this.key;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setData(byte[] data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return;
        }
        this.data = data;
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
