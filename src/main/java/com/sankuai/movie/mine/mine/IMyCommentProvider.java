/*
 * Contract for storing, reading and deleting one MYMovieComment per movie id, and for clearing
 * every stored entry.
 */
package com.sankuai.movie.mine.mine;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;

public interface IMyCommentProvider extends IProvider {
    void clearAll();

    void deleteMyMovieComment(long movieId);

    MYMovieComment getMovieComment(long movieId);

    void insertMovieComment(long movieId, MYMovieComment comment);
}
