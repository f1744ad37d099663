/*
 * Keeps one MYMovieComment per movie and signed-in user as JSON in a private SharedPreferences
 * file. init opens the file and must run before the other methods. Each of the other methods,
 * except clearAll, first asks ILoginSession for the current user id and builds the entry key from
 * the movie id and that id, so entries of different users stay apart. Writes use apply and reach
 * disk asynchronously. Reads return null for an absent, empty or unparsable entry.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

public class MyCommentManager implements IMyCommentProvider {
    /**
     * Name of the private SharedPreferences file that holds every stored comment.
     */
    public static final String MY_COMMENT_MANAGER_SP = "myCommentManagerSp";
    /**
     * Checked at the top of each method here: when PatchProxy.isSupport accepts the call,
     * accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init runs, and every other method goes through it, so init has to come first.
     */
    public SharedPreferences preferences;

    @Override // com.drarevel.android.serviceloader.IProvider
    public void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16003988)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16003988);
        } else {
            // The file is opened from the application context, so the context passed in is not
            // kept.
            this.preferences = MovieApplication.getAppContext().getSharedPreferences(MY_COMMENT_MANAGER_SP, Context.MODE_PRIVATE);
        }
    }

    @Override // com.sankuai.movie.mine.mine.IMyCommentProvider
    public synchronized void insertMovieComment(long movieId, MYMovieComment oldComment) {
        Object[] objArr = {new Long(movieId), oldComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10448504)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10448504);
            return;
        }
        ILoginSession loginSession = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ILoginSession.class);
        long userId = loginSession.getUserId();
        // A comment with a movieId of zero or less gets the given movie id written into it, which
        // changes the caller's object before it is serialized.
        if (oldComment.movieId <= 0) {
            oldComment.movieId = movieId;
        }
        // The key is the prefix, movie id and user id joined with no separator, so movieId 12 and
        // userId 345 give myComment12345. Because apply updates the in-memory map at once, a read
        // right after sees the new value.
        this.preferences.edit().putString("myComment" + movieId + userId, new Gson().toJson(oldComment)).apply();
    }

    @Override // com.sankuai.movie.mine.mine.IMyCommentProvider
    public MYMovieComment getMovieComment(long movieId) {
        Object[] objArr = {new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11723601)) {
            return (MYMovieComment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11723601);
        }
        ILoginSession loginSession = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ILoginSession.class);
        long userId = loginSession.getUserId();
        // A missing key yields the empty default, which the next check turns into null.
        String oldComment = this.preferences.getString("myComment" + movieId + userId, "");
        if (TextUtils.isEmpty(oldComment)) {
            return null;
        }
        try {
            return new Gson().fromJson(oldComment, MYMovieComment.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override // com.sankuai.movie.mine.mine.IMyCommentProvider
    public void deleteMyMovieComment(long movieId) {
        Object[] objArr = {new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8952854)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8952854);
            return;
        }
        ILoginSession loginSession = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ILoginSession.class);
        long userId = loginSession.getUserId();
        // When the key is absent, the method returns without opening an editor.
        if (!this.preferences.contains("myComment" + movieId + userId)) {
            return;
        }
        this.preferences.edit().remove("myComment" + movieId + userId).apply();
    }

    @Override // com.sankuai.movie.mine.mine.IMyCommentProvider
    public void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11106935)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11106935);
        } else {
            // Clears the whole file, so the entries of every user are removed, not only those of
            // the signed-in one.
            this.preferences.edit().clear().apply();
        }
    }
}
