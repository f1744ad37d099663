/*
 * Wraps the system clipboard for the given context. When that service is missing, a set is dropped
 * and a get returns null. The owner is only stored.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.meituan.android.privacy.interfaces.ClipboardProxy;
import com.meituan.android.privacy.interfaces.PrivacyOwner;

/**
 * Used when no privacy implementation is registered: the system clipboard.
 */
public class DefaultClipboardProxy implements ClipboardProxy {
    public final ClipboardManager manager;
    public final PrivacyOwner privacyOwner;

    public DefaultClipboardProxy(Context context) {
        this(context, null);
    }

    public DefaultClipboardProxy(Context context, PrivacyOwner privacyOwner) {
        // Can be null, and both methods check for this.
        this.manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.privacyOwner = privacyOwner;
    }

    @Override
    public void setPrimaryClip(String requesterName, ClipData clip) {
        // A null clip is skipped instead of being passed to the system.
        if (manager != null && clip != null) {
            manager.setPrimaryClip(clip);
        }
    }

    @Override
    public ClipData getPrimaryClip(String requesterName) {
        return manager == null ? null : manager.getPrimaryClip();
    }
}
