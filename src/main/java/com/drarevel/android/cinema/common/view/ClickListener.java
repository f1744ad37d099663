package com.drarevel.android.cinema.common.view;

import android.view.View;

/**
 * Told when a view bound to one item is clicked, with the view and its item.
 */
public interface ClickListener<T> {

    void onClick(View view, T item);
}
