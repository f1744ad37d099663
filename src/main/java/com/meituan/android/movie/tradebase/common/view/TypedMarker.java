/*
 * Empty generic marker interface carrying only a type parameter T.
 */
package com.meituan.android.movie.tradebase.common.view;

public interface TypedMarker<T> {
}
