/*
 * Holds a long id, a byte array payload and a last_modified long with matching accessors. Only the
 * id constructor, the full constructor and setId are guarded by PatchProxy.isSupport. Those
 * forward to accessDispatch and return early when a patch applies. The empty constructor, setData,
 * setLast_modified and the getters always work on the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieStillList {
    /**
     * One static hook for all instances. Each guarded method reads it into a local first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    /**
     * Kept by reference: callers share the same array through the constructor, setData and
     * getData.
     */
    public byte[] data;
    public long last_modified;

    /**
     * Has no patch check. The fields stay 0, null and 0.
     */
    public MovieStillList() {

    }

    public MovieStillList(long id) {
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MovieStillList.changeQuickRedirect;
        // When isSupport is true, this body is replaced and id keeps its default unless the patch
        // assigns it.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "59c464a4fea3a682fc329b7da6c54b40",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "59c464a4fea3a682fc329b7da6c54b40");
            return;
        }
        this.id = id;
    }

    public MovieStillList(long id, byte[] data, long last_modified) {
        Object[] os = {new Long(id), data, new Long(last_modified)};
        ChangeQuickRedirect changeQuickRedirect = MovieStillList.changeQuickRedirect;
        // On the patched path none of id, data or last_modified is set by this constructor.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a51409e2072e219973ebad031deb3596",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a51409e2072e219973ebad031deb3596");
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
        ChangeQuickRedirect changeQuickRedirect = MovieStillList.changeQuickRedirect;
        // A patched setId returns early, so the write below runs only without a patch.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "9222891c90a77104cee3d6c8e05bbe7d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "9222891c90a77104cee3d6c8e05bbe7d");
            return;
        }
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // Unguarded: the reference, null included, is always replaced.
        this.data = data;
    }

    public long getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(long last_modified) {
        // Unlike setId, this has no patch check and always writes the value.
        this.last_modified = last_modified;
    }
}
