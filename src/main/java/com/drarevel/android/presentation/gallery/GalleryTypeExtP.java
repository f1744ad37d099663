package com.drarevel.android.presentation.gallery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GalleryTypeExtP {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public int type;

    public GalleryTypeExtP(long id, int type) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), new Integer(type)}, this, changeQuickRedirect, 4756851)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), new Integer(type)}, this, changeQuickRedirect, 4756851);
            return;
        }
        this.id = id;
        this.type = type;
    }
}
