/*
 * Holds a movie id and three strings named url, title and type, each with a getter and a setter.
 * The two constructors and setMovieId first hand their arguments to PatchProxy.isSupport through
 * the shared static changeQuickRedirect. On a hit, they call accessDispatch and return without
 * assigning anything. The other setters assign directly, and movieId stays 0 until a constructor
 * or setter stores a value.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpcomingMovieHeadLine {
    /**
     * Shared by every instance, so it controls the patch checks of both constructors and
     * setMovieId together.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public String title;
    public String type;
    public String url;

    public UpcomingMovieHeadLine() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9669b64dc3a251dbe796f35418dd9cf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9669b64dc3a251dbe796f35418dd9cf3");
            return;
        }
        // Gives all three strings empty defaults, so the getters return "" rather than null after
        // a normal no-argument build.
        this.url = "";
        this.title = "";
        this.type = "";
    }

    public UpcomingMovieHeadLine(long movieId, String url, String title, String type) {
        Object[] args = {new Long(movieId), url, title, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ef19bde6652867ae54b556803409292e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ef19bde6652867ae54b556803409292e");
            return;
        }
        // The empty defaults are overwritten just below, so any null argument ends up stored as
        // null.
        this.url = "";
        this.title = "";
        this.type = "";
        this.movieId = movieId;
        this.url = url;
        this.title = title;
        this.type = type;
    }

    public long getMovieId() {
        return this.movieId;
    }

    public void setMovieId(long movieId) {
        Object[] args = {new Long(movieId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The id is boxed into a Long for the check, and a successful check leaves movieId
        // unchanged here.
        if (PatchProxy.isSupport(args, this, redirect, false, "a7b4b940593b1d97cd5679dfa57cf6e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a7b4b940593b1d97cd5679dfa57cf6e4");
            return;
        }
        this.movieId = movieId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
