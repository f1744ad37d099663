package com.sankuai.common.utils;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.sankuai.movie.movie.bookdetail.service.IMyBookScoreProvider;

/**
 * The user's own comment on a book as this device knows it when no stored comment exists: the
 * score kept locally, by the signed-in user, with no text yet.
 */
public final class LocalCommentUtils {

    private LocalCommentUtils() {
    }

    public static BookComment loadBookComment(Context context, long bookId) {
        ILoginSession loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        BookComment comment = new BookComment();
        comment.bookId = bookId;
        comment.userId = loginSession.getUserId();
        comment.avatarurl = loginSession.getAvatarUrl();
        comment.score = ServiceLoaderFacade.load(context, IMyBookScoreProvider.class).getBookScore(bookId);
        return comment;
    }
}
