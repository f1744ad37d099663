// Stand-in for the maker's request SDK (com.sankuai.model): a request for one page of a list.
package com.sankuai.model.pager;

import com.sankuai.model.Request;

public interface PageRequest<T> extends Request<T> {
    void setStart(int start);

    void setLimit(int limit);

    int getTotal();
}
