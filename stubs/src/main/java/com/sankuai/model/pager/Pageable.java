// Stand-in for the maker's request SDK (com.sankuai.model): a page of results that can take the next page.
package com.sankuai.model.pager;

public interface Pageable<T> {
    int size();

    Pageable<T> append(Pageable<T> other);
}
