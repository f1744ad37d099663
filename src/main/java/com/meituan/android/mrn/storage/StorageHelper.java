/*
 * Static wrappers over the CIPStorageCenter store named "mrn_default": each read or write looks
 * the store up through getStorage and forwards the key and value. A null context or an empty key
 * never reaches the store, so reads return the supplied default and writes and removals do
 * nothing. Every method first offers its arguments to PatchProxy and returns the dispatched result
 * when isSupport reports a redirect.
 */
package com.meituan.android.mrn.storage;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StorageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CIPStorageCenter getStorage(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1794309)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(args, null, redirect, 1794309);
        }
        // The store is looked up by name on every call instead of being cached here, so all
        // helpers in this class share the single "mrn_default" area.
        return CIPStorageCenter.instance(context, "mrn_default");
    }

    public static String getString(Context context, String key, String defaultValue) {
        Object[] args = {context, key, defaultValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 7721336) ? (String) PatchProxy.accessDispatch(args, null, redirect, 7721336) : (context == null || TextUtils.isEmpty(key)) ? defaultValue : getStorage(context).getString(key, defaultValue);
    }

    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        // The boolean default is passed to the dispatch as a Byte of 1 or 0, and the result
        // reaches the caller boxed as a Boolean.
        Object[] args = {context, key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 4542454) ? (Boolean) PatchProxy.accessDispatch(args, null, redirect, 4542454) : (context == null || TextUtils.isEmpty(key)) ? Boolean.valueOf(defaultValue) : getStorage(context).getBoolean(key, defaultValue);
    }

    // Returns defaultValue when the key is missing or the context or key is invalid.
    public static long getLong(Context context, String key, long defaultValue) {
        // The dispatch also receives defaultValue.
        Object[] args = {context, key, Long.valueOf(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 13736419) ? ((Long) PatchProxy.accessDispatch(args, null, redirect, 13736419)).longValue() : (context == null || TextUtils.isEmpty(key)) ? defaultValue : getStorage(context).getLong(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        Object[] args = {context, key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9480299)) {
            PatchProxy.accessDispatch(args, null, redirect, 9480299);
        } else if (context == null || TextUtils.isEmpty(key)) {
        } else {
            // A null context or empty key falls into the empty branch above, so the caller gets no
            // sign that nothing was written.
            getStorage(context).setString(key, value);
        }
    }

    public static void remove(Context context, String key) {
        Object[] args = {context, key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15626682)) {
            PatchProxy.accessDispatch(args, null, redirect, 15626682);
        } else if (context == null || TextUtils.isEmpty(key)) {
        } else {
            // Removal uses the same guard, so a null context or empty key leaves the stored entry
            // in place.
            getStorage(context).remove(key);
        }
    }

    public static void putLong(Context context, String key, long value) {
        Object[] args = {context, key, Long.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7977881)) {
            PatchProxy.accessDispatch(args, null, redirect, 7977881);
        } else if (context == null || TextUtils.isEmpty(key)) {
        } else {
            // A later getLong with a usable context and the same key returns this value instead of
            // its default.
            getStorage(context).setLong(key, value);
        }
    }
}
