/*
 * Abstract LinearLayout base whose only constructor ends by running the subclass's initView,
 * unless PatchProxy dispatches the call.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieLinearLayoutBase extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieLinearLayoutBase(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13110759)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13110759);
            return;
        }
        // initView runs inside the superclass constructor, before any of the subclass's field
        // initializers have run, so it must not rely on them.
        init();
    }
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14251558)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14251558);
            return;
        }
        initView();

    }

    public abstract void initView();
}
