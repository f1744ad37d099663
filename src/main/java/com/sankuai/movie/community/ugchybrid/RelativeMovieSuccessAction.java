/*
 * Success callback for one related-movie card request. It pairs the emitted MovieModel with the
 * movie that was requested, so the block can copy the server's show-state button onto that movie
 * and reveal it.
 */
package com.sankuai.movie.community.ugchybrid;

import com.drarevel.rest.model.pgc.MovieModel;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;

import rx.functions.Action1;

public final class RelativeMovieSuccessAction implements Action1 {
    public final UgcDetailRelativeBlock block;
    public final SNSRelativeMovie movie;

    public RelativeMovieSuccessAction(UgcDetailRelativeBlock ugcDetailRelativeBlock, SNSRelativeMovie sNSRelativeMovie) {
        this.block = ugcDetailRelativeBlock;
        this.movie = sNSRelativeMovie;
    }

    @Override
    public final void call(Object obj) {
        UgcDetailRelativeBlock.onMovieLoaded(this.block, this.movie, (MovieModel) obj);
    }
}
