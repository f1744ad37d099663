package com.sankuai.movie.base.list.wrapper;

import android.view.View;
import android.view.ViewGroup;

/**
 * The list view as the list fragment sees it, whichever kind of view it is.
 */
public interface ListHelper {
    int getHeaderCount();

    ViewGroup getListView();

    void addFooter(View footer);

    void removeFooter(View footer);
}
