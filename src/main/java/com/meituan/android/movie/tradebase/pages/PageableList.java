package com.meituan.android.movie.tradebase.pages;

import java.util.List;

/**
 * A loaded page of items: the items and the offset at which the next page starts.
 */
public interface PageableList<T> {
    List<T> getList();

    int offset();
}
