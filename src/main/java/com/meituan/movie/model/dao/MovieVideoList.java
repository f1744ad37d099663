/*
 * Stores a long id, a byte array payload and a last_modified long behind simple accessors. The id
 * constructor, the full constructor and setId first ask PatchProxy.isSupport whether a patch
 * applies. When it does, they call accessDispatch and return without setting fields. The empty
 * constructor, setData, setLast_modified and the getters are never patched and always read or
 * write directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieVideoList {
    /**
     * One static hook used by all instances, copied into a local by each guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    /**
     * Shared by reference: the constructor, setData and getData never copy the array.
     */
    public byte[] data;
    public long last_modified;

    /**
     * No patch check. The fields keep their defaults of 0, null and 0.
     */
    public MovieVideoList() {

    }

    public MovieVideoList(long id) {
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MovieVideoList.changeQuickRedirect;
        // On the patched path accessDispatch replaces this body, and id stays 0 unless the patch
        // sets it.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "520dc3c1f2910e0a3f28bc0af886b002",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "520dc3c1f2910e0a3f28bc0af886b002");
            return;
        }
        this.id = id;
    }

    public MovieVideoList(long id, byte[] data, long last_modified) {
        Object[] os = {new Long(id), data, new Long(last_modified)};
        ChangeQuickRedirect changeQuickRedirect = MovieVideoList.changeQuickRedirect;
        // A dispatched call returns before id, data or last_modified is assigned.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8a14696f149ec0d0551c94de1379ece2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8a14696f149ec0d0551c94de1379ece2");
            return;
        }
        this.id = id;
        this.data = data;
        this.last_modified = last_modified;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MovieVideoList.changeQuickRedirect;
        // The early return means the id is written here only when no patch handles the call.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "2dd983466743e86c88d0125aa4d1bf49",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "2dd983466743e86c88d0125aa4d1bf49");
            return;
        }
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // Always stores the given reference, including null, with no patch check.
        this.data = data;
    }

    public long getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(long last_modified) {
        // Has no patch guard, unlike setId, so last_modified is always overwritten.
        this.last_modified = last_modified;
    }
}
