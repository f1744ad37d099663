/*
 * Abstract RelativeLayout base whose constructor calls initView and then the optional onInit hook,
 * in that order, unless PatchProxy dispatches the call.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieRelativeLayoutBase extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieRelativeLayoutBase(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4300679)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4300679);
            return;
        }
        // Both hooks run during the superclass constructor, before the subclass's field
        // initializers, so neither may depend on subclass fields.
        init();
    }
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6652996)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6652996);
            return;
        }
        initView();
        onInit();
    }

    public abstract void initView();
    /**
     * Empty by default; an override runs only after initView has returned.
     */
    public void onInit() {}
}
