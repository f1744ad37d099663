/*
 * Click listener that hands the clicked view to startTrailer on the held MovieDetailFragment, for
 * any view it is set on.
 */
package com.sankuai.movie.movie;

import android.view.View;

public final class MsiViewHost implements View.OnClickListener {
    public final MovieDetailFragment fragment;

    public MsiViewHost(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTrailer(view);
    }
}
