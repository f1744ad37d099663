package com.drarevel.android.domain.repository.onlinemovie.params;

/**
 * A new comment by a user on an online movie.
 */
public class PostCommentParams {
    public String content;
    public long movieId;
    public long userId;
}
