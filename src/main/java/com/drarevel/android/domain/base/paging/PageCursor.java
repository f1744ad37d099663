/*
 * Holds the paging position of a request: the offset of the next item to fetch, the page size, and
 * the timestamp of the last response. PageState.merge moves offset and timestamp forward after
 * each page and reset rewinds them, while limit is set only at construction.
 */
package com.drarevel.android.domain.base.paging;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageCursor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int offset;
    public int limit;
    public long timestamp;

    public PageCursor(){
        // A cursor made without arguments uses a page size of 10.
        this(10);
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8868015)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8868015);
        }
    }

    public PageCursor(int pageLimit) {
        this(0, pageLimit, 0);
        Object[] args = {pageLimit};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7821147)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7821147);
        }
    }

    /**
     * Both public constructors end here; this body sets offset and timestamp to 0 and keeps only
     * the given limit, so a new cursor starts at the first item.
     */
    private PageCursor(int offset, int limit, long timestamp) {
        Object[] args = {0, limit, 0L};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1776206)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1776206);
            return;
        }
        this.offset = 0;
        this.limit = limit;
        this.timestamp = 0;

    }

    public final int getOffset() {
        return offset;
    }

    public final int getLimit() {
        return limit;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * 重置cursor
     */
    public final void reset() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14104503)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14104503);
            return;
        }
        // The limit is kept, so the request after a reset fetches the same page size again from
        // offset 0.
        offset = 0;
        timestamp = 0;
    }
}
