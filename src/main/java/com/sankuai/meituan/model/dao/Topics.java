/*
 * Holds one row of the topics table: a string key, a byte-array payload and a last-modified value,
 * each of which may be null. TopicsDao builds objects through the three-argument constructor or
 * refills them through the setters.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Topics {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getData and setData pass this same array without copying it, so a change a caller makes to
     * the array shows in the entity.
     */
    private byte[] data;
    private Long lastModified;
    /**
     * Primary key of the row. It is never assigned by the database, so it must be set before the
     * object is saved.
     */
    private String uriKey;

    public Topics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4d9a0e5db06bbdb18ab247833c4fe69", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4d9a0e5db06bbdb18ab247833c4fe69", new Class[0], Void.TYPE);
        }
    }

    public Topics(String uriKey, byte[] data, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{uriKey, data, lastModified}, this, changeQuickRedirect, false, "1e3bcdb364dbabacefd4016ccca7e506", 4611686018427387904L, new Class[]{String.class, byte[].class, Long.class}, Void.TYPE)) {
            // A dispatched call returns before the assignments below, leaving all three fields
            // null unless the dispatched code sets them.
            PatchProxy.accessDispatch(new Object[]{uriKey, data, lastModified}, this, changeQuickRedirect, false, "1e3bcdb364dbabacefd4016ccca7e506", new Class[]{String.class, byte[].class, Long.class}, Void.TYPE);
            return;
        }
        this.uriKey = uriKey;
        this.data = data;
        this.lastModified = lastModified;
    }

    public final String getUriKey() {
        return this.uriKey;
    }

    public final void setUriKey(String uriKey) {
        this.uriKey = uriKey;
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
