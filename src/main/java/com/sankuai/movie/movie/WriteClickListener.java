package com.sankuai.movie.movie;

import android.view.View;

/**
 * The write button of the professional score list: opens the movie.
 */
final class WriteClickListener implements View.OnClickListener {
    private final ProScoreListFragment fragment;

    WriteClickListener(ProScoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openMovieDetail(view);
    }
}
