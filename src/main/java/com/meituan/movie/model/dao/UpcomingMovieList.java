/*
 * Holds a string uriKey, a byte-array payload and a long lastModified value, with a getter and a
 * setter for each. Each constructor, and setLastModified, first passes its arguments to
 * PatchProxy.isSupport using the shared static changeQuickRedirect. When that check succeeds,
 * accessDispatch receives the same arguments and the method returns early. Because of that early
 * return, uriKey is not given its empty-string default on that path.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpcomingMovieList {
    /**
     * Static and public, so a single value decides the patch checks for all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] data;
    public long lastModified;
    public String uriKey;

    public UpcomingMovieList() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2911e52816a82550c17ecfec72040270", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2911e52816a82550c17ecfec72040270");
            return;
        }
        // Sets uriKey to "" on the normal path, so a record built with no arguments never returns
        // null from getUriKey.
        this.uriKey = "";
    }

    public UpcomingMovieList(String uriKey) {
        Object[] args = {uriKey};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f8b224fff6505712937c30a3c32505c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f8b224fff6505712937c30a3c32505c1");
            return;
        }
        this.uriKey = "";
        // The given uriKey replaces the empty default, and a null argument is stored as null.
        this.uriKey = uriKey;
    }

    public UpcomingMovieList(String uriKey, byte[] data, long lastModified) {
        // The argument array mirrors the parameters in order, with lastModified boxed as a Long;
        // for example, ("u", d, 7L) becomes {"u", d, Long 7}.
        Object[] args = {uriKey, data, new Long(lastModified)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c35fd81d40780013bfbb4a88a8630d17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c35fd81d40780013bfbb4a88a8630d17");
            return;
        }
        this.uriKey = "";
        this.uriKey = uriKey;
        // Stored by reference, so the record and the caller share one array.
        this.data = data;
        this.lastModified = lastModified;
    }

    public String getUriKey() {
        return this.uriKey;
    }

    public void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        // Only this setter in the class is guarded, so a registered replacement takes over from
        // the assignment below.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "568b94ec16a88e55bd59c8201bc40439", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "568b94ec16a88e55bd59c8201bc40439");
            return;
        }
        this.lastModified = lastModified;
    }
}
