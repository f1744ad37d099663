/*
 * Holds one record made of a string key, a byte array and a long timestamp, with getters and
 * setters for each. The three constructors and setLastModified first pass their arguments to
 * PatchProxy with the static changeQuickRedirect. If PatchProxy.isSupport accepts the call,
 * accessDispatch handles it and the method returns without running its own body. The other
 * accessors read and write the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FixboardContent {
    /**
     * Static, so one value is shared by every instance; each PatchProxy check in this class
     * receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String uriKey;
    /**
     * Stored by reference: the constructor, setter and getter all pass the same array along, so a
     * caller that edits it later changes this record too.
     */
    public byte[] data;
    public long lastModified;

    public FixboardContent() {
        Object[] args = new Object[0];
        // When this check succeeds, the early return skips the empty-string default below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c29860d7991c306393287417f51dab63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c29860d7991c306393287417f51dab63");
            return;
        }
        this.uriKey = "";
    }

    public FixboardContent(String uriKey) {
        Object[] args = {uriKey};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1334142ed40589b31284f01bfd6b9a66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1334142ed40589b31284f01bfd6b9a66");
            return;
        }
        // The empty default is replaced at once, so passing null here leaves uriKey null.
        this.uriKey = "";
        this.uriKey = uriKey;
    }

    public FixboardContent(String uriKey, byte[] data, long lastModified) {
        // The primitive is boxed into a Long so it fits in the Object array that PatchProxy takes.
        Object[] args = {uriKey, data, new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "06761b7a4c61f25a63c8578576b29e7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "06761b7a4c61f25a63c8578576b29e7c");
            return;
        }
        this.uriKey = "";
        this.uriKey = uriKey;
        this.data = data;
        this.lastModified = lastModified;
    }

    public String getUriKey() {
        return this.uriKey;
    }

    public void setUriKey(String uriKey) {
        this.uriKey = uriKey;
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

    /**
     * Unlike setUriKey and setData, this setter goes through the PatchProxy check before it stores
     * the value.
     */
    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d05b935f9d2e7acd38983236f1027e62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d05b935f9d2e7acd38983236f1027e62");
            return;
        }
        this.lastModified = lastModified;
    }
}
