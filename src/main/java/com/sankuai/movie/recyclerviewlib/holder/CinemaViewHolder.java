package com.sankuai.movie.recyclerviewlib.holder;

import android.view.View;

import com.drarevel.android.common.view.ViewHelperImpl;

/**
 * The views of one cinema row, looked up by id under the row's root.
 */
public class CinemaViewHolder extends ViewHelperImpl {

    public CinemaViewHolder(View view) {
        super(view);
    }
}
