package com.sankuai.common.businessutils;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.android.presentation.comment.MYShortCommentDetailActivity;
import com.drarevel.utils.MovieIntents;

/**
 * Opens screens of the movie comment business from places outside the comment pages.
 */
public final class BusinessUtils {

    private BusinessUtils() {
    }

    /**
     * Opens the detail of one short comment; the detail page reads its arguments from the link.
     */
    public static void openCommentDetail(Activity activity, long movieId, String movieName, long commentId, boolean isActor, boolean hideMovieInfo) {
        Intent intent = new Intent(activity, MYShortCommentDetailActivity.class);
        intent.setData(MovieIntents.buildUri("movie/comment/detail", "movieId", String.valueOf(movieId),
                "commentId", String.valueOf(commentId),
                "movieName", movieName,
                "isActor", String.valueOf(isActor),
                "show_movie_info", String.valueOf(!hideMovieInfo)));
        activity.startActivity(intent);
    }
}
