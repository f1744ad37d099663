/*
 * Holds one row of the deal_filter table: a text key, a URI string, a raw byte payload and a
 * last-modified number, with plain getters and setters that greenDAO's DealFiltersDao uses to bind
 * and read columns. The full constructor fills all four fields at once, while the empty one leaves
 * them all null.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Entity mapped to table "deal_filter".
 */
public class DealFilters {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String uriKey;
    private String uri;
    /**
     * The array reference is stored and handed out as is, so a caller that changes the returned
     * array also changes the entity's data.
     */
    private byte[] data;
    private Long lastModified;

    public DealFilters() {
        // When PatchProxy reports a replacement for this constructor, the call goes to it and the
        // body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30ee047e1722a6e6a909466e2b2002f3", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30ee047e1722a6e6a909466e2b2002f3", new Class[0], void.class);
            return;
        }
    }

    public DealFilters(String uriKey, String uri, byte[] data, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{uriKey, uri, data, lastModified}, this, changeQuickRedirect, false, "e67d1b62b631d8b71617be0f98d61686", 4611686018427387904L, new Class[]{String.class, String.class, byte[].class, Long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{uriKey, uri, data, lastModified}, this, changeQuickRedirect, false, "e67d1b62b631d8b71617be0f98d61686", new Class[]{String.class, String.class, byte[].class, Long.class}, void.class);
            return;
        }
        // No argument is checked, so any of them may be null, including uriKey, which
        // DealFiltersDao uses as the primary key.
        this.uriKey = uriKey;
        this.uri = uri;
        this.data = data;
        this.lastModified = lastModified;
    }

    public final String getUriKey() {
        return uriKey;
    }

    public final void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public final String getUri() {
        return uri;
    }

    public final void setUri(String uri) {
        this.uri = uri;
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
