/*
 * Brings up the CIP storage layer during synchronous start. The storage center is initialised with
 * a null environment first, then a default-built Environment2 is initialised against the same
 * application. Both run in that order inside init, and tag returns the fixed initializer name.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.Environment2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class CipStorageInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13262734)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13262734);
            return;
        }
        // The environment argument is passed as null; Environment2 is set up separately on the
        // next line.
        CIPStorageCenter.initWithEnvironment(application, null);
        new Environment2.Builder().build().init(application);
    }

    @Override
    public final String tag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4092929)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4092929);
        }
        return "CipStorageInit";
    }
}
