package com.drarevel.android.business.viewinject;

/**
 * A view that renders one data item handed to it through setData.
 */
public interface DataBindable<D> {
    void setData(D data);
}
