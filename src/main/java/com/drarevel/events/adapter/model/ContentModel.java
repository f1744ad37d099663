/*
 * Payload wrapping a single string, decs, which is supplied through its only constructor.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ContentModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String decs;

    public ContentModel(String decs) {
        // The assignment to decs runs only when no patch on changeQuickRedirect handles this
        // constructor.
        if (PatchProxy.isSupport(new Object[]{decs}, this, changeQuickRedirect, 6232860)) {
            PatchProxy.accessDispatch(new Object[]{decs}, this, changeQuickRedirect, 6232860);
        } else {
            this.decs = decs;
        }
    }
}
