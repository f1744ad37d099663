/*
 * Wraps one CIPStorageCenter instance in typed getters and setters. newInstance is the only way to
 * build one: it prefixes the name, and the private constructor opens the store with the given int
 * mode and keeps it in storage. Each getter hands its default to the store, and each put and
 * remove returns the store's boolean result unchanged. Every method first asks PatchProxy whether
 * it supports the call and, if so, returns the dispatched result instead.
 */
package com.drarevel.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Key-value store backed by CIPStorageCenter. Its name always carries the "drarevel_" prefix, e.g.
 * "settings" becomes "drarevel_settings".
 */
public final class PreferenceStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable, so callers can reach the backing store directly and bypass these
     * wrappers.
     */
    public CIPStorageCenter storage;

    /**
     * The int reaches CIPStorageCenter.instance unchanged. The prefix is added only here, so the
     * constructor receives the full name.
     */
    public static PreferenceStore newInstance(Context context, String str, int i) {
        Object[] objArr = {context, str, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12922138)) {
            return (PreferenceStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12922138);
        }
        return new PreferenceStore(context, "drarevel_" + str, i);
    }

    private PreferenceStore(Context context, String str, int i) {
        Object[] objArr = {context, str, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10108177)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10108177);
            return;
        }
        // Opened once, and every accessor of this instance reads and writes this same store.
        this.storage = CIPStorageCenter.instance(context, str, i);
    }

    public final boolean getBoolean(String str, boolean z) {
        // The boolean travels to PatchProxy as byte 1 or 0, the same encoding putBoolean uses.
        Object[] objArr = {str, (byte) (z ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2101304)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2101304);
        }
        return this.storage.getBoolean(str, z);
    }

    public final boolean putBoolean(String str, boolean z) {
        Object[] objArr = {str, (byte) (z ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11035926)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11035926);
        }
        return this.storage.setBoolean(str, z);
    }

    public final int getInt(String str, int i) {
        Object[] objArr = {str, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1464492)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1464492);
        }
        // Reads through getInteger, the store's method for the int type, with i as the fallback.
        return this.storage.getInteger(str, i);
    }

    public final boolean putInt(String str, int i) {
        Object[] objArr = {str, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3211141)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3211141);
        }
        // Writes through setInteger and returns its result.
        return this.storage.setInteger(str, i);
    }

    public final long getLong(String str, long j) {
        // The long is boxed for the guard array, while the store call receives the primitive j.
        Object[] objArr = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5884656)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5884656);
        }
        return this.storage.getLong(str, j);
    }

    public final boolean putLong(String str, long j) {
        Object[] objArr = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8306777)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8306777);
        }
        return this.storage.setLong(str, j);
    }

    public final String getString(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2476077)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2476077);
        }
        return this.storage.getString(str, str2);
    }

    public final boolean putString(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1789585)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1789585);
        }
        return this.storage.setString(str, str2);
    }

    public final boolean remove(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13612149)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13612149);
        }
        return this.storage.remove(str);
    }
}
