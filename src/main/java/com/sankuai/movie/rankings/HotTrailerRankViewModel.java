/*
 * Pages the hot trailer board and toggles trailer likes. The page use case and the view model
 * share one BehaviorSubject. The use case pushes the board header of each first-page response into
 * it, and getRankInfo hands it out, so a late subscriber still gets the latest header. Likes go
 * through the trailer repository, and each new state is saved to DataSyncManager instead of the
 * list item being changed here.
 */
package com.sankuai.movie.rankings;

import android.content.Context;

import com.drarevel.android.data.sync.DataSyncManager;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.TrailerRepositoryImpl;
import com.drarevel.android.trailer.model.TrailerApproveSyncData;
import com.drarevel.rest.model.ranking.HotBoardIds;
import com.drarevel.rest.model.ranking.HotTrailer;
import com.drarevel.rest.model.ranking.HotTrailerRank;
import com.drarevel.rest.service.MMDBService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Pages of the hot trailer board. The first page also carries the board's title, text, update
 * time and share info, which getRankInfo replays.
 */
public class HotTrailerRankViewModel extends ListViewModel<Void, HotTrailer> {
    private final Context context;
    private final BehaviorSubject<HotTrailerRank> rankInfo;

    public HotTrailerRankViewModel(Context context) {
        // The subject is created here, not in the main constructor, because super() needs the use
        // case built with it before any field can be set.
        this(context, BehaviorSubject.<HotTrailerRank>create());
    }

    private HotTrailerRankViewModel(Context context, BehaviorSubject<HotTrailerRank> rankInfo) {
        super(new RankUseCase(context, rankInfo));
        // The application context is kept so the view model does not hold an activity.
        this.context = context.getApplicationContext();
        this.rankInfo = rankInfo;
    }

    public Observable<HotTrailerRank> getRankInfo() {
        return this.rankInfo.asObservable();
    }

    /**
     * Toggles the like of a trailer and publishes the new state to every screen showing it.
     */
    public void approve(final HotTrailer trailer) {
        // The request is the reverse of the trailer's current like flag. The trailer object itself
        // is left unchanged.
        final boolean approve = !trailer.like;
        TrailerRepositoryImpl repository = TrailerRepositoryImpl.getInstance(this.context);
        PageParams<Long> params = new PageParams<>(Long.valueOf(trailer.id));
        Observable<?> request = approve ? repository.subscribeMovie(params) : repository.unsubscribeMovie(params);
        // The subscription is added to the view model's subscriptions. The request runs on the io
        // scheduler and the result is handled on the main thread.
        this.subscriptions.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {
                // The new count is worked out locally, not read from the response, and is floored
                // at 0. Example: likeCount 5 with a like gives 6, and likeCount 0 with an unlike
                // gives 0, not -1.
                int count = Math.max(0, trailer.likeCount + (approve ? 1 : -1));
                DataSyncManager.getInstance(HotTrailerRankViewModel.this.context).save(new TrailerApproveSyncData(trailer.id, approve, count));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request only reaches errorSubject; nothing is saved.
                HotTrailerRankViewModel.this.errorSubject.onNext(throwable);
            }
        }));
    }

    static final class RankUseCase extends PageUseCase<Void, HotTrailer> {
        private final Context context;
        private final BehaviorSubject<HotTrailerRank> rankInfo;

        RankUseCase(Context context, BehaviorSubject<HotTrailerRank> rankInfo) {
            this.context = context.getApplicationContext();
            this.rankInfo = rankInfo;
        }

        @Override
        public Observable<HotTrailerRank> createObservable(final PageParams<Void> params) {
            // The cache policy comes from the page params.
            String cachePolicy = params.schedulers.getKey();
            INetService netService = ServiceLoaderFacade.load(this.context, INetService.class);
            // A forced network load caches for zero time; any other policy caches for half an
            // hour.
            MMDBService service = netService.create(MMDBService.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
            return service.getFixedBoard(HotBoardIds.HOT_TRAILER, params.cursor.getOffset(), params.cursor.getLimit()).doOnNext(new Action1<HotTrailerRank>() {
                @Override
                public void call(HotTrailerRank rank) {
                    // Only the page at offset 0 publishes the header, so loading later pages never
                    // replaces it, while a refresh of the first page does.
                    if (params.cursor.getOffset() == 0) {
                        RankUseCase.this.rankInfo.onNext(rank);
                    }
                }
            });
        }
    }
}
