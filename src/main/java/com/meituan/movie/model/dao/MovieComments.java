/*
 * Holds a string key, a byte array and a long timestamp with getters and setters. Each of the
 * three constructors, and setLastModified, first offers its arguments to PatchProxy along with the
 * class-wide static changeQuickRedirect. If PatchProxy accepts, the method returns without
 * touching any field. setKey, setData and every getter act on the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieComments {
    /**
     * A single static value shared by all instances and passed to each PatchProxy check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The array is stored and returned by reference, so it is shared with whoever set it.
     */
    public byte[] data;
    public String key;
    public long lastModified;

    public MovieComments() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f1eb71a88b7d2d704398f72bd885f660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f1eb71a88b7d2d704398f72bd885f660");
            return;
        }
        // The "" default applies only when the check above declines the call.
        this.key = "";
    }

    public MovieComments(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cd0fc5059f3a7c01fe6dcda6685e3877", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cd0fc5059f3a7c01fe6dcda6685e3877");
            return;
        }
        // Replaced on the next line, so a null key argument leaves key null.
        this.key = "";
        this.key = key;
    }

    public MovieComments(String key, byte[] data, long lastModified) {
        // The timestamp is boxed into a Long so the Object array can hold it.
        Object[] args = {key, data, new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "89386f2b4d94f6a137414fa4424b734c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "89386f2b4d94f6a137414fa4424b734c");
            return;
        }
        this.key = "";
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
     * The only setter here that goes through PatchProxy before it assigns.
     */
    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "06debda601a7457d28c284b878c33c9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "06debda601a7457d28c284b878c33c9d");
            return;
        }
        this.lastModified = lastModified;
    }
}
