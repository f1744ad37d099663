/*
 * Holds the board id that FixBoardMoviesUseCase sends as the request path id.
 */
package com.sankuai.movie.movie.moviefixboard.params;

import com.meituan.robust.ChangeQuickRedirect;

public final class FixBoardParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int boardId;
}
