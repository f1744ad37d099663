package com.sankuai.common.businessutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.movie.movie.moviedetail.CommentEditActivity;

/**
 * Intents that open the short comment editor (CommentEditActivity) of a movie; it reads its
 * arguments from the query of the intent's data.
 */
public final class CommentIntentUtils {

    private CommentIntentUtils() {
    }

    public static Intent createWriteCommentIntent(Context context, long movieId) {
        Intent intent = new Intent(context, CommentEditActivity.class);
        intent.setData(MovieIntents.buildUri("movie/comment/edit", "movieId", String.valueOf(movieId)));
        return intent;
    }

    /**
     * Opens the editor on an existing comment: its text, score and id travel in the link.
     */
    public static Intent createEditCommentIntent(Context context, long movieId, String movieName, MYMovieComment comment, boolean needShare, boolean fromDetail) {
        Intent intent = new Intent(context, CommentEditActivity.class);
        intent.setData(MovieIntents.buildUri("movie/comment/edit", "movieId", String.valueOf(movieId),
                "movieScore", String.valueOf(comment.getScore()),
                "movieComment", Uri.encode(comment.content),
                "commentId", String.valueOf(comment.id),
                "needShare", String.valueOf(needShare)));
        return intent;
    }
}
