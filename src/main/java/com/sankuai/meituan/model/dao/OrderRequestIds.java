/*
 * Holds one row of the order_request_ids table as a plain mutable bean: a text key, a text ids
 * value, an optional Long and a text filter. OrderRequestIdsDao builds instances through the
 * four-argument constructor or refills existing ones through the setters. It reads the values back
 * through the getters when binding an insert or update.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderRequestIds {
    /**
     * Hook passed to PatchProxy by both constructors. When PatchProxy.isSupport reports a
     * replacement for a constructor, accessDispatch runs that replacement instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Primary key of the row and the value the DAO returns as the entity key, so it must be
     * non-null before an insert.
     */
    private String requestUriKey;
    private String ids;
    /**
     * Nullable: a null here maps to SQL NULL in the LAST_MODIFIED column and back.
     */
    private Long lastModified;
    private String filter;

    public OrderRequestIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8fc0a02aa89f7720406118f900502ef", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8fc0a02aa89f7720406118f900502ef", new Class[0], Void.TYPE);
        }
    }

    public OrderRequestIds(String requestUriKey, String ids, Long lastModified, String filter) {
        // After a dispatched replacement the early return skips the assignments below, so this
        // body sets none of the fields in that case.
        if (PatchProxy.isSupport(new Object[]{requestUriKey, ids, lastModified, filter}, this, changeQuickRedirect, false, "2f5b9f668d2281be255e97354a74accb", 4611686018427387904L, new Class[]{String.class, String.class, Long.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestUriKey, ids, lastModified, filter}, this, changeQuickRedirect, false, "2f5b9f668d2281be255e97354a74accb", new Class[]{String.class, String.class, Long.class, String.class}, Void.TYPE);
            return;
        }
        this.requestUriKey = requestUriKey;
        this.ids = ids;
        this.lastModified = lastModified;
        this.filter = filter;
    }

    public final String getRequestUriKey() {
        return this.requestUriKey;
    }

    public final void setRequestUriKey(String requestUriKey) {
        this.requestUriKey = requestUriKey;
    }

    public final String getIds() {
        return this.ids;
    }

    public final void setIds(String ids) {
        this.ids = ids;
    }

    public final Long getLastModified() {
        return this.lastModified;
    }

    public final void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public final String getFilter() {
        return this.filter;
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }
}
