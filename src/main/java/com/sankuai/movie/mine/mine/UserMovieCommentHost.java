package com.sankuai.movie.mine.mine;

/**
 * The activity that hosts a user's comment list tabs; each tab reports its total count to it.
 */
public interface UserMovieCommentHost {
    void onCommentCountChanged(int total, int tab);
}
