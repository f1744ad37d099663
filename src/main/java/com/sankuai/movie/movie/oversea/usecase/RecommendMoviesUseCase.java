/*
 * Loads the overseas recommendation model for one area through an OverseaMovieClient and exposes
 * it as a plain UseCase rather than a paged one. When it emits, the client's doOnNext step stores
 * the recommended movies' wish data locally.
 */
package com.sankuai.movie.movie.oversea.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.service.net.NetCacheTime;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaRecommendModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.movie.oversea.OverseaAreaHolder;
import com.sankuai.movie.movie.oversea.service.OverseaMovieClient;

import rx.Observable;

public final class RecommendMoviesUseCase extends UseCase<OverseaAreaHolder, OverseaRecommendModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor with MovieApplication.getInstance() as its context and reused for
     * every request.
     */
    public OverseaMovieClient client;

    public RecommendMoviesUseCase() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8938438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8938438);
            return;
        }
        this.client = new OverseaMovieClient(MovieApplication.getInstance());
    }

    @Override // com.drarevel.android.domain.base.usecase.UseCase
    public final Observable<? extends OverseaRecommendModel> createObservable(PageParams<OverseaAreaHolder> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9863855)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9863855);
        }
        // Only extra.name is read from the page params, so any cursor offset or limit is ignored
        // and the whole recommendation result comes back in one response.
        return this.client.recommendMovies(pageParams.extra.name, "force_network", NetCacheTime.ZERO);
    }
}
