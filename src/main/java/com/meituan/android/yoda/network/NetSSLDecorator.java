/*
 * Hands its argument back unchanged, so process() performs no transformation and keeps the
 * caller's static type.
 */
package com.meituan.android.yoda.network;

import com.meituan.robust.ChangeQuickRedirect;

public final class NetSSLDecorator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = NetSSLDecorator.class.getSimpleName();

    public static <T> T process(T inputIn) {
        return inputIn;
    }
}
