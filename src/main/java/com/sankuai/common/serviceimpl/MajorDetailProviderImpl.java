package com.sankuai.common.serviceimpl;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.drarevel.android.presentation.comment.IMajorDetailProvider;
import com.drarevel.utils.UriParamUtils;
import com.sankuai.common.shortcomment.MovieCommentNavigator;

/**
 * Opens a comment-detail link marked isActor on the major comment page, with the link's movie,
 * movie name and comment.
 */
public class MajorDetailProviderImpl implements IMajorDetailProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void toMajorDetail(Activity activity, Uri uri) {
        MovieCommentNavigator.openDetail(activity, UriParamUtils.getLongParam(uri, 0L, "movieid", "movieId"), UriParamUtils.getQueryParam(uri, "", "moviename", "movieName"),
                UriParamUtils.getLongParam(uri, 0L, "commentid", "commentID", "commentId"), false, true);
    }
}
