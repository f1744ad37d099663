/*
 * Keeps paging state for a list whose items subclasses supply through getData. The private Paging
 * object starts empty, with hasMore false and limit, offset and total at zero. loadNextPage
 * advances the offset by the limit, and the offset and total setters clamp negative input to zero.
 * Each mutating method first asks PatchProxy whether a redirect is installed on
 * changeQuickRedirect and, if so, dispatches the call there instead of running its own body.
 */
package com.meituan.movie.model.vo.page.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class PageBase<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static Paging PAGING_EMPTY = new Paging(false, 0, 0, 0);
    private Paging paging = new Paging(false, 0, 0, 0);

    public abstract List<T> getData();

    public long timestamp = 0;

    public void loadNextPage() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // Moves to the next window: with a limit of 20 an offset of 40 becomes 60, while the
            // initial limit of 0 leaves the offset where it is.
            this.paging.offset += this.paging.limit;
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    public boolean hasMore() {
        return this.paging.hasMore;
    }

    public int getPagingOffest() {
        return this.paging.offset;
    }

    public void setPagingOffest(int offset) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false)) {
            if (offset < 0) {
                offset = 0;
            }
            this.paging.offset = offset;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false);
        }
    }

    public int getPagingLimt() {
        return this.paging.limit;
    }

    public int getPagingTotal() {
        return this.paging.total;
    }

    public void setPagingTotal(int total) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(total)}, this, changeQuickRedirect, false)) {
            if (total < 0) {
                total = 0;
            }
            this.paging.total = total;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(total)}, this, changeQuickRedirect, false);
        }
    }
}
