/*
 * Supplies one page of overseas hot movies for PageUseCase by asking an OverseaMovieClient for the
 * area in the page params, at the cursor's offset and limit. Each emitted page also refreshes
 * locally stored wish flags and counts.
 */
package com.sankuai.movie.movie.oversea.usecase;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.service.net.NetCacheTime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.movie.oversea.OverseaAreaHolder;
import com.sankuai.movie.movie.oversea.service.OverseaMovieClient;

import rx.Observable;

public final class HotMoviesUseCase extends PageUseCase<OverseaAreaHolder, Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor with MovieApplication.getInstance() as its context and reused for
     * every page request.
     */
    public OverseaMovieClient client;

    public HotMoviesUseCase() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11628014)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11628014);
            return;
        }
        this.client = new OverseaMovieClient(MovieApplication.getInstance());
    }

    @Override // com.drarevel.android.domain.base.usecase.PageUseCase
    public final Observable<? extends PageBase<Movie>> createObservable(PageParams<OverseaAreaHolder> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8815469)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8815469);
        }
        // The area comes from extra.name, and offset and limit come from the cursor.
        // "force_network" and NetCacheTime.ZERO are passed as the two strings given to
        // createService, and returning the result as PageBase<Movie> requires OverseaHotModel to
        // be its subtype.
        return this.client.hotMovies(pageParams.extra.name, pageParams.cursor.getOffset(), pageParams.cursor.getLimit(), "force_network", NetCacheTime.ZERO);
    }
}
