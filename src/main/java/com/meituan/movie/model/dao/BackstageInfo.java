/*
 * Holds an id, an opaque byte array and a lastModified long, with constructors for empty, id-only
 * and fully filled instances. Each setter consults the patch redirect first and writes the field
 * only when no redirect claims the call. Getters skip that check and return fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackstageInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    /**
     * Passed through by reference: the constructor, setter and getter all hand on the same array
     * object.
     */
    private byte[] data;
    private long lastModified;

    public BackstageInfo() {
    }

    /**
     * data is left null and lastModified 0 until they are set.
     */
    public BackstageInfo(long id) {
        this.id = id;
    }

    public BackstageInfo(long id, byte[] data, long lastModified) {
        this.id = id;
        this.data = data;
        this.lastModified = lastModified;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id)}, this, changeQuickRedirect, false);
        }
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            this.data = data;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
        }
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        // When the redirect handles this call, the field is left as it was, so its value then
        // depends on what the redirect does.
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false)) {
            this.lastModified = lastModified;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false);
        }
    }
}
