package com.sankuai.movie.movie.search.adapter;

/**
 * A row binder whose look depends on whether its row opens or closes its section.
 */
public interface ItemViewBinder {
    void setEdgeFlags(boolean isFirst, boolean isLast);
}
