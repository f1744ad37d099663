/*
 * Serializable box around one Movie reference, read and written through final accessors that touch
 * the public field directly, with no patch check and no null handling.
 */
package com.drarevel.android.cinema.cinemalist.bymovie.model;

import com.drarevel.android.cinema.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public final class MovieWrapper implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Movie movie;

    public final Movie getMovie() {
        return this.movie;
    }

    public final void setMovie(Movie movie) {
        this.movie = movie;
    }
}
