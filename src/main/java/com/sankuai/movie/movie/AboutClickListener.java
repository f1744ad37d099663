package com.sankuai.movie.movie;

import android.view.View;

/**
 * The "what is this" link of the professional score list.
 */
final class AboutClickListener implements View.OnClickListener {
    private final ProScoreListFragment fragment;

    AboutClickListener(ProScoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onAboutClick(view);
    }
}
