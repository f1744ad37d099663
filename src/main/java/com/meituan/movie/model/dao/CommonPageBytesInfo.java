/*
 * Holds one cached page of raw bytes under a string key, together with its last-modified time, a
 * flag for whether more pages follow, and the paging window start, limit and total. Every field is
 * public and is also exposed through getters and setters that add no checks. The constructors and
 * setLastModified first ask PatchProxy.isSupport whether to divert the call; when it answers true,
 * accessDispatch handles it and the normal body never runs.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonPageBytesInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public byte[] data;
    public long lastModified;
    public boolean hasMore;

    public int start;
    public int limit;
    public int total;

    /**
     * Unless the call is diverted, key starts as an empty string rather than null, data stays
     * null, and the numeric fields stay zero.
     */
    public CommonPageBytesInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "970b98dbb6dedeea0f195c4658a40cc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "970b98dbb6dedeea0f195c4658a40cc3");
            return;
        }
        this.key = "";
    }

    public CommonPageBytesInfo(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "5402177908958e05b5925c5e4436db17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "5402177908958e05b5925c5e4436db17");
            return;
        }
        this.key = key;
    }

    public CommonPageBytesInfo(String key, byte[] data, long lastModified, boolean hasMore, int start, int limit, int total) {
        // The arguments are boxed into one array that feeds both isSupport and accessDispatch: the
        // long becomes a Long, the ints become Integer, and hasMore becomes byte 1 or 0.
        Object[] objArr = {key, data, new Long(lastModified), hasMore ? (byte) 1 : (byte) 0, Integer.valueOf(start), Integer.valueOf(limit), Integer.valueOf(total)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d5d6d95c353e71871e97e0ce2348373", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d5d6d95c353e71871e97e0ce2348373");
            return;
        }
        // Values are stored exactly as given with no range checks, so an inconsistent window such
        // as start 40 with total 10 is kept unchanged.
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
        this.hasMore = hasMore;
        this.start = start;
        this.limit = limit;
        this.total = total;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that edits its bytes also
     * changes this object's data.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] objArr = {new Long(lastModified)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b384ea33575e810e6e373ba3d3cdc6d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b384ea33575e810e6e373ba3d3cdc6d5");
        } else {
            this.lastModified = lastModified;
        }
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
