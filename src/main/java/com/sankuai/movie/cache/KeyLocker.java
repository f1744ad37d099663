package com.sankuai.movie.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per cache key, so writes of the same key wait for each other while other keys go on.
 * A key's lock is dropped once nobody holds or waits for it.
 */
final class KeyLocker {
    private final Map<String, Entry> locks = new HashMap<>();

    void lock(String key) {
        Entry entry;
        synchronized (this) {
            entry = locks.get(key);
            if (entry == null) {
                entry = new Entry();
                locks.put(key, entry);
            }
            entry.users++;
        }
        entry.lock.lock();
    }

    void unlock(String key) {
        Entry entry;
        synchronized (this) {
            entry = locks.get(key);
            if (entry == null) {
                return;
            }
            if (--entry.users == 0) {
                locks.remove(key);
            }
        }
        entry.lock.unlock();
    }

    private static final class Entry {
        final ReentrantLock lock = new ReentrantLock();
        int users;
    }
}
