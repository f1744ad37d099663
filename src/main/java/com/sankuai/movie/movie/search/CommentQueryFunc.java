package com.sankuai.movie.movie.search;

import com.sankuai.movie.data.MovieSnsRepository;

import rx.functions.Func1;

/**
 * flatMap function: sends the UGC request with the ids it was built with through each repository.
 */
public final class CommentQueryFunc implements Func1 {

    public final long movieId;
    public final long userId;
    public final long commentFlagId;
    public final int type;

    public CommentQueryFunc(final long movieId, final long userId, final long commentFlagId, final int type) {
        this.movieId = movieId;
        this.userId = userId;
        this.commentFlagId = commentFlagId;
        this.type = type;
    }

    @Override
    public Object call(final Object arg) {
        return SearchHelper.queryComments(movieId, userId, commentFlagId, type, (MovieSnsRepository) arg);
    }
}
