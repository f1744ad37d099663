/*
 * Connects the introduction view's toggle callback to the header block. Each toggle calls
 * toggleIntroduction with the layout transition and movie captured at construction, followed by
 * the toggled view and its new expanded flag.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.animation.LayoutTransition;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.sankuai.common.views.MovieDetailIntroductionView;

public final class HeaderIntroductionExpandListener implements MovieDetailIntroductionView.OnToggleListener {
    public final AbstractHeaderBlock headerBlock;
    public final Movie movie;
    public final LayoutTransition transition;

    /**
     * The constructor takes the transition before the movie. toggleIntroduction takes them in the
     * same order, so the fixed pair is reused unchanged for every toggle.
     */
    public HeaderIntroductionExpandListener(AbstractHeaderBlock abstractHeaderBlock, LayoutTransition layoutTransition, Movie movie) {
        this.headerBlock = abstractHeaderBlock;
        this.transition = layoutTransition;
        this.movie = movie;
    }

    @Override // com.sankuai.common.views.MovieDetailIntroductionView.OnToggleListener
    public final void onToggle(View view, boolean expanded) {
        this.headerBlock.toggleIntroduction(this.transition, this.movie, view, expanded);
    }
}
