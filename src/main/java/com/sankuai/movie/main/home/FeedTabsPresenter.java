/*
 * Fetches the list of feed tabs for the home feed. createObservable returns the repository's
 * getFeedTabs2 stream unchanged, so its items, errors and threading reach subscribers as they are.
 * The repository is built in the constructor from the application instance.
 */
package com.sankuai.movie.main.home;

import com.drarevel.rest.model.community.FeedTab;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.List;

import rx.Observable;

public final class FeedTabsPresenter extends UseCase<Void, List<FeedTab>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor's non-redirected branch, so it is null when that call is
     * redirected.
     */
    public MovieSnsRepository feedRepository;

    public FeedTabsPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15472221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15472221);
        } else {
            this.feedRepository = new MovieSnsRepository(MovieApplication.getInstance());
        }
    }

    @Override // com.drarevel.android.domain.base.usecase.UseCase
    public final Observable<? extends List<FeedTab>> createObservable(PageParams<Void> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 596062)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 596062);
        }
        // No caching, retry or error mapping is added here; all subscription behaviour comes from
        // the repository's observable.
        return this.feedRepository.getFeedTabs2();
    }
}
