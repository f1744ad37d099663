/*
 * FrameLayout subclass that adds no layout or drawing behavior of its own; its single Context
 * constructor only offers the PatchProxy hook.
 */
package com.sankuai.meituan.player.vodlibrary.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VodFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VodFrameLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The dispatch comes after super(context) because Java requires the superclass call first.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5244743)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5244743);
        }
    }
}
