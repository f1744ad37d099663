/*
 * Stores a long id, a byte array payload and a lastModified long, with a getter and setter for
 * each. The id-only and full constructors, setId and setLastModified each check
 * PatchProxy.isSupport first. When that returns true, the work goes to accessDispatch and the
 * local assignments never run. The empty constructor, setData and every getter skip that check and
 * read or write the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieMusicList {
    /**
     * One static hook shared by all instances. Every checked method reads it into a local before
     * passing it to the patch calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    /**
     * Stored and returned by reference with no copy. A caller that changes the array after setData
     * or getData changes this object's payload.
     */
    public byte[] data;
    public long lastModified;

    /**
     * No patch check here: the fields stay at 0, null and 0.
     */
    public MovieMusicList() {

    }

    public MovieMusicList(long id) {
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MovieMusicList.changeQuickRedirect;
        // If a patch is reported, the constructor body is replaced and id is left at its default
        // unless the patch assigns it.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "c43ddf59243fb0d88bb2308c953e0556",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "c43ddf59243fb0d88bb2308c953e0556");
            return;
        }
        this.id = id;
    }

    public MovieMusicList(long id, byte[] data, long lastModified) {
        Object[] os = {new Long(id), data, new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieMusicList.changeQuickRedirect;
        // The boxed id, the array and the boxed lastModified go to the patch in parameter order. A
        // patched call returns before any field is set.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "06a6056bfd1b5f5d2e1cbdd6cbbef61c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "06a6056bfd1b5f5d2e1cbdd6cbbef61c");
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
        ChangeQuickRedirect changeQuickRedirect = MovieMusicList.changeQuickRedirect;
        // Guarded like the constructors. When dispatched, this.id is not written here.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "efbabc4d40b22957dcc632e8ad19b978",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "efbabc4d40b22957dcc632e8ad19b978");
            return;
        }
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Unguarded setter. It always overwrites the reference, including with null.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] os = {new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieMusicList.changeQuickRedirect;
        // The string passed to isSupport and to accessDispatch must be the same. A dispatched call
        // leaves lastModified untouched here.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "fa353c8ad05d187e35eadc52c208f624",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "fa353c8ad05d187e35eadc52c208f624");
            return;
        }
        this.lastModified = lastModified;
    }
}
