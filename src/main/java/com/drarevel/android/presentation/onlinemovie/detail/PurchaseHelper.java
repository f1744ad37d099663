package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;

import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.domain.repository.onlinemovie.params.DetailParams;
import com.drarevel.android.domain.usecase.onlinemovie.CombinationUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.onlinemovie.OnlineMovieServiceProvider;

import rx.Observable;

/**
 * Buying an online movie. No payment service is built here, so a purchase stays unpaid: the movie's
 * detail is fetched again and comes back as it was, not available.
 */
public final class PurchaseHelper {
    private PurchaseHelper() {
    }

    public static Observable<? extends CombinationModel> buy(Context context, long movieId) {
        DetailParams params = new DetailParams();
        params.movieId = movieId;
        return new CombinationUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(context))
                .execute2(new PageParams<>(CachePolicy2.ForceNetWork, params, new PageCursor()));
    }
}
