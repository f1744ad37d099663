/*
 * Bundles what one paged request needs: a cache policy, caller-specific extra parameters and the
 * PageCursor that tracks position. PageState writes the next offset and timestamp into the cursor
 * held here, so the same PageParams object carries the position from one page request to the next.
 */
package com.drarevel.android.domain.base.paging;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A class define request parameters, it's composed of {@code Params} and {@code PageCursor},
 * and contains also a cache policy
 */
public final class PageParams<ExtP> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CachePolicy2 schedulers;
    public ExtP extra;
    public PageCursor cursor;

    /**
     * Defaults to the PreferCache policy and a new cursor at offset 0 with a page size of 10.
     */
    public PageParams(ExtP extra) {
        this(CachePolicy2.PreferCache, extra, new PageCursor());
        Object[] args = {extra};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1405920)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1405920);
        }
    }

    public PageParams(CachePolicy2 schedulers, ExtP extra, PageCursor cursor) {
        Object[] args = {schedulers, extra, cursor};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 661815)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 661815);
            return;
        }
        this.schedulers = schedulers;
        this.extra = extra;
        this.cursor = cursor;
    }

    /**
     * Stores the cache policy in the schedulers field and returns this, so setters can be chained.
     */
    public final PageParams setSchedulers(CachePolicy2 schedulers) {
        this.schedulers = schedulers;
        return this;
    }

    public final PageParams setCursor(PageCursor cursor) {
        this.cursor = cursor;
        return this;
    }
}
