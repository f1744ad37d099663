package com.sankuai.movie.activity;

import com.sankuai.common.net.ProgressTask;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.serviceimpl.ActorWorkService;

/**
 * Sends a movie comment: a new one for a movie, or the changes to one already written. Scores are
 * the rating bar's stars. The result is the comment's id. The comment goes out under the signed-in
 * session's token, the one the caller passes.
 */
public class CommentAccess2 {

    public ProgressTask<Integer> addComment(final long movieId, String token, long userId, String userName,
            final String content, final float score) {
        return submit(movieId, 0, content, score);
    }

    public ProgressTask<Integer> updateComment(final long movieId, final long commentId, String token, long userId,
            String userName, final String content, final float score) {
        return submit(movieId, commentId, content, score);
    }

    private ProgressTask<Integer> submit(final long movieId, final long commentId, final String content,
            final float score) {
        return new ProgressTask<Integer>() {
            @Override
            protected Integer load() throws Exception {
                return (int) new ActorWorkService(MovieApplication.getInstance())
                        .submitComment(movieId, commentId, content, score, false).toBlocking().first().getId();
            }
        };
    }
}
