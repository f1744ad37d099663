/*
 * Holds a long id, a raw byte payload and a lastModified long behind simple accessors. Its id
 * constructor, full constructor, setId and setLastModified each start with a PatchProxy.isSupport
 * check. When that check passes, the call goes to accessDispatch and returns before touching any
 * field. The no-argument constructor, setData and the getters are never routed through the patch
 * path.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieParentGuiceList {
    /**
     * Static patch hook shared by all instances. Each guarded method copies it into a local and
     * hands that local to both patch calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    /**
     * Kept as the caller's own array reference. getData returns it without a copy, so edits on
     * either side are shared.
     */
    public byte[] data;
    public long lastModified;

    /**
     * Unguarded: it yields id 0, data null and lastModified 0.
     */
    public MovieParentGuiceList() {

    }

    public MovieParentGuiceList(long id) {
        // Wraps the long in a Long so it fits the Object array the patch calls expect.
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MovieParentGuiceList.changeQuickRedirect;
        // If isSupport is true, accessDispatch handles construction and the return skips setting
        // id, which stays 0 unless the patch sets it.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "cbbdbb073aacd3901c419d85b7fb2607",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "cbbdbb073aacd3901c419d85b7fb2607");
            return;
        }
        this.id = id;
    }

    public MovieParentGuiceList(long id, byte[] data, long lastModified) {
        Object[] os = {new Long(id), data, new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieParentGuiceList.changeQuickRedirect;
        // Same guard for the full constructor. Patched calls assign none of id, data or
        // lastModified here.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "246bd74cba985fa18e7e6722593f24c9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "246bd74cba985fa18e7e6722593f24c9");
            return;
        }
        this.id = id;
        this.data = data;
        this.lastModified = lastModified;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MovieParentGuiceList.changeQuickRedirect;
        // A dispatched setId returns early, so the write below runs only on the unpatched path.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "d3ec993dcc67cc6f89467434890f501f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "d3ec993dcc67cc6f89467434890f501f");
            return;
        }
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * No patch check: the given reference, null included, is always stored.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] os = {new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieParentGuiceList.changeQuickRedirect;
        // Guarded the same way as setId. lastModified changes here only when isSupport returns
        // false.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "9c6b8c57b88f46e93fb9adbe4f48f499",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "9c6b8c57b88f46e93fb9adbe4f48f499");
            return;
        }
        this.lastModified = lastModified;
    }
}
