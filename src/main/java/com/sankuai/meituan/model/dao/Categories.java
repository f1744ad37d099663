/*
 * Plain holder for one row of the categories table: a string key, a byte array of data and a
 * nullable Long lastModified. The fields are set either by the three-argument constructor or by
 * the setters.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Categories {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getData and setData pass the same array reference in and out, so changing that array later
     * also changes this object.
     */
    private byte[] data;
    private String key;
    private Long lastModified;

    /**
     * Leaves all three fields null; key must be set before CategoriesDao can insert the object.
     */
    public Categories() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fa7c71745a25e0616f284755ad77ce8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fa7c71745a25e0616f284755ad77ce8", new Class[0], Void.TYPE);
            return;
        }
    }

    /**
     * Arguments follow the table's column order, key, data and lastModified, which is how
     * CategoriesDao.loadEntity passes them.
     */
    public Categories(String key, byte[] data, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{key, data, lastModified}, this, changeQuickRedirect, false, "26f219e64f5b783b4c04e638a00ecf04", 4611686018427387904L, new Class[]{String.class, byte[].class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, data, lastModified}, this, changeQuickRedirect, false, "26f219e64f5b783b4c04e638a00ecf04", new Class[]{String.class, byte[].class, Long.class}, Void.TYPE);
            return;
        }
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final Long getLastModified() {
        return this.lastModified;
    }

    public final void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }
}
