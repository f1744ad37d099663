package com.drarevel.android.presentation.gallery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GalleryType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
    public int type;

    public GalleryType(int type, String desc) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), desc}, this, changeQuickRedirect, 2549185)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), desc}, this, changeQuickRedirect, 2549185);
            return;
        }
        this.type = type;
        this.desc = desc;
    }
}
