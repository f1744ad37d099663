/*
 * Holds one public, mutable pair of strings; the constructor stores both unless a PatchProxy
 * redirect claims it, in which case that dispatch runs instead and both fields stay null.
 */
package com.drarevel.android.mrn.component.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyValuePair {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        Object[] args = {key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 57498)) {
            PatchProxy.accessDispatch(args, this, redirect, 57498);
            return;
        }
        this.key = key;
        this.value = value;
    }
}
