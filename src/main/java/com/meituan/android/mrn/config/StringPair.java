/*
 * Mutable holder of a key string and a value string whose equality compares both fields by
 * content.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringPair {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public String value;

    /**
     * Leaves key and value null for the caller to assign later.
     */
    public StringPair() {
    }

    /**
     * If PatchProxy handles the call, the assignments are skipped and both fields stay null.
     */
    public StringPair(String str, String str2) {
        Object[] objArr = new Object[2];
        objArr[0] = str;
        objArr[1] = str2;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13868146)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13868146);
            return;
        }
        this.key = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        Object[] objArr = new Object[1];
        objArr[0] = obj;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 935229)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 935229)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // Because the class is final, instanceof is an exact type check, and a null obj fails
            // it and returns false.
            if (!(obj instanceof StringPair)) {
                return false;
            }
            StringPair stringPair = (StringPair) obj;
            // TextUtils.equals treats two nulls as equal, so ("a", null) equals another ("a",
            // null), while ("a", null) and ("a", "b") differ.
            return TextUtils.equals(this.key, stringPair.key) && TextUtils.equals(this.value, stringPair.value);
        }
    }
}
