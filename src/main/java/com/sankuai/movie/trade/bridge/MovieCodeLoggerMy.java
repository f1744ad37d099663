/*
 * Gives the trade module a logger that discards everything. Both the info and error methods have
 * empty bodies, so the messages, throwables and extra objects passed in are dropped.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;

import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.log.IMovieCodeLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MovieCodeLoggerMy implements IMovieCodeLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.movie.tradebase.log.IMovieCodeLogger
    public void i(Context context, Class cls, String str, Throwable th, Object obj) {
    }

    @Override // com.meituan.android.movie.tradebase.log.IMovieCodeLogger
    public void e(Context context, Class cls, String str, Throwable th, Object obj) {
    }

    /**
     * Does nothing beyond the PatchProxy check, which hands construction to accessDispatch when
     * isSupport returns true.
     */
    public MovieCodeLoggerMy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af8ec5650fcccd119c91b26b607e35a1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af8ec5650fcccd119c91b26b607e35a1", new Class[0], Void.TYPE);
        }
    }
}
