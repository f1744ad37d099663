/*
 * Forwards MRN token failures to TokenFailHelper.handleTokenFail with the label "MRN token异常",
 * passing the context saved by init. init must run before onTokenFail; otherwise a null context is
 * handed on.
 */
package com.sankuai.movie.net;

import android.content.Context;

import com.drarevel.android.mrn.bridge.IMRNTokenFailHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提供 MRN token 失败时的事件回调
 */
public class MovieMrnTokenFailHandlerImpl implements IMRNTokenFailHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    @Override
    public void onTokenFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 33022)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 33022);
        } else {

            TokenFailHelper.handleTokenFail(context, "MRN token异常");
        }
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4050287)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4050287);
        } else {

            // Stores the application context rather than the given one, so keeping it in a field
            // does not hold an activity alive.
            this.context = context.getApplicationContext();
        }
    }
}
