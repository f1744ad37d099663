package com.sankuai.movie.base.list.wrapper;

import java.util.List;

/**
 * The list's data as the list fragment sees it, whichever adapter holds it.
 */
public interface DataWrapper<D> {
    Object getAdapter();

    /** Number of data rows, headers and footers not counted. */
    int getCount();

    /** Replaces the rows. */
    void setData(List<D> data);

    /** Adds rows after the present ones. */
    void appendData(List<D> data);
}
