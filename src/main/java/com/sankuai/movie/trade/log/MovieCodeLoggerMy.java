/*
 * Implements MovieCodeLogger without adding any methods; the constructor only asks PatchProxy
 * whether a patch handles it and dispatches to the patch if so, otherwise doing nothing.
 */
package com.sankuai.movie.trade.log;

import com.meituan.android.movie.tradebase.log.MovieCodeLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCodeLoggerMy implements MovieCodeLogger {

    public static ChangeQuickRedirect quickRedirect;

    public MovieCodeLoggerMy() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, quickRedirect, false, "a97ded0e14891a0783cae922d6410c9d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a97ded0e14891a0783cae922d6410c9d", new Class[0], Void.TYPE);
        }
    }
}
