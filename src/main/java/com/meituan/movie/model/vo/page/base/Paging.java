/*
 * Carries a page window as public fields for JSON binding; the full constructor takes hasMore
 * first, then limit, offset and total, in that order.
 */
package com.meituan.movie.model.vo.page.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

@JsonBean
public class Paging {

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean hasMore;
    public int limit;
    public int offset;
    public int total;

    public Paging(boolean hasMore, int limit, int offset, int total) {
        this.hasMore = hasMore;
        this.offset = offset;
        this.limit = limit;
        this.total = total;
    }

    public Paging() {
    }
}
