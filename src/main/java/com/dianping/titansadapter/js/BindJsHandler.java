/*
 * Passes a page's bind request on to the performer registered with BridgeManager. The handler
 * counts as supported, and reports type 1, only while BridgeManager.getPerformer returns non-null.
 * exec then hands the handler's args() and the handler itself to the performer's bind. Each of the
 * three methods first asks PatchProxy whether a redirect exists for it and, if so, returns the
 * dispatched result instead.
 */
package com.dianping.titansadapter.js;

import com.dianping.d.BindResult;
import com.dianping.d.a.BindArgs;
import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BindJsHandler extends DelegatedJsHandler<BindArgs, BindResult> {
    /**
     * This static is shared by all instances, and each method below passes it to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isApiSupported() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BindJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bf11a4a76af70307c76aca4350cfbcb8",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false,
                    "bf11a4a76af70307c76aca4350cfbcb8");
        }
        // Supported only while a performer is set.
        return BridgeManager.getPerformer() != null;
    }

    @Override
    public int jsHandlerType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BindJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cff1621fbe879c8c8976e398b01130e6",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false,
                    "cff1621fbe879c8c8976e398b01130e6");
        }
        // With a performer set the type is 1; the repeated call's return value is discarded.
        // Otherwise the parent's type applies.
        if (BridgeManager.getPerformer() != null) {
            BridgeManager.getPerformer();
            return 1;
        }
        return super.jsHandlerType();
    }

    @Override
    public void exec() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BindJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "efa2a145652a9b396420bf2e05ab6d68",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "efa2a145652a9b396420bf2e05ab6d68");
            return;
        }
        // With no performer exec does nothing, so no callback reaches the page from this method.
        if (BridgeManager.getPerformer() != null) {
            // The performer is looked up again rather than kept in a local, so the null check and
            // this call each read BridgeManager's value at that moment.
            BridgeManager.getPerformer().bind(args(), this);

        }
    }
}
