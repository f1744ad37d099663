/*
 * Holds one registered value: an ordered list of sources, a fallback default and the options that
 * control filtering and caching. resolve walks the sources in list order and returns the first
 * accepted value, or else the default. activate attaches and subscribes every source, and
 * deactivate unsubscribes them.
 */
package com.meituan.android.mrn.utils.a;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public final class ValueEntry {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once some source's value has been accepted; it is read back only when
     * options.cacheEnabled is true.
     */
    public boolean resolved;
    public Object resolvedValue;
    public Type type;
    public String key;
    public Object defaultValue;
    public List<ValueSource> sources;
    public RegistryOptions options;

    public ValueEntry(final Type type, final String key, final Object defaultValue, final List<ValueSource> sources, final RegistryOptions options) {
        final Object[] array = {type, key, defaultValue, sources, options};
        if (PatchProxy.isSupport(array, (Object) this, ValueEntry.changeQuickRedirect, 3823690)) {
            PatchProxy.accessDispatch(array, (Object) this, ValueEntry.changeQuickRedirect, 3823690);
        } else {
            this.resolved = false;
            this.resolvedValue = null;
            this.type = type;
            this.key = key;
            this.defaultValue = defaultValue;
            this.sources = sources;
            this.options = options;
        }
    }

    public final Type getType() {
        return this.type;
    }

    public final Object resolve() {
        final Object[] array = {};
        if (PatchProxy.isSupport(array, (Object) this, ValueEntry.changeQuickRedirect, 14251683)) {
            return PatchProxy.accessDispatch(array, (Object) this, ValueEntry.changeQuickRedirect, 14251683);
        }
        // With caching on, the first accepted value is returned on later calls without consulting
        // the sources again, even if they would now give something else; the default is never
        // cached, so an unresolved entry scans again on every call.
        if (this.options.cacheEnabled && this.resolved) {
            return this.resolvedValue;
        }
        for (final ValueSource valueSource : this.sources) {
            if (valueSource.matches()) {
                final Object obj = valueSource.getValue();
                // A rejected value does not end the search. Example with NON_NULL: sources A (no
                // match), B (matches, value null) and C (matches, "x") give "x", because B's null
                // fails the predicate.
                if (this.options.predicate != null && !this.options.predicate.test(obj)) {
                    continue;
                }
                this.resolved = true;
                this.resolvedValue = obj;
                return obj;
            }
        }
        return this.defaultValue;
    }

    public final void activate() {
        Object[] arrobj = new Object[]{};
        if (PatchProxy.isSupport(arrobj, (Object) this, ValueEntry.changeQuickRedirect, 15528623)) {
            PatchProxy.accessDispatch(arrobj, (Object) this, ValueEntry.changeQuickRedirect, 15528623);
            return;
        }
        for (final ValueSource valueSource : this.sources) {
            // Attaching before subscribing means the source's holder, and so its getType, is valid
            // by the time subscribe runs.
            valueSource.attach(this);
            valueSource.subscribe();
        }
    }

    public final void deactivate() {
        Object[] arrobj = new Object[]{};
        if (PatchProxy.isSupport(arrobj, (Object) this, ValueEntry.changeQuickRedirect, 6974505)) {
            PatchProxy.accessDispatch(arrobj, (Object) this, ValueEntry.changeQuickRedirect, 6974505);
            return;
        }
        final Iterator<ValueSource> iterator = this.sources.iterator();
        while (iterator.hasNext()) {
            iterator.next().unsubscribe();
        }
    }

    public final Object getDefaultValue() {
        return this.defaultValue;
    }

}
