/*
 * Wraps the two cinema comment requests in ProgressTasks that the caller runs. Adding sends the
 * cinema id, updating sends the comment id. Both send the token, overall score, three sub-scores
 * and text over the network and return the request's FastInteger.
 */
package com.sankuai.movie.activity;

import com.meituan.movie.model.datarequest.cinema.CinemaCommentAddRequest;
import com.meituan.movie.model.datarequest.cinema.CinemaCommentModifyRequest;
import com.meituan.movie.model.datarequest.cinema.bean.FastInteger;
import com.sankuai.common.net.ProgressTask;
import com.sankuai.model.Request;

/**
 * Sends a cinema comment: a new one for a cinema, or the changes to one already written. Scores
 * are on the 10-point scale.
 */
public class CommentAccess {

    public ProgressTask<FastInteger> addComment(final long cinemaId, final String token, long userId, String userName,
            final float score, final int score1, final int score2, final int score3, final String content) {
        // The request is built and executed only when the task loads, not when this method
        // returns.
        return new ProgressTask<FastInteger>() {
            @Override
            protected FastInteger load() throws Exception {
                return new CinemaCommentAddRequest(cinemaId, token, score, score1, score2, score3, content)
                        .execute(Request.Origin.NET);
            }
        };
    }

    public ProgressTask<FastInteger> updateComment(final long commentId, final String token, long userId, String userName,
            final float score, final int score1, final int score2, final int score3, final String content) {
        return new ProgressTask<FastInteger>() {
            @Override
            protected FastInteger load() throws Exception {
                // Same fields as adding, keyed by comment id instead of cinema id.
                return new CinemaCommentModifyRequest(commentId, token, score, score1, score2, score3, content)
                        .execute(Request.Origin.NET);
            }
        };
    }
}
