package com.sankuai.movie.base;

import com.sankuai.model.Request;
import com.sankuai.model.pager.PageRequest;
import com.sankuai.model.pager.Pageable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks a page request from the first item on, limit items a page. Each next() asks for the page
 * at start and hands back everything loaded so far: list pages and Pageable pages are joined to
 * the earlier ones, any other result replaces them.
 */
public class PageCursor<D> {
    private final PageRequest<D> request;
    private final Request.Origin origin;
    private final int limit;
    private int start;
    private int loadedCount;
    private int pagedSize;
    private boolean hasNext = true;
    private boolean needRefresh;
    private D data;

    public PageCursor(PageRequest<D> request, Request.Origin origin, int limit) {
        this.request = request;
        this.origin = origin;
        this.limit = limit;
    }

    /**
     * Loads the page at start. start moves on by limit only when the page arrived, so a failed page
     * is asked for again by the next call.
     */
    public synchronized D next() throws IOException {
        this.request.setStart(this.start);
        this.request.setLimit(this.limit);
        D page = this.request.execute(this.start == 0 ? this.origin : Request.Origin.NET);
        int size = sizeOf(page);
        this.pagedSize = size;
        this.start += this.limit;
        this.loadedCount += size;
        int total = this.request.getTotal();
        // A page without a countable size ends the walk unless the request reports a larger total.
        this.hasNext = total > 0 ? this.start < total : size >= this.limit;
        this.data = join(this.data, page);
        return this.data;
    }

    @SuppressWarnings("unchecked")
    private D join(D loaded, D page) {
        if (loaded == null || page == null) {
            return page == null ? loaded : page;
        }
        if (loaded instanceof List && page instanceof List) {
            List joined = new ArrayList((List) loaded);
            joined.addAll((List) page);
            return (D) joined;
        }
        if (loaded instanceof Pageable && page instanceof Pageable) {
            return (D) ((Pageable) loaded).append((Pageable) page);
        }
        return page;
    }

    private static int sizeOf(Object page) {
        if (page instanceof List) {
            return ((List) page).size();
        }
        if (page instanceof Pageable) {
            return ((Pageable) page).size();
        }
        return 0;
    }

    public synchronized int getStart() {
        return this.start;
    }

    public int getLimit() {
        return this.limit;
    }

    public synchronized int getLoadedCount() {
        return this.loadedCount;
    }

    /**
     * The number of items in the last page loaded.
     */
    public synchronized int getPagedSize() {
        return this.pagedSize;
    }

    public synchronized boolean hasNext() {
        return this.hasNext;
    }

    public boolean isNeedRefresh() {
        return this.needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
