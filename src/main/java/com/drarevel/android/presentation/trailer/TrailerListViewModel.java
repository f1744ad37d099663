package com.drarevel.android.presentation.trailer;

import android.content.Context;

import com.drarevel.android.data.trailer.TrailerDataService;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.trailer.models.TrailerBean;
import com.drarevel.android.domain.trailer.params.TrailerListParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;

/**
 * Loads the trailers of one movie, starting from the trailer the page was opened with.
 */
public class TrailerListViewModel extends SimpleViewModel<TrailerListParams, PageBase<TrailerBean>> {
    public static final int PAGE_LIMIT = 100;

    public TrailerListViewModel(final Context context) {
        super(new UseCase<TrailerListParams, PageBase<TrailerBean>>(SchedulerProvider.INSTANCE) {
            @Override
            public Observable<? extends PageBase<TrailerBean>> createObservable(PageParams<TrailerListParams> params) {
                INetService netService = ServiceLoaderFacade.load(context, INetService.class);
                return netService.create(TrailerDataService.class, params.schedulers.getKey(), NetCacheTime.ZERO)
                        .getMovieTrailers(params.extra.movieId, params.extra.videoId, params.extra.subjectType, 0, PAGE_LIMIT);
            }
        });
    }
}
