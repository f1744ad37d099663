package com.sankuai.movie.pgc;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import rx.functions.Action1;

public final class ReportReasonCallback implements Action1<String> {

    public final PgcDetailPresenter owner;

    public final NewsComment targetComment;

    public ReportReasonCallback(PgcDetailPresenter the_this, NewsComment the_target_comment) {
        this.owner = the_this;
        targetComment = the_target_comment;
    }

    @Override
    public final void call(String the_reason) {
        reportWithReason(the_reason);
    }

    private void reportWithReason(String reason) {
        ReviewCommentUtils.logMge("", false, "", owner.getContext(), "commentId", Long.valueOf(targetComment.getId()), "movie_id", Long.valueOf(PgcDetailPresenter.getMovieId(owner)), "video_id", Long.valueOf(PgcDetailPresenter.getVideoId(owner)), "reason", reason);
        if (targetComment.getAuthor() == null) {
            return;
        }
        RxUtils.subscribe(PgcDetailPresenter.getRepository(owner).spamComment(3, targetComment.getId(), reason), () -> {
        }, the_result -> showReportSuccess(the_result), the_error -> {
        }, () -> {
        }, owner);
    }

    static void noopReportAction() {
    }

    static void noopReportComplete() {
    }

    static void onReportReason(String reason) {
        showReportSuccess(reason);
    }

    private static void showReportSuccess(String reason) {
        SnackbarUtils.showLongResource(MovieApplication.getInstance(), R.string.community_report_success_tips);
    }
}
