/*
 * Error callback for one related-movie card request. It keeps the block and the movie being
 * loaded, then forwards both with the Throwable to the block's failure handler, which still shows
 * the movie cell.
 */
package com.sankuai.movie.community.ugchybrid;

import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;

import rx.functions.Action1;

public final class RelativeMovieErrorAction implements Action1 {
    public final UgcDetailRelativeBlock block;
    public final SNSRelativeMovie movie;

    public RelativeMovieErrorAction(UgcDetailRelativeBlock ugcDetailRelativeBlock, SNSRelativeMovie sNSRelativeMovie) {
        this.block = ugcDetailRelativeBlock;
        this.movie = sNSRelativeMovie;
    }

    @Override
    public final void call(Object obj) {
        UgcDetailRelativeBlock.onMovieLoadFailed(this.block, this.movie, (Throwable) obj);
    }
}
