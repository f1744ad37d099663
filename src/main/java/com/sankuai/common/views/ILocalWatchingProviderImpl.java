/*
 * Stores per-movie watching data in a private SharedPreferences file, keyed by movie id and the
 * logged-in user's id so each user keeps separate values. init must run first, since it opens sp,
 * which the other bodies read or write. watchingCount combines both stored values, adding the
 * user's own mark to the stored number.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ILocalWatchingProviderImpl implements ILocalWatchingProvider {

    public static final String WATCHING_MANAGER_SP = "WatchingManagerSp";
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public SharedPreferences sp;

    @Override
    public void init(Context context) {
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch runs in its
        // place and the body is skipped; every method with a body here starts with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "49e78ca4f5262592c3fabcda092ed32a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "49e78ca4f5262592c3fabcda092ed32a");
            return;
        }
        sp = context.getApplicationContext().getSharedPreferences(WATCHING_MANAGER_SP, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isMineWatching(long movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, false, "d321ccd27992a977ba9cd78f1ec1e777", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, false, "d321ccd27992a977ba9cd78f1ec1e777");
        }
        long userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
        // Key example: movieId 12 and user id 345 give "MineWatchingState12345"; with no entry
        // under that key the answer is false.
        return sp.getBoolean("MineWatchingState" + movieId + userId, false);
    }

    @Override
    public int watchingCount(long movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, false, "88cd8620f5a1f1478f17c3fe09f59741", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, false, "88cd8620f5a1f1478f17c3fe09f59741");
        }
        long userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
        // The user's own mark is counted on top of the stored number: stored 10 and marked gives
        // 11, nothing stored and marked gives 1, nothing stored and unmarked gives 0.
        if (isMineWatching(movieId)) {
            return sp.getInt("WatchingNum" + movieId + userId, 0) + 1;
        }
        return sp.getInt("WatchingNum" + movieId + userId, 0);
    }

    @Override
    public void increaseWatchingCount(long movieId) {

    }

    @Override
    public void decreaseWatchingCount(long movieId) {

    }

    @Override
    public void insertWatchingCount(long movieId, int count) {
        if (PatchProxy.isSupport(new Object[]{movieId, count}, this, changeQuickRedirect, false, "e3f133bd2307d725f341c56701e68534", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieId, count}, this, changeQuickRedirect, false, "e3f133bd2307d725f341c56701e68534");
            return;
        }
        long userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following watchingCount already sees the new value, e.g. count 10 under key
        // "WatchingNum12345".
        sp.edit().putInt("WatchingNum" + movieId + userId, count).apply();
    }

    @Override
    public void insertMineWatchingStatus(long movieId, boolean watched) {
        // The boolean is handed to the patch check as byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{movieId, watched ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "c04a994428b1bb4d624f2ea6fa2a253e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieId, watched ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "c04a994428b1bb4d624f2ea6fa2a253e");
            return;
        }
        long userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
        sp.edit().putBoolean("MineWatchingState" + movieId + userId, watched).apply();
    }
}
