/*
 * Sets up the trade module at application start: it connects, configures and enables the
 * copywriter components, then installs a global RxJava error handler. Both setup blocks catch
 * their own failures, so one failing does not stop the next.
 */
package com.sankuai.movie.trade;

import android.app.Application;
import androidx.annotation.Keep;

import com.drarevel.android.base.copywriter.MovieCopyWriterManager;
import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.meituan.android.movie.tradebase.log.MovieRxErrorHandlerPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.plugins.RxJavaPlugins;

/**
 * Description: trade 模块初始化器
 */
@Keep
public class TradeInitializer {

    /**
     * Static patch redirect read by both the constructor and init; each entry point passes its own
     * signature string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TradeInitializer() {
        // Hot-patch hook: lets a loaded patch take over the constructor
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4523cb58c47a54e8888d22e70d8757a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4523cb58c47a54e8888d22e70d8757a0", new Class[0], Void.TYPE);
        }
    }

    public static void init(Application application){
        // When the patch proxy takes the call, init returns at once and none of the setup below
        // runs.
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, true, "575cdcd5c1c56f3c26cc1f7607b3b891", 4611686018427387904L, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, true, "575cdcd5c1c56f3c26cc1f7607b3b891", new Class[]{Application.class}, Void.TYPE);
            return;
        }
        // Outside any try block, so a failure here reaches the caller and skips all later steps.
        com.dianping.sharkpush.SharkPush.connect();

        try {
            com.drarevel.android.base.copywriter.CopyWriterPrefs.setAppId(application, 9);
            com.drarevel.android.base.copywriter.CopyWriterPrefs.setAppKey(application, "my_trade");
            MovieCopyWriterManager.getInstance().init(application);
            com.drarevel.android.base.copywriter.CopyWriterHelper.setEnabled(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // RxJava 1 allows one global error handler; registering again throws
            // IllegalStateException.
            RxJavaPlugins.getInstance().registerErrorHandler(new MovieRxErrorHandlerPlugin(application));
        } catch (Exception e) {
            // Attaches the already registered handler to the exception so the log shows which
            // handler was set.
            Exceptions.addCause(e, new OnErrorThrowable.OnNextValue(RxJavaPlugins.getInstance().getErrorHandler()));
            try {
                // Logging failures are ignored too, so this block never throws out of init.
                MovieCodeLog.e(application, TradeInitializer.class, "regist error handler", e);
            } catch (Exception ex) {
                //ignore
            }
        }
    }

}
