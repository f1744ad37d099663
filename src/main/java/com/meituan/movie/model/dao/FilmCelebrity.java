/*
 * Holds one cached record keyed by a request URL: a blob of filmmaker data, a total count, a
 * hasMore flag and a modification time. All of them are public fields with plain getters and
 * setters. The three constructors and setLastModified first offer the call to PatchProxy, and when
 * it dispatches they return or branch away before assigning any field.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilmCelebrity {
    /**
     * Static hook that only the constructors and setLastModified check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each constructor that runs its own body sets this to an empty string first; when PatchProxy
     * dispatches, the early return skips that, and the field stays null.
     */
    public String requestUrl;
    public byte[] filmmakers;
    public int total;
    public boolean hasMore;
    public long lastModified;

    public FilmCelebrity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d48c2bd0c4d8c9581eedd06a84ee7cb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d48c2bd0c4d8c9581eedd06a84ee7cb5");
            return;
        }
        this.requestUrl = "";
    }

    public FilmCelebrity(String requestUrl) {
        if (PatchProxy.isSupport(new Object[]{requestUrl}, this, changeQuickRedirect, false, "47961ae66333f40b939fe6a54badd649", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestUrl}, this, changeQuickRedirect, false, "47961ae66333f40b939fe6a54badd649");
            return;
        }
        // The empty default is overwritten at once, so a null argument leaves requestUrl null.
        this.requestUrl = "";
        this.requestUrl = requestUrl;
    }

    public FilmCelebrity(String requestUrl, byte[] filmmakers, int total, boolean hasMore, long lastModified) {
        // hasMore is boxed as a Byte of 1 or 0 in the patch arguments, just as total and
        // lastModified are boxed as Integer and Long.
        if (PatchProxy.isSupport(new Object[]{requestUrl, filmmakers, new Integer(total), new Byte(hasMore ? (byte) 1 : (byte) 0), new Long(lastModified)}, this, changeQuickRedirect, false, "1671fd0578d9ca41dcd6dd42917e2cb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestUrl, filmmakers, new Integer(total), new Byte(hasMore ? (byte) 1 : (byte) 0), new Long(lastModified)}, this, changeQuickRedirect, false, "1671fd0578d9ca41dcd6dd42917e2cb5");
            return;
        }
        this.requestUrl = "";
        this.requestUrl = requestUrl;
        this.filmmakers = filmmakers;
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

    public byte[] getFilmmakers() {
        return this.filmmakers;
    }

    public void setFilmmakers(byte[] filmmakers) {
        this.filmmakers = filmmakers;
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

    public void setLastModified(long lastModified) {
        // The only setter with a patch check: the field is assigned only when no replacement is
        // dispatched.
        if (PatchProxy.isSupport(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false, "429f0a805944b5ba87783be310337f13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false, "429f0a805944b5ba87783be310337f13");
        } else {
            this.lastModified = lastModified;
        }
    }
}
