package com.sankuai.movie.pgc;

import android.content.DialogInterface;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.responsekey.ResultBean;
import com.drarevel.utils.rx.RxUtils;

public final class DeleteCommentListener implements DialogInterface.OnClickListener {

    public final PgcDetailPresenter owner;

    public final NewsComment targetComment;

    public DeleteCommentListener(PgcDetailPresenter the_this, NewsComment the_target_comment) {
        this.owner = the_this;
        targetComment = the_target_comment;
    }

    @Override
    public final void onClick(DialogInterface the_dialog, int the_which) {
        if (targetComment.getAuthor() == null) {
            return;
        }
        RxUtils.subscribe(PgcDetailPresenter.getRepository(owner).deleteFashionComment2(targetComment.getId()), () -> {
        }, the_result -> onDeleteResult(targetComment, the_result), the_error -> {
        }, () -> {
        }, owner);
    }

    static void noopDeleteAction() {
    }

    static void noopDeleteComplete() {
    }

    static void ignoreDeleteError(Throwable error) {
    }

    private void onDeleteResult(NewsComment the_target_comment, ResultBean the_result) {
        PgcDetailPresenter.forwardRemoveComment(owner, the_target_comment);
    }
}
