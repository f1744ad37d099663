/*
 * Reports the cashier-opening status metric at most once per instance. The first of reportOpened,
 * or of a reportStatus call with a code other than 10003, sets reported and sends its value; every
 * later call does nothing.
 */
package com.drarevel.android.pay.cashier.codelog;

import com.drarevel.android.pay.cashier.image.PayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierStatusReporter {
    // Robust hot-fix hook: when a patch is loaded, methods hand their work to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once the metric has been sent; this class never clears it, so reporting again needs a
     * new instance.
     */
    public boolean reported;

    public CashierStatusReporter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6593428)) {
            PatchProxy.accessDispatch(args, this, redirect, 6593428);
            return;
        }
        this.reported = false;
    }

    public final void reportStatus(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2804300)) {
            PatchProxy.accessDispatch(args, this, redirect, 2804300);
        } else if (!this.reported) {
            // A 10003 passed here is ignored without setting reported, so only reportOpened sends
            // that value; for example, reportStatus(10003) followed by reportStatus(5) sends 5.
            if (10003 != i) {
                this.reported = true;
                PayManager.getPayInject().reportMetric("drarevel_open_cashier_status", i, 0);
            }
        }
    }

    public final void reportOpened() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16299040)) {
            PatchProxy.accessDispatch(args, this, redirect, 16299040);
        } else if (!this.reported) {
            this.reported = true;
            PayManager.getPayInject().reportMetric("drarevel_open_cashier_status", 10003, 0);
        }
    }
}
