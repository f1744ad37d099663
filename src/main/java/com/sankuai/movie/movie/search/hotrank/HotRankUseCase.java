/*
 * Loads the ranking board entries for the search hot-rank section by delegating to
 * MovieDataRepository.loadBoardEntrances. The Void page parameter is ignored. The repository is
 * built from the context in the constructor, and createObservable depends on that field being set.
 */
package com.sankuai.movie.movie.search.hotrank;

import android.content.Context;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.rest.model.ranking.RankingCards;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.List;

import rx.Observable;

public final class HotRankUseCase extends UseCase<Void, List<RankingCards>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieDataRepository repository;

    public HotRankUseCase(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = HotRankUseCase.changeQuickRedirect;
        // When the patch proxy handles construction, it returns early and the repository is not
        // created here.
        if (PatchProxy.isSupport(args, this, redirect, 14851698)) {
            PatchProxy.accessDispatch(args, this, redirect, 14851698);
            return;
        }
        repository = new MovieDataRepository(context);
    }

    @Override
    public final Observable<? extends List<RankingCards>> createObservable(PageParams<Void> params) {
        Object[] args = {params};
        ChangeQuickRedirect redirect = HotRankUseCase.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8439239)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 8439239);
        }
        // Callers subscribe through execute2, as HotRankViewHolder does on first attach.
        return repository.loadBoardEntrances();
    }
}
