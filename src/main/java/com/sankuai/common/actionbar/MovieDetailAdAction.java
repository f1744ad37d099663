/*
 * RxJava callback holding an action bar, an int array and a movie id; each emitted ImageAd is
 * passed with them to MovieDetailActionBar.showAdStatic. The array is stored by reference.
 */
package com.sankuai.common.actionbar;

import com.drarevel.android.adx.bean.ImageAd;

import rx.functions.Action1;

public final class MovieDetailAdAction implements Action1<ImageAd> {
    public final MovieDetailActionBar actionBar;
    public final int[] ids;
    public final long movieId;

    public MovieDetailAdAction(MovieDetailActionBar actionBar, int[] ids, long movieId) {
        this.actionBar = actionBar;
        this.ids = ids;
        this.movieId = movieId;
    }

    @Override
    public final void call(ImageAd imageAd) {
        MovieDetailActionBar.showAdStatic(this.actionBar, this.ids, this.movieId, imageAd);
    }
}
