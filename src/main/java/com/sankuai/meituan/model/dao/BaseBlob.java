/*
 * Holds a string key, a raw byte array and a nullable Long lastModified, with getters and setters
 * and a constructor that fills all three unless PatchProxy reports that a patch handles the call.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBlob {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String key;
    /**
     * The setter and getter store and return the array reference itself, so changes a caller makes
     * to the array are visible through this object.
     */
    private byte[] data;
    /**
     * Boxed so that an unknown modification time stays null instead of reading as 0.
     */
    private Long lastModified;

    public BaseBlob() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88d814441d38e03510261a3a1c73003f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88d814441d38e03510261a3a1c73003f", new Class[0], Void.TYPE);
            return;
        }
    }

    public BaseBlob(String key, byte[] data, Long lastModified) {
        // On the patch path the early return skips the assignments, leaving key, data and
        // lastModified null unless the patch sets them.
        if (PatchProxy.isSupport(new Object[]{key, data, lastModified}, this, changeQuickRedirect, false, "a9713cdbb8bd23b4cc1190f8ed6d598f", 4611686018427387904L, new Class[]{String.class, byte[].class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, data, lastModified}, this, changeQuickRedirect, false, "a9713cdbb8bd23b4cc1190f8ed6d598f", new Class[]{String.class, byte[].class, Long.class}, Void.TYPE);
            return;
        }
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final Long getLastModified() {
        return lastModified;
    }

    public final void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }
}
