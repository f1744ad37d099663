/*
 * Holds only a static soft-referenced list of strings, which the collector may clear under memory
 * pressure.
 */
package com.drarevel.android.data.sync.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.SoftReference;
import java.util.List;

public final class SyncDataRegistry {

    public static SoftReference<List<String>> cachedKeys;
    public static ChangeQuickRedirect changeQuickRedirect;
}
