/*
 * Maps string keys to ValueEntry objects and reads values out of them. register replaces any entry
 * under the key, deactivating the old one before activating the new one. get resolves the entry on
 * each call and falls back to the entry's default when resolution yields null. getAs wraps get and
 * turns every failure into a null result.
 */
package com.meituan.android.mrn.utils.a;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ValueRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default predicate: rejects null, so a source that yields null lets later sources be tried.
     */
    public static final ValuePredicate NON_NULL = new ValuePredicate() {
        @Override
        public final boolean test(final Object t) {
            return t != null;
        }
    };
    public Map<String, ValueEntry> entries;

    public ValueRegistry() {
        Object[] arrobj = new Object[]{};
        if (PatchProxy.isSupport(arrobj, this, changeQuickRedirect, 1322191)) {
            PatchProxy.accessDispatch(arrobj, this, changeQuickRedirect, 1322191);
            return;
        }
        this.entries = new ConcurrentHashMap<String, ValueEntry>();
    }

    /**
     * Used when register is given null options; unlike a bare RegistryOptions, whose predicate is
     * null, these also filter out null values.
     */
    public static RegistryOptions defaultOptions() {
        Object[] arrobj = new Object[]{};
        RegistryOptions registryOptions;
        if (PatchProxy.isSupport(arrobj, null, changeQuickRedirect, 6012319)) {
            registryOptions = (RegistryOptions) PatchProxy.accessDispatch(arrobj, null, changeQuickRedirect, 6012319);
        } else {
            registryOptions = new RegistryOptions();
            registryOptions.cacheEnabled = true;
            registryOptions.predicate = NON_NULL;
        }
        return registryOptions;
    }

    /**
     * key is the map key, while s becomes the entry's own key field; o is the default and list
     * holds the sources, consulted in that order.
     */
    public final void register(final String key, final String s, final Type type, final Object o, final List<ValueSource> list, final RegistryOptions requestedOptions) {
        final Object[] array = {key, s, type, o, list, requestedOptions};
        if (PatchProxy.isSupport(array, (Object) this, ValueRegistry.changeQuickRedirect, 8263629)) {
            PatchProxy.accessDispatch(array, (Object) this, ValueRegistry.changeQuickRedirect, 8263629);
            return;
        }
        // Removing the old entry first unsubscribes its sources before the new entry's sources
        // subscribe.
        this.unregister(key);
        final RegistryOptions options = (requestedOptions == null) ? defaultOptions() : requestedOptions;
        final ValueEntry valueEntry = new ValueEntry(type, s, o, list, options);
        this.entries.put(key, valueEntry);
        // The entry is already in the map when its sources subscribe.
        valueEntry.activate();
    }

    private void unregister(final String s) {
        final Object[] array = {s};
        if (PatchProxy.isSupport(array, (Object) this, ValueRegistry.changeQuickRedirect, 10109623)) {
            PatchProxy.accessDispatch(array, (Object) this, ValueRegistry.changeQuickRedirect, 10109623);
            return;
        }
        final ValueEntry valueEntry = this.entries.get(s);
        if (valueEntry != null) {
            valueEntry.deactivate();
            this.entries.remove(s);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T get(final String s) {
        final Object[] array = {s};
        if (PatchProxy.isSupport(array, (Object) this, ValueRegistry.changeQuickRedirect, 2690452)) {
            return (T) PatchProxy.accessDispatch(array, (Object) this, ValueRegistry.changeQuickRedirect, 2690452);
        }
        final ValueEntry valueEntry = this.entries.get(s);
        if (valueEntry == null) {
            // An unknown key is an error here; getAs turns it into a null result.
            throw new IllegalArgumentException(
                    new StringBuilder("Unregistered key: ").append(s).toString());
        }
        final Object resolve = valueEntry.resolve();
        // resolve already returns the default when no source is accepted, so this branch covers an
        // accepted or cached null, which happens when the predicate lets null through.
        if (resolve == null) {
            return (T) valueEntry.getDefaultValue();
        }
        return (T) resolve;
    }

    public final <T> T getAs(final String s, final Class<T> clazz) {
        final Object[] array = {s, clazz};
        if (PatchProxy.isSupport(array, (Object) this, ValueRegistry.changeQuickRedirect, 977329)) {
            return (T) PatchProxy.accessDispatch(array, (Object) this, ValueRegistry.changeQuickRedirect, 977329);
        }
        // Returns null for a null or empty key, an unregistered key, any exception during lookup,
        // or a value that is not an instance of clazz; for example, a registered Integer asked for
        // as String gives null.
        if (s != null && s.length() > 0) {
            try {
                final Object value = this.get(s);
                if (clazz.isInstance(value)) {
                    return (T) value;
                }
            } catch (Exception ex) {
            }
        }
        return null;
    }
}
