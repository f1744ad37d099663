/*
 * Keeps KeyValueEntry sources grouped by their string key, one KeyGroup per key in a
 * ConcurrentHashMap, and answers SourceCallback requests about them. Each callback casts its
 * argument and forwards it. deactivate adds the entry to its key's group, creating the group on
 * first use. activate removes it and drops the group once it is empty. isMatch checks membership,
 * and getValue asks the key's group to find a value for the entry. Group creation is serialized on
 * the registry's monitor so that concurrent first registrations for a key share one group.
 */
package com.meituan.android.mrn.config.common;

import com.meituan.android.mrn.utils.a.SourceCallback;
import com.meituan.android.mrn.utils.a.ValueSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GroupedRegistry implements SourceCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each key to its group; unregister removes a key once its group reports empty.
     */
    public Map<String, KeyGroup> groups;

    @Override
    public final Object getValue(ValueSource valueSource) {
        // Every callback casts its argument, so any source other than a KeyValueEntry fails with
        // ClassCastException.
        return find((KeyValueEntry) valueSource);
    }

    @Override
    public final boolean isMatch(ValueSource valueSource) {
        return isRegistered((KeyValueEntry) valueSource);
    }

    @Override
    public final void activate(ValueSource valueSource) {
        unregister((KeyValueEntry) valueSource);
    }

    @Override
    public final void deactivate(ValueSource valueSource) {
        register((KeyValueEntry) valueSource);
    }

    public GroupedRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7226695)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7226695);
        } else {
            this.groups = new ConcurrentHashMap();
        }
    }

    private void register(KeyValueEntry keyValueEntry) {
        if (PatchProxy.isSupport(new Object[]{keyValueEntry}, this, changeQuickRedirect, 4191130)) {
            PatchProxy.accessDispatch(new Object[]{keyValueEntry}, this, changeQuickRedirect, 4191130);
            return;
        }
        String key = keyValueEntry.getKey();
        KeyGroup keyGroup;
        // Lookup and insert share one lock, so two first registrations for a key cannot each
        // create a group, where the second put would replace the first and drop its entry.
        synchronized (this) {
            keyGroup = this.groups.get(key);
            if (keyGroup == null) {
                keyGroup = new KeyGroup(key);
                this.groups.put(key, keyGroup);
            }
        }
        keyGroup.add(keyValueEntry);
    }

    private void unregister(KeyValueEntry keyValueEntry) {
        if (PatchProxy.isSupport(new Object[]{keyValueEntry}, this, changeQuickRedirect, 13595926)) {
            PatchProxy.accessDispatch(new Object[]{keyValueEntry}, this, changeQuickRedirect, 13595926);
            return;
        }
        String key = keyValueEntry.getKey();
        KeyGroup keyGroup = this.groups.get(key);
        if (keyGroup != null) {
            keyGroup.remove(keyValueEntry);
            if (keyGroup.isEmpty()) {
                this.groups.remove(key);
            }
        }
    }

    private boolean isRegistered(KeyValueEntry keyValueEntry) {
        if (PatchProxy.isSupport(new Object[]{keyValueEntry}, this, changeQuickRedirect, 14674818)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{keyValueEntry}, this, changeQuickRedirect, 14674818)).booleanValue();
        }
        KeyGroup keyGroup = this.groups.get(keyValueEntry.getKey());
        // A missing group for the key means the entry is not registered.
        return keyGroup != null && keyGroup.contains(keyValueEntry);
    }

    private Object find(KeyValueEntry keyValueEntry) {
        // Precondition: a group must exist for the key, because the lookup result is dereferenced
        // without a null check.
        return PatchProxy.isSupport(new Object[]{keyValueEntry}, this, changeQuickRedirect, 10612747) ? PatchProxy.accessDispatch(new Object[]{keyValueEntry}, this, changeQuickRedirect, 10612747) : this.groups.get(keyValueEntry.getKey()).find(keyValueEntry);
    }
}
