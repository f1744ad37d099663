/*
 * Holds one row of the deal_request table: a text key, a deal id string, an extra text field and a
 * last-modified number, each of which may be null. DealRequestDao builds instances through the
 * four-argument constructor when reading a cursor and reads them back through the getters when
 * binding a statement. The setters let the DAO refill an existing instance in place.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 请求的主键
     */
    private String uriKey;

    private String dealIds;

    private String extras;

    /**
     * 最后更新
     */
    private Long lastModified;

    public DealRequest() {
        // If PatchProxy reports a replacement for this constructor, the call is also passed to
        // accessDispatch.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b412d6a64eacbf9bdf6c1285f45e9c6",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "5b412d6a64eacbf9bdf6c1285f45e9c6", new Class[0], Void.TYPE);
        }
    }

    public DealRequest(String uriKey, String dealIds, String extras, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{uriKey, dealIds, extras, lastModified}, this, changeQuickRedirect, false,
                "63a138d16923f06653239c90d4f172fb", 4611686018427387904L,
                new Class[]{String.class, String.class, String.class, Long.class}, Void.TYPE)) {
            // When the patch takes over, the return skips the assignments below, so the fields
            // stay null unless the dispatched code sets them.
            PatchProxy.accessDispatch(new Object[]{uriKey, dealIds, extras, lastModified}, this, changeQuickRedirect,
                    false, "63a138d16923f06653239c90d4f172fb",
                    new Class[]{String.class, String.class, String.class, Long.class}, Void.TYPE);
            return;
        }
        this.uriKey = uriKey;
        this.dealIds = dealIds;
        this.extras = extras;
        this.lastModified = lastModified;
    }

    public final String getUriKey() {
        return this.uriKey;
    }

    public final void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public final String getDealIds() {
        return this.dealIds;
    }

    public final void setDealIds(String dealIds) {
        this.dealIds = dealIds;
    }

    public final String getExtras() {
        return this.extras;
    }

    public final void setExtras(String extras) {
        this.extras = extras;
    }

    public final Long getLastModified() {
        return this.lastModified;
    }

    public final void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }
}
