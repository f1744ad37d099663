package com.sankuai.movie.activity;

import com.drarevel.android.common.model.UserComment;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;

/**
 * Hears the sending of a movie comment: a sent comment closes the screen with it as the result, a failure is shown and the screen stays.
 */
final class CommentResultCallback implements RequestCallback<Integer> {
    private final CommentEditorActivity activity;

    CommentResultCallback(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        activity.showProgress(activity.getString(R.string.comment_submitting));
    }

    @Override
    public void done(Integer commentId) {
        activity.dismissProgress();
        CommentEditorActivity.deliverResult(activity, new UserComment(commentId,
                activity.getContent(), CommentEditorActivity.currentRating(activity)));
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        activity.dismissProgress();
        ToastUtils.show(activity, R.string.network_error_msg);
    }
}
