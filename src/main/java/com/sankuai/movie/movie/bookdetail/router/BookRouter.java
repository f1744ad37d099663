package com.sankuai.movie.movie.bookdetail.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;

/**
 * In-app links to the book pages: detail, material, comment list, comment detail, score and
 * comment share.
 */
public final class BookRouter {

    private BookRouter() {
    }

    private static Intent view(String path, String... params) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(MovieIntents.buildUri(path, params));
        return intent;
    }

    /** The book detail page (BookDetailActivity). */
    public static Intent createIntent(long bookId, String bookName) {
        return view("book", "bookId", String.valueOf(bookId), "bookName", TextUtils.isEmpty(bookName) ? "" : bookName);
    }

    /** The book's material page (BookMaterialActivity). */
    public static Intent createMaterialIntent(long bookId, String bookName) {
        return view("book/material", "bookId", String.valueOf(bookId), "bookName", TextUtils.isEmpty(bookName) ? "" : bookName);
    }

    /** The book's comment list (BookCommentActivity). */
    public static Intent commentList(long bookId) {
        return view("book/comments", "bookId", String.valueOf(bookId));
    }

    /** One comment with its replies (BookCommentReplyActivity); upInput opens the reply input. */
    public static Intent commentDetail(Context context, long bookId, String bookName, long commentId, boolean upInput, boolean showBook) {
        Intent intent = view("book/comment/reply", "bookId", String.valueOf(bookId), "bookName", TextUtils.isEmpty(bookName) ? "" : bookName,
                "commentId", String.valueOf(commentId));
        intent.setPackage(context.getPackageName());
        intent.putExtra("upInput", upInput);
        intent.putExtra("showBook", showBook);
        return intent;
    }

    /** The score and comment page of the book (BookDetailScoreActivity). */
    public static Intent createScoreIntent(long bookId) {
        return view("comment_book", "bookId", String.valueOf(bookId));
    }

    /** Shares the user's comment on the book (BookCommentShareActivity). */
    public static Intent createCommentIntent(Context context, long bookId, String commentJson, long userId) {
        Intent intent = view("book/comment/share", "bookId", String.valueOf(bookId), "comment", commentJson == null ? "" : commentJson,
                "userId", String.valueOf(userId));
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
