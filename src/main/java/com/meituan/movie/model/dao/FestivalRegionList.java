/*
 * Keeps a byte payload under a string key with its last-modified time, with no paging count or
 * hasMore flag. The fields are public and are mirrored by getters and setters that add no checks.
 * Every constructor with a PatchProxy check, and setLastModified, runs its assignments only when
 * PatchProxy.isSupport returns false.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FestivalRegionList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public byte[] data;
    public long lastModified;

    /**
     * On the normal path, key becomes an empty string and data stays null, so callers should check
     * data before reading its bytes.
     */
    public FestivalRegionList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e43119f42d95ef445171c7824418b973", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e43119f42d95ef445171c7824418b973");
            return;
        }
        this.key = "";
    }

    public FestivalRegionList(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "42231fd59d2c11a67c8471abd8defc16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "42231fd59d2c11a67c8471abd8defc16");
            return;
        }
        this.key = key;
    }

    public FestivalRegionList(String key, byte[] data, long lastModified) {
        // The argument array is written out inline twice, with lastModified boxed as a Long each
        // time, once for isSupport and once for accessDispatch.
        if (PatchProxy.isSupport(new Object[]{key, data, new Long(lastModified)}, this, changeQuickRedirect, false, "76c58a5a4c7598237f6b4a4dd39bf9b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, data, new Long(lastModified)}, this, changeQuickRedirect, false, "76c58a5a4c7598237f6b4a4dd39bf9b4");
            return;
        }
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the stored array reference, so a caller's writes to it change this object's data.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * Unlike setKey and setData, this setter checks PatchProxy before assigning its field.
     */
    public void setLastModified(long lastModified) {
        Object[] objArr = {new Long(lastModified)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5d2b449c3cb0a6c39fe952fe656f241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5d2b449c3cb0a6c39fe952fe656f241");
        } else {
            this.lastModified = lastModified;
        }
    }
}
