/*
 * Keeps a persistent index of code-cache entries, one EmptyHonorOnErrorFunc per bundle version,
 * keyed by the complete name MRNBundle builds from a bundle name and version. The constructor
 * wraps a PersistentMap that stores keys unchanged and values as JSON. getInfo, save and remove
 * read and write single entries, while getTotalSize, getCount, getAll and getByName work across
 * all stored values. getInfo does not return null from its own body: a missing or empty key yields
 * a fresh, unsaved info object. save silently skips any entry whose derived name is empty.
 */
package com.meituan.android.mrn.cache;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.storage.StorageHelper;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.android.mrn.utils.collection.Converter;
import com.meituan.android.mrn.utils.collection.PersistentMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CodeCacheStorage {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Keyed by the bundle's complete name, values persisted as JSON.
    public Map<String, EmptyHonorOnErrorFunc> storage;

    public CodeCacheStorage(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheStorage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1462397)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1462397);
            return;
        }
        // Keys pass through the identity converter, and values are serialized to JSON and parsed
        // back as EmptyHonorOnErrorFunc, all under the "CodeCacheStorageInfo" name in the
        // context's storage.
        this.storage = new PersistentMap<>(context, StorageHelper.getStorage(context),
                "CodeCacheStorageInfo",
                Converter.IDENTITY,
                new Converter<EmptyHonorOnErrorFunc>() {
                    @Override
                    public final String format(EmptyHonorOnErrorFunc info) {
                        return JsonUtils2.toJson(info);
                    }

                    @Override
                    public final EmptyHonorOnErrorFunc parse(String json) {
                        return JsonUtils2.fromJson(json, EmptyHonorOnErrorFunc.class);
                    }
                });
    }

    public final EmptyHonorOnErrorFunc getInfo(String completeName) {
        Object[] objArr = {completeName};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheStorage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13264337)) {
            return (EmptyHonorOnErrorFunc) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13264337);
        }
        // An empty or null name returns a new default object without touching the map.
        if (TextUtils.isEmpty(completeName)) {
            return new EmptyHonorOnErrorFunc();
        }
        EmptyHonorOnErrorFunc info = storage.get(completeName);
        // The default returned for a missing entry is not stored, so changes to it persist only
        // after a save call.
        return info == null ? new EmptyHonorOnErrorFunc() : info;
    }

    public final void save(EmptyHonorOnErrorFunc info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheStorage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16104849)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16104849);
            return;
        }
        // The key is rebuilt from the info's own name and version, so it matches what getInfo
        // expects for the same bundle; info must not be null.
        String completeName = MRNBundle.getCompleteName(info.getBundleName(), info.getBundleVersion());
        // If no complete name can be formed, the entry is dropped silently rather than stored
        // under an empty key.
        if (TextUtils.isEmpty(completeName)) {
            return;
        }
        storage.put(completeName, info);
    }

    public final void remove(String completeName) {
        Object[] objArr = {completeName};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheStorage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5289853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5289853);
            return;
        }
        storage.remove(completeName);
    }

    public final long getTotalSize() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheStorage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6743253)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6743253)).longValue();
        }
        // Sums getSize over every stored entry into a long, so an empty map gives 0.
        long size = 0;
        Iterator<EmptyHonorOnErrorFunc> iterator = storage.values().iterator();
        while (iterator.hasNext()) {
            size += iterator.next().getSize();
        }
        return size;
    }

    public final int getCount() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheStorage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2235533)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2235533)).intValue();
        }
        // Counts stored entries, one per complete name, not one per distinct bundle name.
        return storage.size();
    }

    public final Collection<EmptyHonorOnErrorFunc> getAll() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheStorage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2051529)) {
            return (Collection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2051529);
        }
        // Returns whatever the map's values() gives; no copy is made here.
        return storage.values();
    }

    public final Collection<EmptyHonorOnErrorFunc> getByName(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheStorage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9387252)) {
            return (Collection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9387252);
        }
        // Linear scan over all entries; every stored version of the named bundle matches, and a
        // null name gives an empty list.
        List<EmptyHonorOnErrorFunc> list = new ArrayList<>();
        if (name == null) {
            return list;
        }
        for (EmptyHonorOnErrorFunc info : storage.values()) {
            if (name.equals(info.getBundleName())) {
                list.add(info);
            }
        }
        return list;
    }
}
