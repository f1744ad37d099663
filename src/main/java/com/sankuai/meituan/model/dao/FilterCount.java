/*
 * Holds a text key id, a byte array payload and a nullable last-modified number, set either
 * through the three-argument constructor or through the setters. The byte array is kept and
 * returned as the same reference without copying, so later changes to the array passed in, or to
 * the one returned by getData, show up in this object.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilterCount {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String keyId;
    private byte[] data;
    /**
     * A boxed Long, so a missing timestamp can be held as null.
     */
    private Long lastModified;

    public FilterCount() {
        // If PatchProxy reports a replacement for this constructor, the call is also dispatched
        // through accessDispatch.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c3916e6537f1fe8573366fb856ed72a",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "6c3916e6537f1fe8573366fb856ed72a", new Class[0], Void.TYPE);
        }
    }

    public FilterCount(String keyId, byte[] data, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{keyId, data, lastModified}, this, changeQuickRedirect, false,
                "13f956333bb9f07ae22cd18c1002fc2d", 4611686018427387904L,
                new Class[]{String.class, byte[].class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyId, data, lastModified}, this, changeQuickRedirect, false,
                    "13f956333bb9f07ae22cd18c1002fc2d", new Class[]{String.class, byte[].class, Long.class},
                    Void.TYPE);
            // When the patch takes over, this return skips the assignments, so all three fields
            // stay null unless the dispatched code sets them.
            return;
        }
        this.keyId = keyId;
        this.data = data;
        this.lastModified = lastModified;
    }

    public final String getKeyId() {
        return this.keyId;
    }

    public final void setKeyId(String keyId) {
        this.keyId = keyId;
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
