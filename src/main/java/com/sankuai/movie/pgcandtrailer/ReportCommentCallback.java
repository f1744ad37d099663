/*
 * Receives the reason picked in the report dialog and logs it with the comment, movie and video
 * ids. For a comment with a user, it then sends a report through the fragment's commentApi and
 * feedType. A long success tip is shown when the request returns, while errors show nothing.
 */
package com.sankuai.movie.pgcandtrailer;

import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

import rx.Observable;
import rx.functions.Action1;

/**
 * 选择举报理由后提交举报
 */
public final class ReportCommentCallback implements Action1<String> {

    public final PgcCommentFragment fragment;
    public final PGCOrTrailerNewsComment comment;

    public ReportCommentCallback(PgcCommentFragment fragment, PGCOrTrailerNewsComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public final void call(String s) {
        reportComment(s);
    }

    private void reportComment(String reason) {
        ReviewCommentUtils.logMge("c_yq5np6g4", false, "b_movie_6sa3byi4_mc", fragment.getActivity(), "commentId", comment.getId(), "movie_id", fragment.movieId, "video_id", fragment.videoId, "reason", reason);
        // A comment without a user is still logged above but never reported.
        if (comment.getUser() != null) {
            Observable<SuccessBean> reportInfo = fragment.commentApi.reportPgcVideo(comment.getId(), fragment.feedType, reason);
            RxUtils.subscribe(reportInfo, () -> { }, bean -> showReportSuccess(bean),
                    error -> { }, () -> { }, fragment);
        }
    }

    static void stop() {
    }

    static void refresh() {
    }

    /**
     * The returned bean is not checked; any successful emission shows the tip.
     */
    void showReportSuccess(SuccessBean bean) {
        SnackbarUtils.showLongResource(fragment.getActivity(), R.string.community_report_success_tips);
    }
}
