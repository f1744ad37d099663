/*
 * Plugs a CombinationUseCase, built on the shared scheduler provider and the online movie service,
 * into SimpleViewModel and inherits its request and data flow unchanged. observeCombination only
 * exposes the inherited data stream under a typed name.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;

import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.domain.repository.onlinemovie.params.DetailParams;
import com.drarevel.android.domain.usecase.onlinemovie.CombinationUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.onlinemovie.OnlineMovieServiceProvider;

import rx.Observable;

/**
 * Loads the online movie's detail for the modules page.
 */
public class OnlineMovieDetailViewModel extends SimpleViewModel<DetailParams, CombinationModel> {

    /**
     * Each view model builds its own use case and service from the given context.
     */
    public OnlineMovieDetailViewModel(Context context) {
        super(new CombinationUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(context)));
    }

    public Observable<CombinationModel> observeCombination() {
        return observeData();
    }
}
