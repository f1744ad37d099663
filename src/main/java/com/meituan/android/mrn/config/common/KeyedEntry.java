/*
 * Pairs a SourceCallback typed for KeyedEntry with a string key; getSource returns the object
 * itself, so the callback receives this entry and can read its key.
 */
package com.meituan.android.mrn.config.common;

import com.meituan.android.mrn.utils.a.CallbackSource;
import com.meituan.android.mrn.utils.a.SourceCallback;
import com.meituan.android.mrn.utils.a.ValueSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyedEntry extends CallbackSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;

    @Override
    public final ValueSource getSource() {
        return self();
    }

    /**
     * The superclass call must come before the patch check, so the callback is always stored; the
     * key is set only when no patch handles the constructor.
     */
    public KeyedEntry(SourceCallback<KeyedEntry> sourceCallback, String key) {
        super(sourceCallback);
        if (PatchProxy.isSupport(new Object[]{sourceCallback, key}, this, changeQuickRedirect, 15336786)) {
            PatchProxy.accessDispatch(new Object[]{sourceCallback, key}, this, changeQuickRedirect, 15336786);
        } else {
            this.key = key;
        }
    }

    public final String getKey() {
        return this.key;
    }

    private KeyedEntry self() {
        return this;
    }
}
