package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

/**
 * Receives the item that a click on a list view selects.
 */
public interface OnItemSelectListener<T> {
    void onItemSelect(View view, T item);
}
