/*
 * Holds a process-wide, lazily built SpawnItem. Whoever sets the static provider decides how the
 * item is made; getSpawnItem returns null until a provider is set and otherwise delegates to
 * LazyProvider.get, which builds the value on first use and returns that same object afterwards.
 */
package com.sankuai.android.spawn;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.util.SpawnItem;

/**
 * Detailed description：registry class
 */
public final class SpawnRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LazyProvider<SpawnItem> provider;

    public static boolean enabled = true;

    public static SpawnItem getSpawnItem() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4008872)) {
            return (SpawnItem) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4008872);
        } else if (provider == null) {
            return null;
        } else {
            return provider.get();
        }

    }

    public static abstract class LazyProvider<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract T create();

        /**
         * Volatile so a thread that skips the lock still sees a fully built value.
         */
        public volatile T value;

        public final T get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9762415)) {
                return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9762415);
            }
            // Double-checked: create runs under this provider's own lock and only while value is
            // null, so a create that returns null is simply tried again on the next get.
            if (this.value == null) {
                synchronized (this) {
                    if (this.value == null) {
                        this.value = create();
                    }
                }
            }
            return this.value;
        }
    }

}
