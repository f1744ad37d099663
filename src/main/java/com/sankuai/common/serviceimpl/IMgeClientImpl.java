/*
 * Passes analytics events to Analyse.sendEvent, forwarding the event name and the varargs array as
 * given. The constructor and logMge first consult PatchProxy and run through accessDispatch
 * instead when a redirect is present.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.service.mge.IMgeClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards analytics calls to Analyse. init does nothing, so logMge does not depend on it.
 */
public class IMgeClientImpl implements IMgeClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IMgeClientImpl() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "1d0269cfb720823f413ac759111f874a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d0269cfb720823f413ac759111f874a", new Class[0], Void.TYPE);
        }
    }

    @Override // com.drarevel.android.service.mge.IMgeClient
    public void logMge(String str, Object... args) {
        // The name and the varargs array both go into the dispatch argument list, with
        // Object[].class as the declared type of the second entry.
        if (PatchProxy.isSupport(new Object[]{str, args}, this, changeQuickRedirect, false, "007455b2dc9d25ec61c7b5866f36c349", new Class[]{String.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, args}, this, changeQuickRedirect, false, "007455b2dc9d25ec61c7b5866f36c349", new Class[]{String.class, Object[].class}, Void.TYPE);
        } else {
            Analyse.sendEvent(str, args);
        }
    }

    /**
     * Not routed through PatchProxy, so a redirect cannot change it.
     */
    @Override // com.drarevel.android.service.mge.IMgeClient
    public void init(Context context) {
    }
}
