/*
 * Forwards network-library token failures to TokenFailHelper.handleTokenFail with the label "Net
 * token异常", passing the context saved by init. init must run before onTokenFail; otherwise a null
 * context is passed.
 */
package com.sankuai.movie.net;

import android.content.Context;

import com.drarevel.android.serviceimpl.cachednet.INetTokenFailHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提供网络库 token 失败时的事件回调
 */
public class MovieNetTokenFailHandlerImpl implements INetTokenFailHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    @Override
    public void onTokenFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3056894)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3056894);
        } else {

            TokenFailHelper.handleTokenFail(context, "Net token异常");
        }
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7200518)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7200518);
        } else {

            // Keeps the application context, so the long-lived field never retains an activity
            // passed to init.
            this.context = context.getApplicationContext();
        }
    }
}
