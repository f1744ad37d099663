package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.movie.tradebase.net.MovieRxServiceLocator;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.trade.net.MovieRxServiceFacade;

public final class TradeSdkInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String tag() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11093303) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11093303) : "trade init";
    }

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 14865126)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 14865126);
            return;
        }
        super.init(application);
        MovieRxServiceLocator.setFacade(new MovieRxServiceFacade());
        com.dianping.sharkpush.SharkPush.connect();
        try {
            com.drarevel.android.base.copywriter.CopyWriterPrefs.setAppId(application, 9);
            com.drarevel.android.base.copywriter.CopyWriterPrefs.setAppKey(application, "my_trade");
            com.drarevel.android.base.copywriter.CopyWriterHelper.setEnabled(true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
