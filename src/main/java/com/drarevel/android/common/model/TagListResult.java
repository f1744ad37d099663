/*
 * Serializable holder for a list of MovieCommentTag, read and written either through the public
 * field fixed or through its getter and setter; the constructor does nothing but check PatchProxy
 * for a registered replacement.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class TagListResult implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until it is set.
     */
    public List<MovieCommentTag> fixed;

    public TagListResult() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "1500183e77e1bb63e20526e6de9d7403", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1500183e77e1bb63e20526e6de9d7403", new Class[0], Void.TYPE);
        }
    }

    public List<MovieCommentTag> getFixed() {
        return this.fixed;
    }

    public void setFixed(List<MovieCommentTag> fixed) {
        this.fixed = fixed;
    }

}
