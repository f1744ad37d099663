/*
 * Starts the copywriter manager singleton with the application, printing and swallowing any
 * failure so that the caller continues.
 */
package com.sankuai.movie.trade.config;

import android.app.Application;

import com.drarevel.android.base.copywriter.MovieCopyWriterManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCopyWriterInitManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13177203)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13177203);
            return;
        }
        // Catches Throwable, so errors as well as exceptions raised during init are only printed.
        try {
            MovieCopyWriterManager.getInstance().init(application);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
