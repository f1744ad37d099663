/*
 * Loads trailer pages through TrailerApi.loadTrailers via the paging use-case base. It overrides
 * execute2 so that every emitted page has its trailers numbered by their position before
 * downstream subscribers see them. Numbering restarts at zero on each page.
 */
package com.drarevel.android.trailer.usecase;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.utils.CollectionUtils2;

import rx.Observable;
import rx.functions.Action1;

public final class TrailerListUseCase extends PageUseCase<TrailerApi.TrailerPageRequest, TrailerBean> {

    public TrailerApi repository;

    public TrailerListUseCase(SchedulerProvider schedulerProvider, TrailerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends PageBase<TrailerBean>> createObservable(PageParams<TrailerApi.TrailerPageRequest> params) {
        return repository.loadTrailers(params);
    }

    @Override
    public final Observable<? extends PageBase<TrailerBean>> execute2(PageParams<TrailerApi.TrailerPageRequest> pageParams) {
        // doOnNext mutates the beans before they are passed on, so observers already see
        // _dataIndex set.
        return super.execute2(pageParams)
                .doOnNext(assignDataIndex());
    }

    // Numbers each trailer of a page by its position in that page.
    private static Action1<PageBase<TrailerBean>> assignDataIndex() {
        return page -> {
            // A null page, or a page whose data is null or empty, is emitted unchanged.
            if (page == null || CollectionUtils2.isEmpty(page.getData())) return;
            // A page of three trailers gets indexes 0, 1 and 2, and the next page starts again at
            // 0, so the values are not unique across pages.
            int index = 0;
            for (TrailerBean trailer : page.getData())
                trailer._dataIndex = index++;
        };
    }

}
