/*
 * connectSuccess reports a successful cast connection to AirplayReporter, unless PatchProxy takes
 * over the call.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;

import com.drarevel.android.mrn.cast.CastSuccessScriptCat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.metrics.AirplayReporter;

public class CastSuccessScriptCatImpl implements CastSuccessScriptCat {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No setup is needed, so the context is ignored.
     */
    @Override // com.drarevel.android.mrn.cast.CastSuccessScriptCat
    public void init(Context context) {
    }

    @Override // com.drarevel.android.mrn.cast.CastSuccessScriptCat
    public void connectSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12442308)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12442308);
        } else {
            // The argument true marks this report as a success.
            AirplayReporter.INSTANCE.report(true);
        }
    }
}
