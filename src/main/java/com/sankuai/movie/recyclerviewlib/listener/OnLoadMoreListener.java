package com.sankuai.movie.recyclerviewlib.listener;

/**
 * Asked for the next page once a paged list has been scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
