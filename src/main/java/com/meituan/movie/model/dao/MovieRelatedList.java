/*
 * Represents one record of a long id, a byte array and a lastModified long, with paired getters
 * and setters. Before doing their work, the long constructor, the full constructor, setId and
 * setLastModified ask PatchProxy.isSupport whether a patch replaces them. A true answer sends the
 * call through accessDispatch and skips the body. The empty constructor, setData and the getters
 * bypass this and always touch the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieRelatedList {
    /**
     * Static, so every instance and every guarded method consults the same hook, read into a local
     * first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    /**
     * Shared by reference with callers. Neither the setter, the constructor nor the getter copies
     * the array.
     */
    public byte[] data;
    public long lastModified;

    /**
     * Not guarded: all fields keep their Java defaults, 0, null and 0.
     */
    public MovieRelatedList() {

    }

    public MovieRelatedList(long id) {
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MovieRelatedList.changeQuickRedirect;
        // When a patch is reported, the real work happens in accessDispatch and this constructor
        // returns without assigning id.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "2bb734fc9fdd16920a82402992335771",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "2bb734fc9fdd16920a82402992335771");
            return;
        }
        this.id = id;
    }

    public MovieRelatedList(long id, byte[] data, long lastModified) {
        Object[] os = {new Long(id), data, new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieRelatedList.changeQuickRedirect;
        // All three arguments are passed to the patch in order. On the patched path no field is
        // written by this body.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "47477dbf16195d003d02a024b2a4ae37",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "47477dbf16195d003d02a024b2a4ae37");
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
        ChangeQuickRedirect changeQuickRedirect = MovieRelatedList.changeQuickRedirect;
        // The early return means the stored id changes only on the unpatched path or through the
        // patch.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "0c53c8d8f965e6a800f660013c8b27d1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "0c53c8d8f965e6a800f660013c8b27d1");
            return;
        }
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Has no patch hook, so it always replaces the reference as given.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] os = {new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieRelatedList.changeQuickRedirect;
        // Uses the same isSupport and accessDispatch key pair. Without a patch, lastModified is
        // simply overwritten.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8e1eb1ee802183d4313f4482220e817f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8e1eb1ee802183d4313f4482220e817f");
            return;
        }
        this.lastModified = lastModified;
    }
}
