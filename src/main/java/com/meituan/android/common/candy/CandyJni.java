package com.meituan.android.common.candy;

import android.content.Context;

/**
 * The Java binding of the request-signing ("candy") native library: the client key made from the
 * app's context and key bytes. The native library is not shipped and is not loaded, so a call ends
 * in an {@link UnsatisfiedLinkError}, which {@link CandyClientKey} catches (no client key is set).
 */
public final class CandyJni {

    private CandyJni() {
    }

    public static native String CandyClientKey(Context context, byte[] key, String salt);
}
