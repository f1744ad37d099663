/*
 * Holds one record made of a long id, a raw byte payload and a lastModified long, read and written
 * through plain getters and setters. The one-argument and three-argument constructors, setId and
 * setLastModified first ask the Robust PatchProxy whether a patch takes over the call. If one
 * does, the call goes to accessDispatch and the method's own body is skipped. The no-argument
 * constructor, setData and the getters have no such check and always act directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieMusicHeader {
    /**
     * Static, so one hook serves every instance. Each checked method copies it into a local and
     * passes that local to both isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    /**
     * Kept by reference. The three-argument constructor and setData store the caller's array as
     * is, and getData returns that same array, so a change made through either side shows up in
     * the other.
     */
    public byte[] data;
    public long lastModified;

    /**
     * Has no patch check: id and lastModified stay 0 and data stays null.
     */
    public MovieMusicHeader() {

    }

    public MovieMusicHeader(long id) {
        // Boxes the primitive argument into the Object array that the patch calls take.
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MovieMusicHeader.changeQuickRedirect;
        // If a patch claims this constructor, accessDispatch runs and the early return skips the
        // assignment below, so id keeps its default 0 unless the patch sets it.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "adc00b31c7becdf0625019386aae82b5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "adc00b31c7becdf0625019386aae82b5");
            return;
        }
        this.id = id;
    }

    public MovieMusicHeader(long id, byte[] data, long lastModified) {
        Object[] os = {new Long(id), data, new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieMusicHeader.changeQuickRedirect;
        // The same string key goes to isSupport and accessDispatch, so the check and the dispatch
        // refer to the same method. When patched, none of the three fields is assigned here.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8518c234255cb237147f9ccd9e69b56d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8518c234255cb237147f9ccd9e69b56d");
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
        ChangeQuickRedirect changeQuickRedirect = MovieMusicHeader.changeQuickRedirect;
        // A patched setId returns before the write, so the stored id changes only if the patch
        // changes it.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "44ef0b4968a87c70c0d3741ec07d9b8f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "44ef0b4968a87c70c0d3741ec07d9b8f");
            return;
        }
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Has no patch hook, so the array, even null, is always stored.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] os = {new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieMusicHeader.changeQuickRedirect;
        // Same check-then-return pattern as setId. The assignment runs only when no patch handles
        // the call.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "efd97f71eb28746636e0968953183b2d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "efd97f71eb28746636e0968953183b2d");
            return;
        }
        this.lastModified = lastModified;
    }
}
