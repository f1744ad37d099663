/*
 * Represents a record of a long id, a raw byte payload and a lastModified long, read and written
 * through getters and setters. The id constructor, the full constructor, setId and setLastModified
 * each consult PatchProxy.isSupport first. When it returns true, the call goes to accessDispatch
 * and the local assignment is skipped. The no-argument constructor, setData and the getters have
 * no such check and always act on the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTechnicalsList {
    /**
     * Static and shared by all instances. Guarded methods read it into a local before both patch
     * calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    /**
     * The caller's array is kept and returned as is, so outside edits to it change this record's
     * payload.
     */
    public byte[] data;
    public long lastModified;

    /**
     * Unguarded: it yields 0, null and 0 for the three fields.
     */
    public MovieTechnicalsList() {

    }

    public MovieTechnicalsList(long id) {
        // Boxes the id so it can ride in the Object array the patch calls take.
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MovieTechnicalsList.changeQuickRedirect;
        // If a patch claims the call, accessDispatch runs and the return leaves id at 0 unless the
        // patch sets it.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "aeacaf15ec906ae16cb4ab6a3c49a892",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "aeacaf15ec906ae16cb4ab6a3c49a892");
            return;
        }
        this.id = id;
    }

    public MovieTechnicalsList(long id, byte[] data, long lastModified) {
        Object[] os = {new Long(id), data, new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieTechnicalsList.changeQuickRedirect;
        // The full argument list goes to the patch in order. Patched calls skip all three
        // assignments.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "fe6b1bede1e1e796dee9965715595956",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "fe6b1bede1e1e796dee9965715595956");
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
        ChangeQuickRedirect changeQuickRedirect = MovieTechnicalsList.changeQuickRedirect;
        // When dispatched, this.id is not written by this body.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "779c4a28ed055bff4ee8f53e60a3430d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "779c4a28ed055bff4ee8f53e60a3430d");
            return;
        }
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * No patch hook, so the given reference is always stored.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] os = {new Long(lastModified)};
        ChangeQuickRedirect changeQuickRedirect = MovieTechnicalsList.changeQuickRedirect;
        // Guarded like setId. lastModified changes here only when isSupport returns false.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ffae67bcac0c2775cb6f738fce297123",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "ffae67bcac0c2775cb6f738fce297123");
            return;
        }
        this.lastModified = lastModified;
    }
}
