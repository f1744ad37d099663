package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

/**
 * Told which item of a list was tapped, with the tapped view and the item's position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
