/*
 * Starts the weaver FFP proxy during synchronous startup. It passes a CommonShell and a config
 * whose only override names the horn config "drarevel_android_ffp_fsp2". super.init runs first,
 * then WeaverProxy.init, and tag returns "FFPInit".
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.android.common.weaver.impl.IFFPConfig;
import com.meituan.android.common.weaver.impl.WeaverProxy;
import com.meituan.android.common.weaver.impl.shellcommon.CommonShell;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class FFPInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1061865)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1061865);
            return;
        }
        super.init(application);
        WeaverProxy.init(application, new CommonShell(), new IFFPConfig() {
            @Override
            public final String hornConfigName() {
                // Changing this string points the proxy at a different horn configuration.
                return "drarevel_android_ffp_fsp2";
            }
        });
    }

    @Override
    public final String tag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1814252)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1814252);
        }
        return "FFPInit";
    }
}
