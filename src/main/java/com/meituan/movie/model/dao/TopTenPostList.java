/*
 * Holds one record made of a string key, a byte-array payload and a long lastModified value, with
 * getters and setters for each. Each constructor first passes its arguments to
 * PatchProxy.isSupport, and so does setLastModified. Those checks go through the static
 * changeQuickRedirect field, which all instances share. When a check succeeds, the call goes to
 * PatchProxy.accessDispatch and the ordinary body is skipped. The fields are public, so callers
 * can read or write them without the accessors.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopTenPostList {
    /**
     * Static, so this one value governs the patch checks made by every instance and every guarded
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public byte[] data;
    public long lastModified;

    public TopTenPostList() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On a successful check, the method returns before key is assigned, so key keeps the
        // default null unless the replacement sets it.
        if (PatchProxy.isSupport(args, this, redirect, false, "27ecf75f7145d10510a69748ed7bd794", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "27ecf75f7145d10510a69748ed7bd794");
            return;
        }
        // Starts key as the empty string, so a record built with no arguments returns "" from
        // getKey rather than null.
        this.key = "";
    }

    public TopTenPostList(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "10a048179039bd8af3b576672db856de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "10a048179039bd8af3b576672db856de");
            return;
        }
        this.key = "";
        // Overwrites the empty default, so passing null here leaves getKey returning null.
        this.key = key;
    }

    public TopTenPostList(String key, byte[] data, long lastModified) {
        // The long is boxed so it fits the Object[] given to the patch check, and the array keeps
        // the parameter order.
        Object[] args = {key, data, new Long(lastModified)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0ee85b89d8f2b3c8b9e4bd61dd3c9fa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0ee85b89d8f2b3c8b9e4bd61dd3c9fa2");
            return;
        }
        this.key = "";
        this.key = key;
        // Stores the caller's array itself, not a copy, so later changes to that array show
        // through getData.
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

    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This is the only setter in the class that passes through a patch check before writing
        // its field.
        if (PatchProxy.isSupport(args, this, redirect, false, "579032781e2ec12f318cf1dbb3eaf022", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "579032781e2ec12f318cf1dbb3eaf022");
            return;
        }
        this.lastModified = lastModified;
    }
}
