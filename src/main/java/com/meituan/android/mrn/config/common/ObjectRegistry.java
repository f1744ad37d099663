/*
 * Tracks KeyedTask sources by key next to a separate map of objects, and answers SourceCallback
 * requests for them. deactivate stores the task under its key, and activate removes whatever task
 * is stored under that key. isMatch needs both a task and an object for the key. getValue returns
 * the object stored for the key. Both maps are ConcurrentHashMaps, so null keys and values are
 * rejected.
 */
package com.meituan.android.mrn.config.common;

import com.meituan.android.mrn.utils.a.SourceCallback;
import com.meituan.android.mrn.utils.a.ValueSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectRegistry implements SourceCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, Object> objects;
    /**
     * Holds at most one task per key; a later register with the same key replaces the earlier
     * task.
     */
    public Map<String, KeyedTask> tasks;

    @Override
    public final Object getValue(ValueSource valueSource) {
        return find((KeyedTask) valueSource);
    }

    @Override
    public final boolean isMatch(ValueSource valueSource) {
        return isRegistered((KeyedTask) valueSource);
    }

    @Override
    public final void activate(ValueSource valueSource) {
        unregister((KeyedTask) valueSource);
    }

    @Override
    public final void deactivate(ValueSource valueSource) {
        register((KeyedTask) valueSource);
    }

    public ObjectRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9814056)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9814056);
            return;
        }
        this.objects = new ConcurrentHashMap();
        this.tasks = new ConcurrentHashMap();
    }

    private boolean hasTask(String str) {
        return PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 6305304) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 6305304)).booleanValue() : this.tasks.containsKey(str);
    }

    private void register(KeyedTask keyedTask) {
        if (PatchProxy.isSupport(new Object[]{keyedTask}, this, changeQuickRedirect, 16547680)) {
            PatchProxy.accessDispatch(new Object[]{keyedTask}, this, changeQuickRedirect, 16547680);
        } else {
            this.tasks.put(keyedTask.getKey(), keyedTask);
        }
    }

    private void unregister(KeyedTask keyedTask) {
        if (PatchProxy.isSupport(new Object[]{keyedTask}, this, changeQuickRedirect, 10434393)) {
            PatchProxy.accessDispatch(new Object[]{keyedTask}, this, changeQuickRedirect, 10434393);
            return;
        }
        // Removal is by key only: register task A, then task B, under "x", and unregistering A
        // removes B.
        String key = keyedTask.getKey();
        this.tasks.remove(key);
    }

    private boolean isRegistered(KeyedTask keyedTask) {
        // True only when both a task and an object are stored under the key; a task for "x" with
        // no object under "x" gives false.
        return PatchProxy.isSupport(new Object[]{keyedTask}, this, changeQuickRedirect, 11684631) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{keyedTask}, this, changeQuickRedirect, 11684631)).booleanValue() : hasTask(keyedTask.getKey()) && this.objects.containsKey(keyedTask.getKey());
    }

    private Object find(KeyedTask keyedTask) {
        // Returns null when no object is stored under the key.
        return PatchProxy.isSupport(new Object[]{keyedTask}, this, changeQuickRedirect, 11402960) ? PatchProxy.accessDispatch(new Object[]{keyedTask}, this, changeQuickRedirect, 11402960) : this.objects.get(keyedTask.getKey());
    }
}
