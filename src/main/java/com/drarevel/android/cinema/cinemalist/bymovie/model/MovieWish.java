/*
 * Serializable holder for one long id, with a plain getter and a setter that first asks PatchProxy
 * whether a patch replaces it.
 */
package com.drarevel.android.cinema.cinemalist.bymovie.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieWish implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        Object[] objArr = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a patch for setId, the patch receives the boxed id and this method
        // returns without assigning the field.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "723c0e623baae48fc0a5b841c1b8b459", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "723c0e623baae48fc0a5b841c1b8b459");
            return;
        }
        this.id = id;
    }
}
