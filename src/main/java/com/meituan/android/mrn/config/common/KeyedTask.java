/*
 * Pairs a SourceCallback typed for KeyedTask with a string key. getSource returns the task itself,
 * and ObjectRegistry casts its sources to this type and keys both of its maps by getKey.
 */
package com.meituan.android.mrn.config.common;

import com.meituan.android.mrn.utils.a.CallbackSource;
import com.meituan.android.mrn.utils.a.SourceCallback;
import com.meituan.android.mrn.utils.a.ValueSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyedTask extends CallbackSource {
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
    public KeyedTask(SourceCallback<KeyedTask> sourceCallback, String key) {
        super(sourceCallback);
        if (PatchProxy.isSupport(new Object[]{sourceCallback, key}, this, changeQuickRedirect, 1698268)) {
            PatchProxy.accessDispatch(new Object[]{sourceCallback, key}, this, changeQuickRedirect, 1698268);
        } else {
            this.key = key;
        }
    }

    public final String getKey() {
        return this.key;
    }

    private KeyedTask self() {
        return this;
    }
}
