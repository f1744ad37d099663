/*
 * Holds one row of the poi_request table as a mutable bean: a text uriKey, text poiIds and extras,
 * and an optional Long. PoiRequestDao creates instances through the four-argument constructor or
 * refills them through the setters. It reads the values back through the getters when binding
 * statements.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PoiRequest {
    /**
     * Hook passed to PatchProxy by both constructors. If a replacement is reported, accessDispatch
     * runs it in place of the constructor body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String extras;
    private Long lastModified;
    private String poiIds;
    /**
     * Primary key of the row. PoiRequestDao returns it as the entity key, and an insert needs it
     * non-null.
     */
    private String uriKey;

    public PoiRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e61a96e26adccef749dfb65723eb72d4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e61a96e26adccef749dfb65723eb72d4", new Class[0], Void.TYPE);
        }
    }

    /**
     * The argument order follows the table columns URI_KEY, POI_IDS, EXTRAS, LAST_MODIFIED, not
     * the field declaration order above.
     */
    public PoiRequest(String uriKey, String poiIds, String extras, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{uriKey, poiIds, extras, lastModified}, this, changeQuickRedirect, false, "42784666fa61b923d5c744c9b7135c0e", 4611686018427387904L, new Class[]{String.class, String.class, String.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uriKey, poiIds, extras, lastModified}, this, changeQuickRedirect, false, "42784666fa61b923d5c744c9b7135c0e", new Class[]{String.class, String.class, String.class, Long.class}, Void.TYPE);
            return;
        }
        this.uriKey = uriKey;
        this.poiIds = poiIds;
        this.extras = extras;
        this.lastModified = lastModified;
    }

    public final String getUriKey() {
        return this.uriKey;
    }

    public final void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public final String getPoiIds() {
        return this.poiIds;
    }

    public final void setPoiIds(String poiIds) {
        this.poiIds = poiIds;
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
