/*
 * Pairs a width and height for RequestOptions.resize; the constructor takes width first although
 * the fields declare height first.
 */
package com.drarevel.android.image.service.option;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Resize {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int height;
    public int width;

    public Resize(int width, int height) {
        Object[] args = new Object[]{Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If PatchProxy takes over, width and height stay 0.
        if (PatchProxy.isSupport(args, this, redirect, 15307647)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15307647);
        } else {
            this.width = width;
            this.height = height;
        }
    }
}
