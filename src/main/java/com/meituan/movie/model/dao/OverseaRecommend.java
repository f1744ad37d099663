/*
 * Holds a request URL, a movies byte array and a last-modified time; it has no total count or
 * has-more flag. Its three constructors set the URL to the empty string before applying any
 * argument, and every constructor and setLastModified check PatchProxy before running their own
 * bodies.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OverseaRecommend {
    /**
     * Read by the patch checks in each constructor and in setLastModified.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long lastModified;
    /**
     * Left null by the first two constructors until setMovies or the three-argument constructor
     * sets it.
     */
    public byte[] movies;
    public String requestUrl;

    /**
     * Leaves requestUrl as the empty string, movies null and lastModified zero.
     */
    public OverseaRecommend() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e4ca978fdd92ff199fdd080610b585b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e4ca978fdd92ff199fdd080610b585b0");
            return;
        }
        this.requestUrl = "";
    }

    /**
     * Only the URL is set; movies stays null and lastModified stays zero.
     */
    public OverseaRecommend(String requestUrl) {
        Object[] args = {requestUrl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e91b5f296fd2a20b26e3d17548b46d23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e91b5f296fd2a20b26e3d17548b46d23");
            return;
        }
        this.requestUrl = "";
        this.requestUrl = requestUrl;
    }

    /**
     * Sets all three fields at once, with any argument, including null, replacing the empty-string
     * default URL.
     */
    public OverseaRecommend(String requestUrl, byte[] movies, long lastModified) {
        // lastModified is boxed as a Long so it can sit in the Object array given to PatchProxy.
        Object[] args = {requestUrl, movies, new Long(lastModified)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2513a32d1b7efb8432b866d1cd4d9334", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2513a32d1b7efb8432b866d1cd4d9334");
            return;
        }
        this.requestUrl = "";
        this.requestUrl = requestUrl;
        this.movies = movies;
        this.lastModified = lastModified;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public byte[] getMovies() {
        return this.movies;
    }

    public void setMovies(byte[] movies) {
        this.movies = movies;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * The only setter that checks PatchProxy before storing its value.
     */
    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2205556cda7390e814dda08bc3ecc45c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2205556cda7390e814dda08bc3ecc45c");
            return;
        }
        this.lastModified = lastModified;
    }
}
