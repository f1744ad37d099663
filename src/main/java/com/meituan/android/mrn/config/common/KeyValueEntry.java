/*
 * Holds one key and value string pair as a CallbackSource built from a SourceCallback typed to
 * this class, and getSource reports the entry itself as its ValueSource.
 */
package com.meituan.android.mrn.config.common;

import com.meituan.android.mrn.utils.a.CallbackSource;
import com.meituan.android.mrn.utils.a.SourceCallback;
import com.meituan.android.mrn.utils.a.ValueSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyValueEntry extends CallbackSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String key;
    public String value;

    public KeyValueEntry(SourceCallback<KeyValueEntry> callback, String key, String value) {
        super(callback);
        Object[] objArr = {callback, key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport accepts this constructor, accessDispatch runs and the method
        // returns early, so key and value stay null. super(callback) has already run either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1087622)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1087622);
            return;
        }
        this.key = key;
        this.value = value;
    }

    @Override
    public final ValueSource getSource() {
        return self();
    }

    public final String getKey() {
        return key;
    }

    public final String getEntryValue() {
        return value;
    }

    private KeyValueEntry self() {
        return this;
    }
}
