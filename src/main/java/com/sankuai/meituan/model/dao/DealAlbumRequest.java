/*
 * Holds one DEAL_ALBUM_REQUEST row as DealAlbumRequestDao stores it: an id that is also the
 * table's row id, and a lastModified value. Both are nullable wrappers, so either can be absent.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealAlbumRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Long id;
    private Long lastModified;

    /**
     * Leaves both fields null. DealAlbumRequestDao.fillRequest can then set them from a row.
     */
    public DealAlbumRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2102c5f88d2dda9c9c8730d6212efe4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2102c5f88d2dda9c9c8730d6212efe4", new Class[0], Void.TYPE);
        }
    }

    /**
     * Stores the arguments as given, nulls included. When the patch redirect handles the call, the
     * fields are not assigned here.
     */
    public DealAlbumRequest(Long id, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{id, lastModified}, this, changeQuickRedirect, false, "dcc16ab6d73e122ec0d1eb88dc5007d6", 4611686018427387904L, new Class[]{Long.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, lastModified}, this, changeQuickRedirect, false, "dcc16ab6d73e122ec0d1eb88dc5007d6", new Class[]{Long.class, Long.class}, Void.TYPE);
            return;
        }
        this.id = id;
        this.lastModified = lastModified;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long l) {
        this.id = l;
    }

    public final Long getLastModified() {
        return this.lastModified;
    }

    public final void setLastModified(Long l) {
        this.lastModified = l;
    }
}
