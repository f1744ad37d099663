/*
 * Holds one result for a request URL: a byte blob of movies, a total count, a has-more flag and a
 * last-modified time, each kept in a public field with a matching getter and setter. Each of the
 * three constructors sets requestUrl to an empty string before applying its arguments. The
 * no-argument constructor leaves the other fields at Java's defaults of null, 0, false and 0.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OverseaCome {
    /**
     * Passed to every PatchProxy check in this class, where it decides whether a constructor or
     * setLastModified is dispatched elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to "" by each constructor that is not dispatched. A dispatched constructor returns
     * before that assignment, which leaves the field null.
     */
    public String requestUrl;
    public byte[] movies;
    public int total;
    public boolean hasMore;
    public long lastModified;

    
    /**
     * Builds an instance with an empty URL, no movies array, a total of 0, hasMore false and
     * lastModified 0.
     */
    public OverseaCome() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8dda0f8116900f9feee4af3a309d0b95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8dda0f8116900f9feee4af3a309d0b95");
            return;
        }
        this.requestUrl = "";
    }

    
    public OverseaCome(String requestUrl) {
        Object[] objArr = {requestUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ef94fb6eb14fb09db2553a3ed17d902", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ef94fb6eb14fb09db2553a3ed17d902");
            return;
        }
        // The empty-string default is written first and then replaced, so passing null leaves
        // requestUrl null rather than empty.
        this.requestUrl = "";
        this.requestUrl = requestUrl;
    }

    
    public OverseaCome(String requestUrl, byte[] movies, int total, boolean hasMore, long lastModified) {
        Object[] objArr = {requestUrl, movies, total, hasMore ? (byte) 1 : (byte) 0, new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a4ba70efb03ddc9c47e816dba469cac5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a4ba70efb03ddc9c47e816dba469cac5");
            return;
        }
        // The movies field keeps a reference to the caller's array rather than a copy, so later
        // writes to that array show through here.
        this.requestUrl = "";
        this.requestUrl = requestUrl;
        this.movies = movies;
        this.total = total;
        this.hasMore = hasMore;
        this.lastModified = lastModified;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object as
     * well.
     */
    public byte[] getMovies() {
        return movies;
    }

    public void setMovies(byte[] movies) {
        this.movies = movies;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public long getLastModified() {
        return lastModified;
    }

    /**
     * This is the only accessor that consults PatchProxy. When the call is dispatched, the
     * assignment below is skipped.
     */
    public void setLastModified(long lastModified) {
        Object[] objArr = {new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4db7d73d0ff5937166d488d3c6bee4d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4db7d73d0ff5937166d488d3c6bee4d7");
            return;
        }
        this.lastModified = lastModified;
    }


}
