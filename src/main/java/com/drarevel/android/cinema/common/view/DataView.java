package com.drarevel.android.cinema.common.view;

/**
 * A view that shows one piece of data given to it.
 */
public interface DataView<T> {

    void setData(T data);
}
