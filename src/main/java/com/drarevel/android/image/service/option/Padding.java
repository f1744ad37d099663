/*
 * Holds horizontal and vertical padding values as public mutable ints, set by the constructor and
 * carried in RequestOptions.
 */
package com.drarevel.android.image.service.option;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Padding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int horizontal;
    public int vertical;

    public Padding(int horizontal, int vertical) {
        Object[] args = new Object[]{Integer.valueOf(horizontal), Integer.valueOf(vertical)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the patch redirect accepts this call, both fields remain 0.
        if (PatchProxy.isSupport(args, this, redirect, 8448963)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8448963);
        } else {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }
    }

}
