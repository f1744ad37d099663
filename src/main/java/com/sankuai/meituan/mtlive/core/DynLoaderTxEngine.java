/*
 * Supplies a fixed list of six native library names to BaseDynLoaderEngine, which loads them, and
 * keeps the application context and callback holder passed to initialize.
 */
package com.sankuai.meituan.mtlive.core;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DynLoaderTxEngine extends BaseDynLoaderEngine {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String[] soNames;
    public Context appContext2;
    public CallbackHolder listener4;

    public DynLoaderTxEngine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7772805)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7772805);
            return;
        }
        // Order matters: the base map keeps it, so loading is tried in this order; must be set
        // here because the base initialize reads getSoNames.
        soNames = new String[]{
                "txffmpeg",
                "downloadproxy",
                "tpthirdparties-master",
                "txsoundtouch",
                "liteavsdk",
                "tpcore-master",
        };
    }


    @Override
    public final void initialize(Context context, CallbackHolder listener) {
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, changeQuickRedirect, 6034485)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, changeQuickRedirect, 6034485);
            return;
        }
        super.initialize(context, listener);
        // Runs after super.initialize, so the load map is already built from soNames.
        appContext2 = context.getApplicationContext();
        listener4 = listener;
    }

    @Override
    public final String[] getSoNames() {
        return soNames;
    }

    /**
     * Empty body, yet isEngineReady calls it on every check that returns true.
     */
    @Override
    public final void onReady() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1566133)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1566133);
            return;
        }
    }
}
