/*
 * Holds one Movie in a Serializable wrapper. The constructor is private and, unless PatchProxy
 * redirects it, only stores the given Movie; getMovie returns that same reference without any null
 * check.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.model;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public final class MovieWrapper implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Movie movie;

    private MovieWrapper(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 3219967)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 3219967);
            return;
        }
        this.movie = movie;
    }

    public final Movie getMovie() {
        return this.movie;
    }
}
