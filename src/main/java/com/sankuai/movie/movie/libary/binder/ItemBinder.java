package com.sankuai.movie.movie.libary.binder;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ItemBinder<D, B extends View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public ItemBinder(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6369748)) {
            this.context = context;
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6369748);
        }
    }
}
