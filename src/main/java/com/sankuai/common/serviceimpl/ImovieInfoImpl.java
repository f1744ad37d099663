/*
 * Caches movie names by id in a private SharedPreferences file, under keys made of "movieName"
 * followed by the id. insertMoviName writes with apply, and getMovieName reads back with a
 * fallback string when the name is missing or empty. init must run before either call, since both
 * use the preferences handle it opens. Every method except the constructor checks PatchProxy first
 * and dispatches through it when a redirect is present.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarevel.android.business.movie.base.IMovieInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

public class ImovieInfoImpl implements IMovieInfo {
    /**
     * Holds the same name as the literal passed to getSharedPreferences in init.
     */
    private static final String MOVIE_INFO_SP = "movieInfo";
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPreferences sp;

    public ImovieInfoImpl() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "556c3ed8ca44c704704cd9dd4bc1c2c9", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "556c3ed8ca44c704704cd9dd4bc1c2c9", new Class[0], Void.TYPE);
        }
    }

    @Override // com.drarevel.android.business.movie.base.IMovieInfo
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "37e6fb4693688a3ac1c3538df58a484b", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "37e6fb4693688a3ac1c3538df58a484b", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Uses the application context, not the argument, so the passed context only matters
            // to a redirect.
            this.sp = MovieApplication.getAppContext().getSharedPreferences("movieInfo", Context.MODE_PRIVATE);
        }
    }

    @Override // com.drarevel.android.business.movie.base.IMovieInfo
    public String getMovieName(long movieId) {
        String movieName;
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "20df561442b8d5d71647fe102daa7a21", new Class[]{Long.TYPE}, String.class)) {
            // The id is boxed into a Long to fit the Object[] argument list, while Long.TYPE
            // declares it as a primitive long.
            movieName = (String) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "20df561442b8d5d71647fe102daa7a21", new Class[]{Long.TYPE}, String.class);
        } else {
            // Key example: id 123 reads movieName123; a missing key yields the empty default.
            movieName = this.sp.getString("movieName" + movieId, "");
            // An empty stored name is treated the same as a missing one.
            if (TextUtils.isEmpty(movieName)) {
                movieName = "未知";
            }
        }
        return movieName;
    }

    @Override // com.drarevel.android.business.movie.base.IMovieInfo
    public void insertMoviName(long movieId, String movieName) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), movieName}, this, changeQuickRedirect, false, "09079ac8bf002fb7b91a8760fff551f2", new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), movieName}, this, changeQuickRedirect, false, "09079ac8bf002fb7b91a8760fff551f2", new Class[]{Long.TYPE, String.class}, Void.TYPE);
        } else {
            // apply writes to disk in the background, but a getMovieName right after still sees
            // the value, because the in-memory copy is updated first.
            this.sp.edit().putString("movieName" + movieId, movieName).apply();
        }
    }
}
