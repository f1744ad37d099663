/*
 * Exposes the transparent-ad request from the app data repository as a use case. Unlike the
 * home-floor streams, the repository's observable is returned without any error fallback.
 */
package com.sankuai.movie.main.home;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.rest.model.community.TransparentAd;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.AppDataRepository;

import rx.Observable;

public final class TransparentAdUseCase extends UseCase<Void, TransparentAd> {

    /**
     * The repository is built once, when the field is initialized, from the application instance.
     */
    public AppDataRepository adRepository = new AppDataRepository(MovieApplication.getInstance());

    @Override
    public Observable<? extends TransparentAd> createObservable(PageParams<Void> params) {
        return adRepository.getTransparentAd();
    }

}
