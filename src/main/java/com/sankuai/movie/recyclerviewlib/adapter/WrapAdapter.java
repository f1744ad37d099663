package com.sankuai.movie.recyclerviewlib.adapter;

import android.view.View;

/**
 * An adapter that lays out the header and footer rows of its list itself; the list hands them to
 * it through HeaderFooterRcview.setWrapAdapter.
 */
public interface WrapAdapter {
    void addHeader(View view);

    void addFooter(View view);
}
