/*
 * A final RelativeLayout built only through a protected constructor that hands its superclass a
 * null Context.
 */
package com.meituan.msi.pip;

import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;

public final class PipLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected PipLayout() {
        super(null);
    }
}
