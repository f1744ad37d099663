/*
 * Sends a one-off request for an id pair: it wraps the pair in page params and runs
 * ShareTrailerUseCase on an API taken from the context. Each emitted value is discarded.
 */
package com.drarevel.android.trailer;

import android.content.Context;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.trailer.usecase.ShareTrailerUseCase;

import rx.functions.Actions;

public final class TrailerActions {

    public static void execute(Context context, TrailerApi.IdPair idPair) {
        // With no context there is nothing to build the API from, so no request is made.
        if (context == null)
            return;
        PageParams<TrailerApi.IdPair> params = new PageParams<>(idPair);
        new ShareTrailerUseCase(
                SchedulerProvider.INSTANCE,
                TrailerApiProvider.provideApi(context))
                .execute2(params)
                .subscribe(RxObservers.ofNext(Actions.empty()));
    }
}
