/*
 * Saves one BookComment per book and logged-in user as Gson JSON in a private SharedPreferences
 * file, and reads, deletes or wipes it. Keys are "myComment" plus the book id plus the user id
 * fetched from the login session on each call.
 */
package com.sankuai.movie.movie.bookdetail.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.sankuai.movie.MovieApplication;

public class MyBookCommentProviderImpl implements IMyBookCommentProvider {
    public static final String MY_COMMENT_MANAGER_SP = "myCommentManagerSp";
    public SharedPreferences sp;

    @Override
    public void init(Context app) {
        // Ignores the passed context and uses the MovieApplication instance; the literal equals
        // MY_COMMENT_MANAGER_SP.
        this.sp = MovieApplication.getInstance().getSharedPreferences("myCommentManagerSp", Context.MODE_PRIVATE);
    }

    @Override
    public void insertBookComment(long bookId, BookComment bookComment) {
        long userId = ServiceLoaderFacade.load(MovieApplication.getInstance(), ILoginSession.class).getUserId();
        // Fills a non-positive bookId from the argument; the key below uses the argument either
        // way, so a comment carrying bookId 5 saved under 9 is stored as book 9's.
        if (bookComment.bookId <= 0) {
            bookComment.bookId = bookId;
        }
        this.sp.edit().putString("myComment" + bookId + userId, new Gson().toJson(bookComment)).apply();
    }

    @Override
    public BookComment getBookComment(long bookId) {
        BookComment result;
        long userId = ServiceLoaderFacade.load(MovieApplication.getInstance(), ILoginSession.class).getUserId();
        String bookCommentJson = this.sp.getString("myComment" + bookId + userId, "");
        // A missing key and an empty stored string both return null, as does malformed JSON below.
        if (TextUtils.isEmpty(bookCommentJson)) {
            return null;
        }
        try {
            result = new Gson().fromJson(bookCommentJson, BookComment.class);
        } catch (JsonSyntaxException e) {
            result = null;
        }
        return result;
    }

    @Override
    public void deleteMyBookComment(long bookId) {
        long userId = ServiceLoaderFacade.load(MovieApplication.getInstance(), ILoginSession.class).getUserId();
        if (this.sp.contains("myComment" + bookId + userId)) {
            this.sp.edit().remove("myComment" + bookId + userId).apply();
        }
    }

    @Override
    public void clearAll() {
        // Removes every entry in this file, for all users, not only the current one.
        this.sp.edit().clear().apply();
    }
}
