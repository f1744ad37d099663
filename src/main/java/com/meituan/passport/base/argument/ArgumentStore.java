package com.meituan.passport.base.argument;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The named arguments of a page: its own, else those of the page it is attached to. Saved state is
 * kept under the page's name, and the next page made under that name (the page made again after
 * its activity was recreated) starts from it.
 */
public final class ArgumentStore {
    private static final Map<String, Map<String, Object>> SAVED = new HashMap<>();
    private final String name;
    private final Map<String, Object> arguments = new HashMap<>();
    private ArgumentHost parent;
    private Supplier bundle;

    /** The arguments bundle that the page was handed (its opener's), read after the store's own. */
    public interface Supplier {
        Bundle get();
    }

    public ArgumentStore(String name, Supplier bundle) {
        this(name);
        this.bundle = bundle;
    }

    public ArgumentStore(String name) {
        this.name = name;
        Map<String, Object> saved = SAVED.remove(name);
        if (saved != null) {
            arguments.putAll(saved);
        }
    }

    public void attachParent(ArgumentHost parent) {
        this.parent = parent;
    }

    @SuppressWarnings("unchecked")
    public <T> T getArgument(String key) {
        if (arguments.containsKey(key)) {
            return (T) arguments.get(key);
        }
        Bundle handed = bundle != null ? bundle.get() : null;
        if (handed != null && handed.containsKey(key)) {
            return (T) handed.get(key);
        }
        return parent != null ? parent.<T>getArgument(key) : null;
    }

    public <T> T getArgumentOrDefault(String key, T defaultValue) {
        T value = hasArgument(key) ? this.<T>getArgument(key) : null;
        return value != null ? value : defaultValue;
    }

    public void setArgument(String key, Object value) {
        arguments.put(key, value);
    }

    public void removeArgument(String key) {
        arguments.remove(key);
    }

    public boolean hasArgument(String key) {
        Bundle handed = bundle != null ? bundle.get() : null;
        return arguments.containsKey(key) || (handed != null && handed.containsKey(key)) || (parent != null && parent.hasArgument(key));
    }

    public void saveState() {
        SAVED.put(name, new HashMap<>(arguments));
    }

    /** Lets go of the page it was attached to. */
    public void release() {
        parent = null;
    }
}
