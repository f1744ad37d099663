package com.drarevel.android.pay.cashier.util;

import com.drarevel.android.pay.cashier.image.PayCallback;
import com.drarevel.android.pay.cashier.image.PayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Sends payment analytics through one PayCallback, created per reporter from the injected object.
 * Every report method dereferences logger, so it must be non-null.
 */
public final class PayReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PayCallback logger;

    public final PayCallback getLogger() {
        return logger;
    }

    public PayReporter(final Object InjectObject) {
        if (PatchProxy.isSupport(new Object[]{InjectObject}, this, changeQuickRedirect, 6982384)) {
            PatchProxy.accessDispatch(new Object[]{InjectObject}, this, changeQuickRedirect, 6982384);
            return;
        }
        // The callback is created once here, though the public logger field can still be replaced
        // later.
        logger = PayManager.getPayInject().createPayCallback(InjectObject);
    }

    /**
     * Sends a payment event to event detail logger.
     *
     * @param eventId Message to be logged.
     */
    public final void reportEvent(final String eventId) {
        if (PatchProxy.isSupport(new Object[]{eventId}, this, changeQuickRedirect, 11371062)) {
            PatchProxy.accessDispatch(new Object[]{eventId}, this, changeQuickRedirect, 11371062);
            return;
        }
        // Events go to onResult. Views and clicks go to onPayComplete, tagged "MV" and "MC"
        // respectively.
        logger.onResult(eventId);
    }

    /**
     * Sends a payment event to event detail logger.
     *
     * @param pageName Name of the page, where event occurred.
     * @param name     Name of the event.
     * @param params   Additional parameters associated with the event.
     */
    public final void reportView(final String pageName, String name, final Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{pageName, name, params}, this, changeQuickRedirect, 12430170)) {
            PatchProxy.accessDispatch(new Object[]{pageName, name, params}, this, changeQuickRedirect, 12430170);
            return;
        }
        logger.onPayComplete(pageName, name, "MV", params);
    }

    /**
     * Sends a payment event to event detail logger.
     *
     * @param pageName Name of the page, where event occurred.
     * @param name     Name of the event.
     * @param params   Additional parameters associated with the event.
     */
    public final void reportClick(final String pageName, String name, final Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{pageName, name, params}, this, changeQuickRedirect, 2050718)) {
            PatchProxy.accessDispatch(new Object[]{pageName, name, params}, this, changeQuickRedirect, 2050718);
            return;
        }
        logger.onPayComplete(pageName, name, "MC", params);
    }
}
