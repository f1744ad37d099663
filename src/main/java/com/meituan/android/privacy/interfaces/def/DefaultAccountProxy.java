/*
 * Holds the context and an optional owner for account reads. The one-argument constructor leaves
 * the owner null.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.AccountProxy;
import com.meituan.android.privacy.interfaces.PrivacyOwner;

/**
 * Used when no privacy implementation is registered: the system accounts service.
 */
public class DefaultAccountProxy implements AccountProxy {
    public final Context context;
    public final PrivacyOwner privacyOwner;

    public DefaultAccountProxy(Context context) {
        this(context, null);
    }

    public DefaultAccountProxy(Context context, PrivacyOwner privacyOwner) {
        this.context = context;
        this.privacyOwner = privacyOwner;
    }
}
