package com.meituan.android.mrn.config.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The entries registered under one config key; the newest one gives the key's value.
 */
final class KeyGroup {
    private final String key;
    private final List<KeyValueEntry> entries = new CopyOnWriteArrayList<>();

    KeyGroup(String key) {
        this.key = key;
    }

    // Registering an entry again moves it to the newest place
    void add(KeyValueEntry entry) {
        entries.remove(entry);
        entries.add(entry);
    }

    void remove(KeyValueEntry entry) {
        entries.remove(entry);
    }

    boolean isEmpty() {
        return entries.isEmpty();
    }

    boolean contains(KeyValueEntry entry) {
        return entries.contains(entry);
    }

    // The newest entry's value; null when the group holds none for this key
    Object find(KeyValueEntry entry) {
        if (entries.isEmpty() || !key.equals(entry.getKey())) {
            return null;
        }
        return entries.get(entries.size() - 1).getEntryValue();
    }
}
