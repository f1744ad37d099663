/*
 * Public-field record of one page's position: whether more items follow, the page size, the start
 * offset and the total count, with an empty constructor and an all-fields one.
 */
package com.drarevel.rest.responsekey;

import com.sankuai.model.JsonBean;

@JsonBean
public class Paging {
    public boolean hasMore;
    public int limit;
    public int offset;
    public int total;

    public Paging(){

    }
    public Paging(boolean hasMore, int limit, int offset, int total) {
        this.hasMore = hasMore;
        this.limit = limit;
        this.offset = offset;
        this.total = total;
    }
}
