/*
 * Single-method callback through which a caller hands one value of type T to an implementer.
 */
package com.meituan.android.movie.tradebase.common.view;

public interface DataSetter<T> {

    void setData(T t);
}
