/*
 * Reacts to the network request that sends a cinema comment: it shows progress while the request
 * runs, then either closes the screen or shows an error.
 */
package com.sankuai.movie.activity;

import android.app.Activity;
import com.meituan.movie.model.datarequest.cinema.bean.FastInteger;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;

/**
 * Hears the sending of a cinema comment: a sent comment closes the screen with RESULT_OK, a
 * failure is shown and the screen stays.
 */
final class CommentSubmitCallback implements RequestCallback<FastInteger> {
    private final CinemaCommentActivity activity;

    CommentSubmitCallback(CinemaCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        activity.showProgress(activity.getString(R.string.comment_submitting));
    }

    @Override
    public void done(FastInteger result) {
        activity.dismissProgress();
        // The result is set before finish, so the screen that opened this one sees RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        // The toast's wording depends on whether a new comment was sent or an existing one was
        // changed.
        ToastUtils.show(activity, activity.isNewComment ? R.string.cinema_comment_submit_success
                : R.string.cinema_comment_modify_success);
        activity.finish();
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        activity.dismissProgress();
        // The screen stays open, so the user can send again.
        CinemaCommentActivity.showError(activity, activity.getString(R.string.network_error_msg));
    }
}
