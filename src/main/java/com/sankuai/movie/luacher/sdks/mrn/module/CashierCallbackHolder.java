package com.sankuai.movie.luacher.sdks.mrn.module;

import com.facebook.react.bridge.Callback;

/**
 * The callback of the MRN page that opened the cashier, kept until the cashier's result arrives.
 */
public final class CashierCallbackHolder {
    private static Callback callback;

    private CashierCallbackHolder() {
    }

    public static Callback getCallback() {
        return callback;
    }

    public static void setCallback(Callback callback) {
        CashierCallbackHolder.callback = callback;
    }
}
