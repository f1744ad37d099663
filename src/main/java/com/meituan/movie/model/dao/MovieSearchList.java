/*
 * Holds a record keyed by a String md5 rather than a numeric id, with a byte payload and a
 * last_modified long. All three constructors, including the no-argument one, first check
 * PatchProxy.isSupport and hand the call to accessDispatch when a patch applies. No setter or
 * getter here is guarded, so the fields can always be written and read directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSearchList {
    /**
     * Static hook read by each constructor before the patch check. One value covers all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String md5;
    /**
     * Held by reference: the constructor, setData and getData neither copy nor check the array.
     */
    public byte[] data;
    public long last_modified;

    public MovieSearchList() {
        // A zero-length argument array, since this constructor takes no parameters.
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieSearchList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "564652ad45e5e1473e4005a232f44781",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "564652ad45e5e1473e4005a232f44781");
            return;
        }
        // Runs only when no patch handles the call. It gives md5 a non-null starting value, unlike
        // the field's default null.
        this.md5 = "";
    }

    public MovieSearchList(String md5) {
        Object[] os = {md5};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchList.changeQuickRedirect;
        // When patched, md5 is not assigned here and stays null unless the patch sets it.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ac9c3995ef46452916508bd3e938690a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "ac9c3995ef46452916508bd3e938690a");
            return;
        }
        this.md5 = md5;
    }

    public MovieSearchList(String md5, byte[] data, long last_modified) {
        Object[] os = {md5, data, new Long(last_modified)};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchList.changeQuickRedirect;
        // A patched call returns before any of md5, data or last_modified is set.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b6d54141423bbb61711271eb85de4b9a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "b6d54141423bbb61711271eb85de4b9a");
            return;
        }
        this.md5 = md5;
        this.data = data;
        this.last_modified = last_modified;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        // Unguarded: it accepts null, which replaces the non-null value the no-argument
        // constructor gives.
        this.md5 = md5;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(long last_modified) {
        // No patch check, unlike the constructors, so last_modified is always overwritten.
        this.last_modified = last_modified;
    }
}
