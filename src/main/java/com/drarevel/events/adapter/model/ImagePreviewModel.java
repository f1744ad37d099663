/*
 * Event payload with an int index and an int type, both assigned through its only constructor.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ImagePreviewModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int index;
    public int type;

    public ImagePreviewModel(int index, int type) {
        // Both ints are passed to the patch unchanged; when a patch handles the call, neither
        // field is set here.
        if (PatchProxy.isSupport(new Object[]{index, type}, this, changeQuickRedirect, 4512753)) {
            PatchProxy.accessDispatch(new Object[]{index, type}, this, changeQuickRedirect, 4512753);
            return;
        }
        this.index = index;
        this.type = type;
    }
}
