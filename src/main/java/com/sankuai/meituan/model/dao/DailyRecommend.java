/*
 * Plain holder with the same shape as Categories: a string key, a byte array of data and a
 * nullable Long lastModified. The fields are set through the three-argument constructor or the
 * setters.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DailyRecommend {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getData and setData pass the same array reference in and out, so changing that array later
     * also changes this object.
     */
    private byte[] data;
    private String key;
    private Long lastModified;

    /**
     * Leaves key, data and lastModified null until the setters fill them.
     */
    public DailyRecommend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e13674a8cb4d3bdeeeff6df5d62ddd5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e13674a8cb4d3bdeeeff6df5d62ddd5", new Class[0], Void.TYPE);
            return;
        }
    }

    /**
     * Arguments come in the order key, data, lastModified, the same order as the Categories
     * constructor.
     */
    public DailyRecommend(String key, byte[] data, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{key, data, lastModified}, this, changeQuickRedirect, false, "244253467e44e0e33c6e4463c1c900d8", 4611686018427387904L, new Class[]{String.class, byte[].class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, data, lastModified}, this, changeQuickRedirect, false, "244253467e44e0e33c6e4463c1c900d8", new Class[]{String.class, byte[].class, Long.class}, Void.TYPE);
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
