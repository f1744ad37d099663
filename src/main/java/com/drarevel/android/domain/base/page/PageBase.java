/*
 * Base for one page of list results. Subclasses supply the items through getData. The hasMore flag
 * and the offset, limit and total counters are read from a Paging value that defaults to
 * PAGING_EMPTY.
 */
package com.drarevel.android.domain.base.page;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class PageBase<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Paging PAGING_EMPTY = new Paging(false, 0, 0, 0);

    public Paging paging;
    public long timestamp;

    public PageBase() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11874580)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11874580);
            return;
        }
        // Every new page points at the same PAGING_EMPTY object. Changing its fields in place
        // would change them for every page still holding it. The getters below assume paging is
        // non-null.
        this.paging = PAGING_EMPTY;
        this.timestamp = 0;
    }

    public abstract List<T> getData();

    public boolean hasMore() {
        return this.paging.hasMore;
    }

    public int getPagingOffest() {
        return this.paging.offset;
    }

    public int getPagingLimt() {
        return this.paging.limit;
    }

    public int getPagingTotal() {
        return this.paging.total;
    }
}
