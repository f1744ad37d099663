/*
 * Loads one page of a fixed movie board for a paging use case and, as it does so, stores the
 * board's metadata and each movie's wish state. createObservable passes the cursor's offset and
 * limit and the board id from the param to FixBoardServiceImpl. It then maps each response:
 * saveBoardAndWishes writes wish status and non-zero wish counts to LocalWishProvider, and the
 * shared board field is overwritten with the page's id, type, content, created time, share flag
 * and title. The response wrapper itself is returned as the page.
 */
package com.sankuai.movie.movie.moviefixboard.usecase;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.movie.model.datarequest.movie.bean.FixBoardMoviePageWrap;
import com.meituan.movie.model.datarequest.movie.bean.Page;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.movie.moviefixboard.params.FixBoardParam;
import com.sankuai.movie.movie.moviefixboard.service.FixBoardService;
import com.sankuai.movie.movie.moviefixboard.service.FixBoardServiceImpl;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

public final class FixBoardMoviesUseCase extends PageUseCase<FixBoardParam, Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FixBoardService boardService;
    /**
     * Overwritten field by field on every mapped response, so it reflects whichever page was
     * mapped last; before the first response it is an empty FixBoard.
     */
    public FixBoard board;
    public Context context;

    public FixBoardMoviesUseCase(final Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15984710)) {
            PatchProxy.accessDispatch(args, this, redirect, 15984710);
            return;
        }
        this.context = context;
        // The service is built from the MovieApplication instance; the context passed in is kept
        // only for loading LocalWishProvider.
        this.boardService = new FixBoardServiceImpl(MovieApplication.getInstance());
        this.board = new FixBoard();
    }

    @Override
    public final Observable<? extends PageBase<Movie>> createObservable(PageParams<FixBoardParam> pageParams) {
        Object[] args = {pageParams};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 12526224) ? (Observable) PatchProxy.accessDispatch(args, this, redirect, 12526224) : executeWithSchedulers(pageParams);
    }

    private Observable<PageBase<Movie>> executeWithSchedulers(final PageParams<FixBoardParam> pageParams) {
        Object[] args = {pageParams};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // pageParams.extra and cursor must be set, because they are read here when the Observable
        // is built, before any request is made.
        return PatchProxy.isSupport(args, this, redirect, 15068399) ? (Observable) PatchProxy.accessDispatch(args, this, redirect, 15068399) : this.boardService.getFixBoardMovies(pageParams.extra.boardId, pageParams.cursor.getOffset(), pageParams.cursor.getLimit()).map(new Func1<FixBoardMoviePageWrap, PageBase<Movie>>() {
            @Override // rx.functions.Func1
            public final PageBase<Movie> call(FixBoardMoviePageWrap fixBoardMoviePageWrap) {
                // Runs before the board field is updated, so if a wish write throws, the map fails
                // and the board keeps the previous page's values.
                saveBoardAndWishes(fixBoardMoviePageWrap, pageParams);
                // Movies and paging are not copied to the shared board; the returned wrapper
                // carries them.
                getBoard().setId(fixBoardMoviePageWrap.getId());
                getBoard().setBoardtype(fixBoardMoviePageWrap.getBoardtype());
                getBoard().setContent(fixBoardMoviePageWrap.getContent());
                getBoard().setCreated(fixBoardMoviePageWrap.getCreated());
                getBoard().setShareHidden(fixBoardMoviePageWrap.getShareHidden());
                getBoard().setTitle(fixBoardMoviePageWrap.getTitle());
                return fixBoardMoviePageWrap;
            }
        });
    }

    public final void saveBoardAndWishes(FixBoardMoviePageWrap fixBoardMoviePageWrap, PageParams<FixBoardParam> pageParams) {
        Object[] args = {fixBoardMoviePageWrap, pageParams};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10912769)) {
            PatchProxy.accessDispatch(args, this, redirect, 10912769);
            return;
        }
        FixBoard fixBoard = new FixBoard();
        fixBoard.setId(fixBoardMoviePageWrap.getId());
        fixBoard.setBoardtype(fixBoardMoviePageWrap.getBoardtype());
        fixBoard.setContent(fixBoardMoviePageWrap.getContent());
        fixBoard.setCreated(fixBoardMoviePageWrap.getCreated());
        fixBoard.setTitle(fixBoardMoviePageWrap.getTitle());
        fixBoard.setMovies(fixBoardMoviePageWrap.getMovies());
        Page page = new Page();
        page.hasMore = fixBoardMoviePageWrap.hasMore();
        page.total = fixBoardMoviePageWrap.getPagingTotal();
        page.limit = fixBoardMoviePageWrap.getPagingLimt();
        page.offset = fixBoardMoviePageWrap.getPagingOffest();
        fixBoard.setPaging(page);
        fixBoard.setShareHidden(fixBoardMoviePageWrap.getShareHidden());
        HashMap wishStatus = new HashMap();
        HashMap wishCount = new HashMap();
        for (Movie movie : fixBoard.getMovies()) {
            // Every movie gets a status entry: wishst 1 maps to true, and any other value (for
            // example 0 or 2) maps to false.
            wishStatus.put(Long.valueOf(movie.getId()), Boolean.valueOf(movie.getWishst() == 1));
            // Zero counts are left out of the count map, but the movie still gets a status entry;
            // a movie id that appears twice keeps its later values in both maps.
            if (movie.getWishNum() != 0) {
                wishCount.put(Long.valueOf(movie.getId()), Integer.valueOf(movie.getWishNum()));
            }
        }
        // Status is written before count, so if this call throws, the count map is never written.
        ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(wishStatus);
        ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(wishCount);
    }

    public final FixBoard getBoard() {
        return this.board;
    }
}
