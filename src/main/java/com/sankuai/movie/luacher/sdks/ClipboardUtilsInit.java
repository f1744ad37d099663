/*
 * Initialises ClipboardUtils with the application during the synchronous start phase, unless
 * PatchProxy reports a registered replacement that takes the call instead. tag returns the fixed
 * name "ClipboardUtilsInit". Unlike several sibling initializers, init here does not call
 * super.init before its own work.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.android.clipboard.ClipboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class ClipboardUtilsInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7241880)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7241880);
            return;
        }
        ClipboardUtils.init(application);
    }

    @Override
    public final String tag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5203164)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5203164);
        }
        return "ClipboardUtilsInit";
    }
}
