/*
 * One fetched page; its item count decides whether more pages remain.
 */
package com.meituan.android.movie.tradebase.pages;

import java.util.List;

public interface Page2<D> {
    List<D> getItems();
}
