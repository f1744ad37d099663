/*
 * Loads celebrity pages of one board through FixBoardService. While mapping each page, it copies
 * the board's header fields and that page's celebrities into a single FixBoard. Callers read that
 * shared object through getFixBoard after a page arrives; before that it is an empty FixBoard.
 */
package com.sankuai.movie.movie.moviefixboard.usecase;

import android.content.Context;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.meituan.movie.model.dao.BoardActor;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.movie.model.datarequest.movie.bean.FixBoardCelebritiesPageWrap;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.movie.moviefixboard.params.FixBoardParam;
import com.sankuai.movie.movie.moviefixboard.service.FixBoardService;
import com.sankuai.movie.movie.moviefixboard.service.FixBoardServiceImpl;

import rx.Observable;
import rx.functions.Func1;

/**
 * Pages a fixed board's celebrities. Each loaded page refreshes the shared board header.
 */
public final class FixBoardCertificateUseCase extends PageUseCase<FixBoardParam, BoardActor> {
    public FixBoardService boardService;
    /**
     * One instance for the use case, overwritten by each page.
     */
    public FixBoard board;

    public FixBoardCertificateUseCase(Context context) {
        // Built on the application instance rather than on the given context.
        this.boardService = new FixBoardServiceImpl(MovieApplication.getInstance());
        this.board = new FixBoard();
    }

    @Override
    public final Observable<? extends PageBase<BoardActor>> createObservable(PageParams<FixBoardParam> pageParams) {
        // The board id comes from the params' extra, and the offset and limit from the cursor.
        return this.boardService.getFixBoardCelebrities(pageParams.extra.boardId, pageParams.cursor.getOffset(), pageParams.cursor.getLimit()).map(new Func1<FixBoardCelebritiesPageWrap, PageBase<BoardActor>>() {
            @Override
            public final PageBase<BoardActor> call(FixBoardCelebritiesPageWrap wrap) {
                board.setId(wrap.id);
                board.setBoardtype(wrap.boardtype);
                board.setContent(wrap.content);
                board.setCreated(wrap.created);
                board.setShareHidden(wrap.shareHidden);
                board.setTitle(wrap.title);
                // Celebrities are replaced by this page's list, not appended.
                board.celebrities = wrap.getData();
                // The wrapper itself is the page handed on.
                return wrap;
            }
        });
    }

    public final FixBoard getFixBoard() {
        return this.board;
    }
}
