/*
 * Wraps one CIPStorageCenter handle as a small key-value store for strings and longs, which
 * subclasses such as EncStore build on. The constructor opens storage under the fixed channel
 * "sec_dfp_settings" and keeps the context only when it is non-null. The writes are synchronized
 * on the instance and drop input with a null key. The reads are not synchronized and report a
 * missing value as null for strings or -1 for longs. Each method first offers the call to
 * PatchProxy and runs its own body only when no patch takes it.
 */
package com.meituan.android.common.dfingerprint.store;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseFileStore
{
    /**
     * Patch redirect shared by every method of this class; PatchProxy.isSupport checks it before
     * each body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the constructor gets a null context, and subclasses test it to decide
     * whether to touch storage at all.
     */
    public Context mContext = null;
    /**
     * Backing storage for every read and write; each method treats null here as "no storage" and
     * returns without effect.
     */
    public CIPStorageCenter settings = null;

    public BaseFileStore(Context context, String name)
    {
        Object[] os = {context, name};
        ChangeQuickRedirect changeQuickRedirect = BaseFileStore.changeQuickRedirect;
        // When a patch is registered for this method, accessDispatch runs it in place of the body
        // below and the return skips the original code.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a5fc74855d407856a3869c2ae864ca87",
                4611686018427387904L))
        {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a5fc74855d407856a3869c2ae864ca87");
            return;
        }
        // A null context leaves mContext at its null default, so later checks on mContext in
        // subclasses see that the store was built without one.
        if (context != null)
        {
            mContext = context;
        }
        // The storage channel is the literal "sec_dfp_settings", and the context passed to
        // CIPStorageCenter.instance is the raw argument, not mContext.
        settings = CIPStorageCenter.instance(context, "sec_dfp_settings", 2);
    }

    public synchronized void writeString(String key, String value)
    {
        Object[] os = {key, value};
        ChangeQuickRedirect changeQuickRedirect = BaseFileStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a28700f532090a78396ab16030affdb7",
                4611686018427387904L))
        {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a28700f532090a78396ab16030affdb7");
            return;
        }
        // A null value is dropped silently, so whatever string was stored under the key before
        // stays in place rather than being cleared.
        if ((settings == null) || (key == null) || (value == null))
        {
            return;
        }
        settings.setString(key, value);
    }

    public synchronized void writeLong(String key, Long value)
    {
        Object[] os = {key, value};
        ChangeQuickRedirect changeQuickRedirect = BaseFileStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "81a554da57a726a3a91af96d00f61687",
                4611686018427387904L))
        {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "81a554da57a726a3a91af96d00f61687");
            return;
        }
        // Only the key is checked here, and the boxed value is unboxed with longValue before being
        // stored.
        if ((settings == null) || (key == null))
        {
            return;
        }
        settings.setLong(key, value.longValue());
    }

    public String readString(String key)
    {
        Object[] os = {key};
        ChangeQuickRedirect changeQuickRedirect = BaseFileStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a2027dfeb77e013e759d7814027d10bf",
                4611686018427387904L))
        {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "a2027dfeb77e013e759d7814027d10bf");
        }
        // Reading the field once into a local means the null check and the getString call use the
        // same reference.
        CIPStorageCenter settings = this.settings;
        if ((settings == null) || (key == null))
        {
            return null;
        }
        // A null default makes an absent key return null, the same result as the null-settings and
        // null-key cases above.
        return settings.getString(key, (String)null);
    }

    public long readLong(String key)
    {
        Object[] os = {key};
        ChangeQuickRedirect changeQuickRedirect = BaseFileStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "065b60d914c7a60fc279a93d39762721",
                4611686018427387904L))
        {
            return (Long) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "065b60d914c7a60fc279a93d39762721");
        }
        CIPStorageCenter settings = this.settings;
        if ((settings == null) || (key == null))
        {
            // -1 doubles as the "missing" marker, so a caller cannot tell a stored -1 from an
            // absent key or a store without storage.
            return -1L;
        }
        return settings.getLong(key, -1L);
    }
}
