/*
 * Holds a string key, a byte array and a long timestamp behind getters and setters. All three
 * constructors and setLastModified first hand their arguments to PatchProxy with the static
 * changeQuickRedirect shared by the class. If PatchProxy accepts the call, accessDispatch handles
 * it and the method returns before assigning anything. setKey, setData and the getters bypass that
 * step and act on the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieMajorComments {
    /**
     * Static, so all instances share it; each PatchProxy check in this class receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed around by reference: getData returns the very array given to the constructor or
     * setData.
     */
    public byte[] data;
    public String key;
    public long lastModified;

    public MovieMajorComments() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b1ba27df305b26ce93eb534d416eaed3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b1ba27df305b26ce93eb534d416eaed3");
            return;
        }
        // key gets "" only when the check declines; when PatchProxy takes the call, this line does
        // not run.
        this.key = "";
    }

    public MovieMajorComments(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4200ec27aaceda2fc00a1c95cb0e7c30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4200ec27aaceda2fc00a1c95cb0e7c30");
            return;
        }
        // The "" default is overwritten next, so the final key is exactly the argument, null
        // included.
        this.key = "";
        this.key = key;
    }

    public MovieMajorComments(String key, byte[] data, long lastModified) {
        // lastModified is boxed into a Long so it fits in the Object array.
        Object[] args = {key, data, new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "75ad67cf178e3d448f56b5ef6248cb6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "75ad67cf178e3d448f56b5ef6248cb6d");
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
     * Unlike setKey and setData, this setter offers the call to PatchProxy before storing.
     */
    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e4e2ffe4f15ef8980936964925cee317", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e4e2ffe4f15ef8980936964925cee317");
            return;
        }
        this.lastModified = lastModified;
    }
}
