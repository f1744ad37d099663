/*
 * Opens a movie comment detail screen from a movie id, movie name and comment id. Major comments
 * start MajorCommentDetailActivity with intent extras, and other comments build an inner router
 * intent for the short comment detail path; both launch through ActivityLauncher. The six-argument
 * overload forwards to the seven-argument one.
 */
package com.sankuai.common.shortcomment;

import android.content.Context;
import android.content.Intent;

import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.MajorCommentDetailActivity;

public final class MovieCommentNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its showMovieInfo argument is not used; false is passed for both showMovieInfo and
     * showInput.
     */
    public static void openDetail(Context context, long movieId, String movieName, long commentId, boolean showMovieInfo, boolean isMajorComment) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), movieName, new Long(commentId), new Byte((byte) 0), new Byte(isMajorComment ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 16152713)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), movieName, new Long(commentId), new Byte((byte) 0), new Byte(isMajorComment ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 16152713);
        } else {
            openDetail(context, movieId, movieName, commentId, false, isMajorComment, false);
        }
    }

    public static void openDetail(Context context, long movieId, String movieName, long commentId, boolean showMovieInfo, boolean isMajorComment, boolean showInput) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), movieName, new Long(commentId), new Byte(showMovieInfo ? (byte) 1 : (byte) 0), new Byte(isMajorComment ? (byte) 1 : (byte) 0), new Byte(showInput ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 2464638)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), movieName, new Long(commentId), new Byte(showMovieInfo ? (byte) 1 : (byte) 0), new Byte(isMajorComment ? (byte) 1 : (byte) 0), new Byte(showInput ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 2464638);
        } else if (isMajorComment) {
            // Major comments open the native detail screen; others go through the router.
            Intent intent = new Intent(context, MajorCommentDetailActivity.class);
            // Extra keys are case-sensitive and mix styles, so the detail screen must read exactly
            // "movieId", "moviename", "commentID" and "show_input".
            intent.putExtra("movieId", movieId);
            intent.putExtra("moviename", movieName);
            intent.putExtra("commentID", commentId);
            intent.putExtra("show_input", showInput);
            ActivityLauncher.startActivitySafely(context, intent);
        } else {
            // All router parameters are passed as strings, e.g. movieId 42, commentId 7,
            // showMovieInfo true gives "42", "7" and "true" for movieid, commentid and
            // show_movie_info.
            ActivityLauncher.startActivitySafely(context, ServiceLoaderFacade.load(context, MediumRouter.class).createInnerIntent("movie/shortcomment/detail", "movieid", String.valueOf(movieId), "commentid", String.valueOf(commentId), "show_movie_info", String.valueOf(showMovieInfo)));
        }
    }
}
