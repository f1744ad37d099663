/*
 * Abstract paged result that keeps one Paging record. Callers read it, move it forward and adjust
 * it, and subclasses supply the items through getData.
 */
package com.drarevel.rest.responsekey;

import java.util.List;

public abstract class PageBase<T> {
    /**
     * The default has hasMore false and limit 0, so before setPaging is called, hasMore() is false
     * and loadNextPage leaves the offset unchanged; the setters below change this default object
     * itself.
     */
    private Paging PAGING_EMPTY = new Paging(false, 0, 0, 0);
    private Paging paging = PAGING_EMPTY;
    public long timestamp = 0L;

    public void loadNextPage() {
        // Moves forward by one page size, for example offset 20 with limit 10 becomes 30; there is
        // no check against total.
        paging.offset += paging.limit;
    }

    public boolean hasMore() {
        return paging.hasMore;
    }

    public int getPagingOffest() {
        return paging.offset;
    }

    public void setPagingOffest(int offset) {
        if (offset < 0) {
            offset = 0;
        }
        paging.offset = offset;
    }

    public int getPagingLimt() {
        return paging.limit;
    }

    public int getPagingTotal() {
        return paging.total;
    }


    public void setPagingTotal(int total) {
        if (total < 0) {
            total = 0;
        }
        paging.total = total;
    }

    public void setPaging(Paging paging) {
        // A null argument is ignored and the current record is kept; a non-null one is held as
        // given, so the setters here write into the caller's object.
        if (paging != null) {
            this.paging = paging;
        }
    }

    public abstract List<T> getData();
}
