/*
 * Click listener that holds one SNSRelativeMovie and its RelatedMovieCellLayout. On every click it
 * passes both, together with the clicked view, to the static RelatedMovieCellLayout.dispatchClick,
 * so each movie shown needs its own instance.
 */
package com.sankuai.common.views;

import android.view.View;

import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;

public final class MovieClickListener implements View.OnClickListener {
    public final RelatedMovieCellLayout target;
    public final SNSRelativeMovie movie;

    public MovieClickListener(RelatedMovieCellLayout relatedMovieCellLayout, SNSRelativeMovie sNSRelativeMovie) {
        this.target = relatedMovieCellLayout;
        this.movie = sNSRelativeMovie;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RelatedMovieCellLayout.dispatchClick(this.target, this.movie, view);
    }
}
