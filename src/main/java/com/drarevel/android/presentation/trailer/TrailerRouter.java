package com.drarevel.android.presentation.trailer;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

/**
 * Opens the page of the movie that the trailer page shows.
 */
public final class TrailerRouter {

    private TrailerRouter() {
    }

    public static void open(Activity activity) {
        if (!(activity instanceof MYTrailerActivity)) {
            return;
        }
        MediumRouter router = ServiceLoaderFacade.load(activity, MediumRouter.class);
        MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
        params.movieId = MYTrailerActivity.getMovieId((MYTrailerActivity) activity);
        Intent intent = router.movieDetail(params);
        ActivityLauncher.startActivitySafely(activity, intent);
    }
}
