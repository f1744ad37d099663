package com.sankuai.common.utils;

import android.app.Activity;

import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.bookdetail.api.BookCommentApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The long menu of a book comment row. Type 4 is the viewer's own comment, which offers copying;
 * type 5 is another user's comment, which offers a spam report.
 */
public final class OnSuccessHandler {

    private OnSuccessHandler() {
    }

    public static void showCommentMenu(Activity activity, int type, long bookId, BookComment comment, int position) {
        if (activity == null || comment == null) {
            return;
        }
        if (type != 5) {
            ReviewCommentUtils.showCopyMenu(activity, comment.content, "movieComment");
            return;
        }
        ReviewCommentUtils.showReportDialog(activity, "", reason -> new BookCommentApi(activity).reportComment(comment.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> ToastUtils.makeToastFromResId(activity, R.string.community_report_success_tips).show(),
                        error -> ToastUtils.showToast(activity, "举报失败，请稍候重试")));
    }
}
