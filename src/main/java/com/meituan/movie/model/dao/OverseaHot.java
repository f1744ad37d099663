/*
 * Holds one oversea_hot row as OverseaHotDao reads and writes it: the request URL key, a movies
 * byte array, a total count, a has-more flag and a last-modified time. OverseaHotDao builds it
 * with the five-argument constructor, refills it through the setters and reads it through the
 * getters when binding an insert.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OverseaHot {
    /**
     * Each constructor and setLastModified check PatchProxy through this before running their own
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean hasMore;
    public long lastModified;
    /**
     * May be null; the DAO stores it as NULL and reads a NULL back as null.
     */
    public byte[] movies;
    /**
     * The DAO's primary key; it starts as the empty string, and a constructor argument, even null,
     * replaces it.
     */
    public String requestUrl;
    public int total;

    /**
     * Leaves requestUrl as the empty string, total and lastModified at zero and hasMore false.
     */
    public OverseaHot() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f7df7653ffdc47288020ec4f0af3e769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f7df7653ffdc47288020ec4f0af3e769");
            return;
        }
        this.requestUrl = "";
    }

    /**
     * Sets only the key; the other fields keep their zero, false or null defaults.
     */
    public OverseaHot(String requestUrl) {
        Object[] args = {requestUrl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "88bb07a32a994885fa4593971f72a62e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "88bb07a32a994885fa4593971f72a62e");
            return;
        }
        this.requestUrl = "";
        this.requestUrl = requestUrl;
    }

    /**
     * The argument order matches the column order that OverseaHotDao.readEntity reads from the
     * cursor.
     */
    public OverseaHot(String requestUrl, byte[] movies, int total, boolean hasMore, long lastModified) {
        // Primitives are boxed, the flag as a Byte of 1 or 0, so they fit the Object array given
        // to PatchProxy.
        Object[] args = {requestUrl, movies, Integer.valueOf(total), Byte.valueOf(hasMore ? (byte) 1 : (byte) 0), new Long(lastModified)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "edf23c4e12624fbe7dfeb0b6ec592ded", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "edf23c4e12624fbe7dfeb0b6ec592ded");
            return;
        }
        this.requestUrl = "";
        this.requestUrl = requestUrl;
        this.movies = movies;
        this.total = total;
        this.hasMore = hasMore;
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

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * Unlike the other setters it checks PatchProxy first, and OverseaHotDao calls it when
     * refilling an entity from a cursor.
     */
    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "14466e0c14c0fd0aabab1a9c8abafa95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "14466e0c14c0fd0aabab1a9c8abafa95");
            return;
        }
        this.lastModified = lastModified;
    }
}
