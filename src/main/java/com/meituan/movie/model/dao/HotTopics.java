/*
 * Holds a string key, a byte array and a long timestamp, with getters and setters for each. All
 * three constructors and setLastModified ask PatchProxy, through the shared static
 * changeQuickRedirect, whether to dispatch the call elsewhere. When PatchProxy accepts, the method
 * returns before touching any field. setKey, setData and the getters work on the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotTopics {
    /**
     * One static value for the whole class, handed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The array is kept by reference, not copied, so changes made through any holder of it show
     * through getData.
     */
    public byte[] data;
    public String key;
    public long lastModified;

    public HotTopics() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e4e55a1712f70accd39130eb85d95237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e4e55a1712f70accd39130eb85d95237");
            return;
        }
        // key only becomes "" when the check above declines; otherwise this line is skipped.
        this.key = "";
    }

    public HotTopics(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f3a79a9e6471585a539a1e92ab2468ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f3a79a9e6471585a539a1e92ab2468ca");
            return;
        }
        // Overwritten on the next line, so the result is whatever key was passed, null included.
        this.key = "";
        this.key = key;
    }

    public HotTopics(String key, byte[] data, long lastModified) {
        // The timestamp is boxed into a Long because the argument array holds objects.
        Object[] args = {key, data, new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "042dcd2ee577d967a1cfc891177b0dee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "042dcd2ee577d967a1cfc891177b0dee");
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
     * The only setter in this class that checks PatchProxy first; the others assign straight away.
     */
    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dc9c4919df8d2d344af9552d1fb8a703", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dc9c4919df8d2d344af9552d1fb8a703");
            return;
        }
        this.lastModified = lastModified;
    }
}
