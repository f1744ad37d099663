/*
 * Handles taps in the wish/look status view of a movie header block. Picking an option posts its
 * id for the block's movie through the block's wish tracker. A successful answer copies the
 * option's icon and text into the block, records the movie in shared preferences and resets the
 * status view. Closing the view only dismisses it, and all state touched here belongs to the
 * wrapped MovieHeaderBlock.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.android.common.model.MovieMainWishOrUserIconModel;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.movie.MovieDetailWishLookStatusView;

import rx.functions.Action1;

public final class WishLookStatusListener implements MovieDetailWishLookStatusView.OnWishLookListener {
    public final MovieHeaderBlock headerBlock;

    public WishLookStatusListener(MovieHeaderBlock movieHeaderBlock) {
        this.headerBlock = movieHeaderBlock;
    }

    @Override
    public final void onItemClick(MovieMainWishOrUserIconModel movieMainWishOrUserIconModel) {
        // Errors go to MovieHeaderNoOpAction. Success is routed through the static
        // dispatchWishLookSuccess, which reaches the private onWishLookSuccess.
        RxUtils.subscribe(this.headerBlock.wishTracker.postWishStatus2(this.headerBlock.movie.getId(), movieMainWishOrUserIconModel.id), new Action1() {
            @Override
            public final void call(Object obj) {
                WishLookStatusListener.dispatchWishLookSuccess(WishLookStatusListener.this, movieMainWishOrUserIconModel, (SuccessBean) obj);
            }
        }, MovieHeaderNoOpAction.INSTANCE, this.headerBlock);
    }

    private void onWishLookSuccess(MovieMainWishOrUserIconModel movieMainWishOrUserIconModel, SuccessBean successBean) {
        // Without a wishScoreView, the icon fields stay unchanged and the status view is not
        // dismissed here, but the preference write and state reset below still run.
        if (this.headerBlock.wishScoreView != null) {
            this.headerBlock.wishRefer = movieMainWishOrUserIconModel.iconImg;
            this.headerBlock.wishFrom = movieMainWishOrUserIconModel.iconContent;
            this.headerBlock.wishScoreView.loadWishImage(movieMainWishOrUserIconModel.iconImg, movieMainWishOrUserIconModel.iconContent);
            MovieHeaderBlock.dismissWishLookStatus(this.headerBlock);
        }
        // The key is the fixed prefix followed by the movie id, for example
        // "movie_wish_look_status1234" for movie 1234, so each movie gets its own flag.
        this.headerBlock.wishPrefs.edit().putBoolean("movie_wish_look_status" + this.headerBlock.movie.getId(), true).apply();
        this.headerBlock.wishLookStatusView.setState(false, false);
    }

    @Override
    public final void onClose() {
        MovieHeaderBlock.dismissWishLookStatus(this.headerBlock);
    }

    public static void dispatchWishLookSuccess(WishLookStatusListener listener, MovieMainWishOrUserIconModel movieMainWishOrUserIconModel, SuccessBean successBean) {
        listener.onWishLookSuccess(movieMainWishOrUserIconModel, successBean);
    }
}
